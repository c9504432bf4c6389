/*
 * Fixed locations in an export tree: a base directory, resolved against the working directory,
 * with android and ios subdirectories, each holding a metadata directory, an input protobuf
 * directory and an output directory.
 */
package com.evrevio.model.util;

import java.io.File;

public class Constants {

    public static final File BASE_DIR = new File("../data-export/2015-04-20");

    public static final File ANDROID_DIR = new File(BASE_DIR, "android");
    public static final File ANDROID_METADATA_DIR = new File(ANDROID_DIR, "synced_metadata");
    public static final File ANDROID_PROTOBUF_IN_DIR = new File(ANDROID_DIR, "synced");
    public static final File ANDROID_PROTOBUF_OUT_DIR = new File(ANDROID_DIR, "synced_no_uuids");

    public static final File IOS_DIR = new File(BASE_DIR, "ios");
    public static final File IOS_METADATA_DIR = new File(IOS_DIR, "synced_metadata");
    public static final File IOS_PROTOBUF_IN_DIR = new File(IOS_DIR, "synced");
    public static final File IOS_PROTOBUF_OUT_DIR = new File(IOS_DIR, "synced_no_uuids");

    /**
     * The same three subdirectory names as bare strings, for joining onto some other platform
     * directory.
     */
    public static final String METADATA_DIR = "synced_metadata";
    public static final String PROTOBUF_IN_DIR = "synced";
    public static final String PROTOBUF_OUT_DIR = "synced_no_uuids";

}

// Stand-in for a Firebase Remote Config value; only its source is read.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int getSource();
}

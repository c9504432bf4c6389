/*
 * Maps a ConnectEnvironment to the host name for geolocation or IT services requests, and any
 * environment not matched explicitly falls through to a test or dev host.
 */
package com.garmin.android.lib.legal.privacyconsent

import com.garmin.connectenvironment.ConnectEnvironment

fun ConnectEnvironment.geoLocationBaseUrl(): String = when (this) {
    ConnectEnvironment.PROD -> "geolocation.vendor.example"
    ConnectEnvironment.CHINA -> "geolocation.vendor-cn.example"
    else -> "geolocation-test.vendor.example"
}

fun ConnectEnvironment.itServicesBaseUrl(): String = when (this) {
    ConnectEnvironment.PROD -> "services.vendor.example"
    ConnectEnvironment.CHINA -> "services.vendor-cn.example"
    ConnectEnvironment.TEST -> "servicestest.vendor.example"
    else -> "servicesdev.vendor.example"
}

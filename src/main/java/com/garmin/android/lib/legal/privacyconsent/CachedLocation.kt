package com.garmin.android.lib.legal.privacyconsent

/**
 * Wrapper class that holds cached location string, along with a timestamp.
 */
internal data class CachedLocation(val location: String, val cachedTimestamp: Long)

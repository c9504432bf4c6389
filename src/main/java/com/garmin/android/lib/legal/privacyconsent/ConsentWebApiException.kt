package com.garmin.android.lib.legal.privacyconsent

/**
 * Base exception thrown for ConsentWeb API errors
 */
class ConsentWebApiException(msg: String) : Exception(msg)

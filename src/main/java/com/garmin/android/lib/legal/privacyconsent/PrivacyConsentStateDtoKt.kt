package com.garmin.android.lib.legal.privacyconsent

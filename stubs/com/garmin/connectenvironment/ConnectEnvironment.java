// Stand-in for the vendor's server environments (the ones the legal code names).
package com.garmin.connectenvironment;

public enum ConnectEnvironment {
    PROD,
    CHINA,
    TEST
}

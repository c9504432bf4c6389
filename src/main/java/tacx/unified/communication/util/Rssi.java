/*
 * Maps a signal strength reading onto a level from 0 to numLevels − 1, linear between −100 and
 * −80.
 */
package tacx.unified.communication.util;

public class Rssi {
    static final int MIN_RSSI = -100;
    static final int MAX_RSSI = -80;

    public static int calculateSignalLevel(int rssi, int numLevels) {
        // A reading of exactly 0 is treated as no signal and gives level 0.
        if (rssi == 0) {
            return 0;
        }
        if (rssi <= MIN_RSSI) {
            return 0;
        } else if (rssi >= MAX_RSSI) {
            return numLevels - 1;
        } else {
            float inputRange = (MAX_RSSI - MIN_RSSI);
            float outputRange = (numLevels - 1);
            // Example: rssi −90 with 5 levels gives 10·4/20 = 2; the cast truncates toward zero.
            return (int) ((float) (rssi - MIN_RSSI) * outputRange / inputRange);
        }
    }
}

/*
 * Mutable counters for update progress: the current update out of a total. Note that the
 * two-argument constructor takes current first, and the no-argument constructor gives 0 of 0.
 */
package tacx.unified.utility.firmware;

public class FirmwareManagerProgress {
    public int totalUpdates = 0;
    public int currentUpdate = 0;

    public FirmwareManagerProgress(int current, int total) {
        this.currentUpdate = current;
        this.totalUpdates = total;
    }

    public FirmwareManagerProgress() {
        this.currentUpdate = 0;
        this.totalUpdates = 0;
    }
}

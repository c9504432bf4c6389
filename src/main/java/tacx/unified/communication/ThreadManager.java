/*
 * Declares how work is scheduled: on the main thread, in the background, or as a network
 * operation, with delays given in milliseconds.
 */
package tacx.unified.communication;

public interface ThreadManager {
    void runOnMain(Runnable r);

    void runOnMainDelayed(Runnable r, long delayInMillis);

    void runInBackgroundDelayed(Runnable r, long delayInMillis);

    void runNetworkOperation(Runnable r);

    void runInBackground(Runnable r);
}

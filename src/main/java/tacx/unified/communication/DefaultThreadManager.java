/*
 * Runs every task at once on the calling thread: background, network, main-thread and delayed
 * calls all invoke run() directly, and the delay argument is ignored.
 */
package tacx.unified.communication;

public class DefaultThreadManager implements ThreadManager {

    @Override
    public void runInBackground(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void runNetworkOperation(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void runOnMain(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void runInBackgroundDelayed(Runnable runnable, long millis) {
        runnable.run();
    }

    @Override
    public void runOnMainDelayed(Runnable runnable, long millis) {
        runnable.run();
    }
}

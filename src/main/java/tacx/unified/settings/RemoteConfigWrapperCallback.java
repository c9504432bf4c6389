package tacx.unified.settings;

/**
 * Called once a remote config fetch and activation finishes, with its outcome.
 */
public interface RemoteConfigWrapperCallback {
    void onCompleted(boolean success);
}

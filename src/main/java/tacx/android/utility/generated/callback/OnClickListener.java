/*
 * Routes view clicks to a Listener with a fixed source id, letting one listener handle clicks from
 * many views by id.
 */
package tacx.android.utility.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * Passes the clicked view through after the id; no other work is done here.
     */
    @Override
    public void onClick(android.view.View view) {
        // Listener Stub Implementation
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

/*
 * Extends SpinnerSetting's item-selected wrapper so that a spinner selection reaches a Listener as
 * the selected item plus a fixed source id.
 */
package tacx.android.utility.generated.callback;

public final class OnItemSelectedWrapper extends tacx.android.core.view.SpinnerSetting.OnItemSelectedWrapper {
    final Listener mListener;

    final int mSourceId;

    public OnItemSelectedWrapper(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * The item is passed as a plain Object, so the listener must cast it to the spinner's item
     * type.
     */
    @Override
    public void onItemSelected(java.lang.Object item) {
        // Listener Stub Implementation
        mListener._internalCallbackOnItemSelected(mSourceId, item);
    }

    /**
     * The implementer tells spinners apart by sourceId.
     */
    public interface Listener {
        public void _internalCallbackOnItemSelected(int sourceId , java.lang.Object callbackArg_0);
    }
}

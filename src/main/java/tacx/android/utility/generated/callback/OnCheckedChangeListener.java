/*
 * Forwards a CompoundButton's checked-state change to a Listener along with a fixed source id.
 * This lets a single listener dispatch changes from several buttons by id.
 */
package tacx.android.utility.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;

    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * Passes the source id first, then the button and its new checked value unchanged.
     */
    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
        // Listener Stub Implementation
        mListener._internalCallbackOnCheckedChanged(mSourceId, button, isChecked);
    }

    /**
     * Implemented by the owner of the buttons, which switches on sourceId to find the control that
     * changed.
     */
    public interface Listener {
        public void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}

/*
 * Adapts the data binding after-text-changed callback to a shared Listener. Each call is tagged
 * with a fixed source id, so one listener can serve many bound text views.
 */
package tacx.android.utility.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;

    /**
     * Passed unchanged on every call so the listener can tell which binding fired.
     */
    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        // Listener Stub Implementation
        mListener._internalCallbackAfterTextChanged(mSourceId, editable);
    }

    /**
     * Implemented by the owner of the bound views; the edited text arrives as callbackArg_0.
     */
    public interface Listener {
        public void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0);
    }
}

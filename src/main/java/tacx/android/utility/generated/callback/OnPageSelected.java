/*
 * Forwards ViewPager page selections to a Listener with a fixed source id, so one listener can
 * handle several pagers.
 */
package tacx.android.utility.generated.callback;

public final class OnPageSelected implements tacx.android.core.view.ViewPagerBindingAdapter.OnPageSelected {
    final Listener mListener;

    final int mSourceId;

    public OnPageSelected(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * Passes the selected page position through unchanged, after the source id.
     */
    @Override
    public void onPageSelected(int position) {
        // Listener Stub Implementation
        mListener._internalCallbackOnPageSelected(mSourceId, position);
    }

    public interface Listener {
        public void _internalCallbackOnPageSelected(int sourceId , int callbackArg_0);
    }
}

/*
 * Extends BaseView with bus registration tied to the window. The view subscribes when attached and
 * unsubscribes when detached, so a detached view receives no events.
 */
package tacx.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * View that receives bus events while it is attached to a window.
 */
public class BaseBusView extends BaseView {

    @Inject Bus bus;

    public BaseBusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBusView(Context context, AttributeSet attrs, LayoutInflater inflater) {
        super(context, attrs, inflater);
    }

    public BaseBusView(Context context, AttributeSet attrs, int defStyle, LayoutInflater inflater) {
        super(context, attrs, defStyle, inflater);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered after super so the base attach work is done before any event arrives.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so no bus event reaches the view during detach.
        bus.unregister(this);
        super.onDetachedFromWindow();
    }
}

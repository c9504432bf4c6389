/*
 * Base for custom views that adds nothing to InjctrView: each of its three constructors passes the
 * context, attributes, optional default style and optional inflater on unchanged.
 */
package tacx.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import lormetra.rs.injctr.base.InjctrView;

/**
 * View with injected members, @Attr fields, its @Layout and @View fields.
 */
public class BaseView extends InjctrView {

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, LayoutInflater inflater) {
        super(context, attrs, inflater);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle, LayoutInflater inflater) {
        super(context, attrs, defStyle, inflater);
    }
}

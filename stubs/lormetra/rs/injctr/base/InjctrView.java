// Stand-in for lormetra's InjctrView: a FrameLayout that, when built, injects its members (RoboGuice), reads its
// Attr* fields from the attribute set, inflates its @Layout (prefix "view") into itself, sets its @View fields
// and calls afterInit(). @View fields are set again when children from XML are inflated.
package lormetra.rs.injctr.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import javax.inject.Inject;

import lormetra.rs.injctr.InjctrUtil;
import roboguice.RoboGuice;

public class InjctrView extends FrameLayout {
    @Inject
    protected InjctrUtil injctrUtil;
    protected Context context;

    public InjctrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, LayoutInflater.from(context));
    }

    public InjctrView(Context context, AttributeSet attrs, LayoutInflater inflater) {
        this(context, attrs, 0, inflater);
    }

    public InjctrView(Context context, AttributeSet attrs, int defStyle, LayoutInflater inflater) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            RoboGuice.getInjector(context).injectMembersWithoutViews(this);
            injctrUtil.injctrAttrs(this, attrs);
            int layout = injctrUtil.getLayout(this, "view");
            if (layout != 0) inflater.inflate(layout, this, true);
            injctrUtil.injctrViews(this, this);
        }
        afterInit();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) injctrUtil.injctrViews(this, this);
    }

    /** Called at the end of construction, once attributes and views are set. */
    public void afterInit() {
    }
}

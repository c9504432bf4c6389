/*
 * A BaseView holding one ImageView that shows a rotating loading drawable or a still not-loading
 * drawable. Visibility drives the state: GONE calls stop, and any other value, including
 * INVISIBLE, calls start. Both methods use circle, so it must be set before either runs.
 */
package tacx.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.core.R;
import tacx.android.ui.base.BaseView;

@Layout
public class LoadingImage extends BaseView {

    @View
    ImageView circle;

    public LoadingImage(Context context, AttributeSet attributeSet, LayoutInflater inflater) {
        super(context, attributeSet, inflater);
    }

    public LoadingImage(Context context, AttributeSet attributeSet, int defStyleAttr, LayoutInflater inflater) {
        super(context, attributeSet, defStyleAttr, inflater);
    }

    public LoadingImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void start() {
        circle.setAdjustViewBounds(true);
        // startAnimation replaces any animation already running, so repeated calls restart the
        // rotation rather than stacking it.
        circle.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
        circle.setImageResource(R.drawable.loading);
    }

    public void stop() {
        // Removes the rotation before the still image is set, so the idle image does not keep
        // turning.
        circle.clearAnimation();
        circle.setImageResource(R.drawable.not_loading);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            stop();
        } else {
            start();
        }
    }
}

/*
 * Inflates the alignment settings card into this frame. It also creates an Android observable that
 * mirrors alignment progress and hands it to the supplied view model, so the layout can bind to
 * that view model. A static helper runs a one-second fade-out on a notification view: it starts
 * the fade when the notification is over and no animation is attached, and otherwise cancels any
 * attached animation. Both constructors run the same setup, but only the view-model constructor
 * gets the observable registered and the binding variable set.
 */
package tacx.android.utility.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.AlignmentSettingViewModel;
import tacx.unified.utility.ui.setting.AlignmentSettingViewModelObservable;

public class AlignmentSettingContentView extends FrameLayout {
    /**
     * Set only by the view-model constructor, and before init runs; it stays null when the view is
     * inflated from XML, so init then skips the wiring.
     */
    private AlignmentSettingViewModel                       mViewModel;

    private AlignmentSettingViewModelObservable             mAlignmentSettingViewModelObservable;

    /**
     * Shared by every fade-out animation; a linear curve makes alpha drop at a constant rate.
     */
    private static final Interpolator INTERPOLATOR = new LinearInterpolator();

    public AlignmentSettingContentView(final Context context, final AlignmentSettingViewModel viewModel) {
        super(context, null);
        // Assigned before init because init reads this field to decide whether to wire the
        // observable.
        mViewModel = viewModel;
        this.init(context, null);
    }

    public AlignmentSettingContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding;
        // Passing this view as parent with attachToRoot true makes the inflated card a child of
        // this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_setting_card_alignment, this, true);
        final AndroidAlignmentSettingViewModelObservable observable = new AndroidAlignmentSettingViewModelObservable();
        this.mAlignmentSettingViewModelObservable = observable;
        // Without a view model the observable is still created, but it is never registered and no
        // binding variable is set.
        if (this.mViewModel == null) {
            return;
        }
        this.mViewModel.setViewModelObservable(observable);
        binding.setVariable(1, this.mViewModel);
    }

    /**
     * Update the notification and set it view.
     * @param view as the view for the notification
     * @param isOver as the flag for the indication if the notification is over
     */
    public static void setSuccessNotificationIsOver(final View view, final boolean isOver) {
        final Animation animation;
        animation = view.getAnimation();
        // Worked cases: isOver true with no animation makes the view visible and starts the fade.
        // Any call while an animation is attached cancels and detaches it, whatever isOver is.
        // isOver false with nothing attached does nothing.
        if (isOver && animation == null) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(getFadeOutAnimation());
        } else if (animation != null) {
            animation.cancel();
            view.setAnimation(null);
        }
    }

    /**
     * Gets the animation for the fade out of the notification text.
     * @return Animation as the alpha/fading animation.
     */
    private static Animation getFadeOutAnimation() {
        // Goes from fully opaque 1 to transparent 0 over 1000 ms and plays once, since the repeat
        // count is 0.
        final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1F, 0F);
        fadeOutAnimation.setInterpolator(INTERPOLATOR);
        fadeOutAnimation.setDuration(1000L);
        fadeOutAnimation.setRepeatCount(0);
        return fadeOutAnimation;
    }
}

/*
 * Shows one vertical bar whose height encodes a sprocket's teeth value between a minimum and a
 * maximum. The view registers itself as the sprocket view model's observable, starts the view
 * model on each layout that changes its bounds, and re-renders on every teeth change. Selection
 * recolours the bar and its text. Backgrounds are rounded drawables sized from measured widths, so
 * they are rebuilt after layout and whenever the selection changes.
 */
package tacx.android.utility.ui.virtualgear;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import tacx.android.utility.R;
import tacx.android.utility.databinding.ViewGearIndicatorBinding;
import tacx.unified.utility.ui.virtualgear.SprocketObservable;
import tacx.unified.utility.ui.virtualgear.SprocketViewModel;
import tacx.unified.virtualgear.GearTeeth;

public class SprocketLineView extends LinearLayout implements SprocketObservable {

    private SprocketViewModel mViewModel;
    private int mMinTeeth;
    private int mMaxTeeth;
    /**
     * Corner radius as a fraction of the measured width: a bar 40 px wide gets a 10 px radius.
     */
    private final float ROUNDING_PERCENTAGE = 0.25f;

    private TextView mGearText;
    private LinearLayout mGearContainer;
    private LinearLayout mIndicatorView;
    private View mIndicatorFillView;

    public SprocketLineView(Context context, SprocketViewModel sprocketViewModel, int minTeeth, int maxTeeth) {
        this(context, null, sprocketViewModel, minTeeth, maxTeeth);
    }

    public SprocketLineView(Context context, AttributeSet attrs, SprocketViewModel sprocketViewModel, int minTeeth, int maxTeeth) {
        super(context, attrs);
        mMinTeeth = minTeeth;
        mMaxTeeth = maxTeeth;
        mViewModel = sprocketViewModel;
        init(context);
        // Registered after inflation and binding, so any onTeethChanged callback finds the view
        // fields already assigned.
        mViewModel.setViewModelObservable(this);
    }

    private void init(Context context) {
        final ViewGearIndicatorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_gear_indicator, this, true);

        initComponents(binding);
        binding.setViewModel(mViewModel);
    }

    private void initComponents(ViewGearIndicatorBinding binding) {
        mGearText = binding.gearText;
        mGearContainer = binding.gearContainer;
        // gear_container must declare a LayoutTransition in the layout, because
        // getLayoutTransition returns null otherwise.
        mGearContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        mIndicatorView = binding.gearIndicator;
        mIndicatorFillView = binding.gearIndicatorFillEdge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Measured sizes are only valid after layout, so the backgrounds are redrawn here. The
        // view model is started here so that render sees real heights; this runs again on every
        // layout whose bounds changed.
        if (changed) {
            updateBackground();
            mViewModel.start();
        }

    }

    private void render(GearTeeth gearTeeth) {
        // Both ends are counted: a minimum of 11 and a maximum of 28 give a range of 18 steps.
        final int range = (mMaxTeeth - mMinTeeth) + 1;
        int indicatorHeight;

        if (gearTeeth.isEnabled()) {
            final int selectedGear = gearTeeth.getValue();
            // Position of the value counted from 1: with a minimum of 11, a value of 11 gives 1
            // and a value of 28 gives 18.
            final int realSelectedGear = (selectedGear - mMinTeeth) + 1;
            // Height grows linearly from one bar width up to the full container height. With a
            // container of 400, a bar width of 40 and step 9 of 18, the height is 0.5 * 360 + 40 =
            // 220; step 18 gives 400.
            indicatorHeight =  (int)((realSelectedGear / (double)range) * (mGearContainer.getMeasuredHeight() - mIndicatorView.getMeasuredWidth())) + mIndicatorView.getMeasuredWidth();

            mIndicatorFillView.setVisibility(GONE);
        } else {
            // A disabled value keeps the bar at its minimum height of one bar width and reveals
            // the fill edge view.
            indicatorHeight = mIndicatorView.getMeasuredWidth();
            mIndicatorFillView.setVisibility(VISIBLE);
        }

        final ViewGroup.LayoutParams layoutParams = mIndicatorView.getLayoutParams();
        // Setting the params again requests a new layout, and the container's CHANGING transition
        // animates the resize.
        layoutParams.height = indicatorHeight;
        mIndicatorView.setLayoutParams(layoutParams);

        mGearText.setText(gearTeeth.getShortName());

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mGearText.setSelected(selected);
        mIndicatorView.setSelected(selected);
        // The bar colour depends on isSelected, so the background is rebuilt after the state has
        // changed.
        updateBackground();
    }

    private void updateBackground() {

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(mIndicatorView.getMeasuredWidth() * ROUNDING_PERCENTAGE);
        gradientDrawable.setColor(getResources().getColor(isSelected() ? R.color.virtual_gears_indicator_selected : R.color.virtual_gears_indicator));
        mIndicatorView.setBackground(gradientDrawable);

        final GradientDrawable gradientFillDrawable = new GradientDrawable();
        gradientFillDrawable.setCornerRadius(mIndicatorFillView.getMeasuredWidth() * ROUNDING_PERCENTAGE);
        gradientFillDrawable.setColor(getResources().getColor(R.color.new_app_background));
        mIndicatorFillView.setBackground(gradientFillDrawable);
    }

    @Override
    public void onTeethChanged(GearTeeth teeth) {
        render(teeth);
    }
}

/*
 * Draws a row of sprocket indicator bars from a VirtualGearsViewModel supplied through data
 * binding. The binding adapter passes in the view model and the selected index. Child
 * SprocketLineViews are rebuilt only when the sprocket count changes, and then the one at the
 * selected index is marked selected. The children live in the gears_container group, whose layout
 * transition animates size changes.
 */
package tacx.android.utility.ui.virtualgear;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

import tacx.android.utility.R;
import tacx.unified.utility.ui.virtualgear.SprocketViewModel;
import tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel;

public class GearView extends FrameLayout {

    private Context mContext;

    /**
     * Parallel to the children of mViewsContainer: entry i here is child i there and sprocket i of
     * the view model.
     */
    private List<SprocketLineView> mSprocketViews = new ArrayList<>();
    private ViewGroup mViewsContainer;

    public GearView(Context context) {
        this(context, null);
    }

    public GearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_gears, this);
        mContext = context;
        initComponents();
    }

    private void initComponents() {
        mViewsContainer = findViewById(R.id.gears_container);
        // getLayoutTransition returns null unless the container has a LayoutTransition, so the
        // gears_container layout must declare one; CHANGING makes resizes inside it animate.
        mViewsContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    /**
     * Called by data binding when a layout sets both attributes on a GearView.
     */
    @BindingAdapter(value = {"setSprocketItems", "selectedSprocket"})
    public static void sprocketItems(GearView view, VirtualGearsViewModel sprocketViewModels, int selected) {
        view.setSprocketItems(sprocketViewModels, selected);

    }

    private void setSprocketItems(VirtualGearsViewModel virtualGearsViewModel, int selectedSprocketIndex) {

        // Rebuilds only when the count differs. If the count is equal, the existing views are
        // kept, each still bound to the model it was created with.
        if (mSprocketViews.size() != virtualGearsViewModel.getAvailableSprockets().size()) {
            // Weight 1 gives each sprocket an equal share of the container. A single params object
            // is shared by all the children.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1);
            mSprocketViews.clear();

            for (SprocketViewModel model : virtualGearsViewModel.getAvailableSprockets()) {
                final SprocketLineView sprocketLineView = new SprocketLineView(mContext, model, virtualGearsViewModel.getMinTeeth(), virtualGearsViewModel.getMaxTeeth());
                sprocketLineView.setLayoutParams(params);
                mSprocketViews.add(sprocketLineView);
            }

            mViewsContainer.removeAllViews();
            for (SprocketLineView view : mSprocketViews) {
                mViewsContainer.addView(view);
            }

        }

        // Selection is by index. With selectedSprocketIndex 2, child 2 is selected and every other
        // child is cleared; an index outside the range clears all of them.
        for (int i = 0; i < virtualGearsViewModel.getAvailableSprockets().size(); i++) {
            mSprocketViews.get(i).setSelected(selectedSprocketIndex == i);
        }
    }

}

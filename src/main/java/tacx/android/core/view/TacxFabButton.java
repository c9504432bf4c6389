/*
 * A BaseBusView wrapping a FloatingActionButton whose image is text drawn into a TextDrawable and
 * whose background tint switches between two colours. The annotated fields hold the text, colours,
 * font resource and size that init reads. Each constructor calls init after super, so those fields
 * must have their values by the time super returns.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.res.ResourcesCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lormetra.rs.injctr.AttrColor;
import lormetra.rs.injctr.AttrDimenSize;
import lormetra.rs.injctr.AttrResId;
import lormetra.rs.injctr.AttrString;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseBusView;

public class TacxFabButton extends BaseBusView {

    @View
    public FloatingActionButton floatingActionButton;

    @AttrString
    String buttonText;

    @AttrColor
    int colorEnabled;

    @AttrColor
    int colorDisabled;

    @AttrColor
    int textColor;

    @AttrResId
    int fontPath;

    @AttrDimenSize
    int textSize;

    public TacxFabButton(Context context, AttributeSet attrs,
                         LayoutInflater inflater) {
        super(context, attrs, inflater);
        init();
    }

    public TacxFabButton(Context context, AttributeSet attrs, int defStyleAttr,
                         LayoutInflater inflater) {
        super(context, attrs, defStyleAttr, inflater);
        init();
    }

    public TacxFabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // With no button text the button's current image is left in place.
        if (buttonText != null) {
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(textColor)
                    .useFont(ResourcesCompat.getFont(context, fontPath))
                    .fontSize(textSize)
                    .endConfig().buildRect(buttonText, 0);
            floatingActionButton.setImageDrawable(drawable);
        }
    }

    public void setEnable(boolean isEnabled) {
        // Only the background tint changes; the button's enabled and clickable state is not
        // touched.
        if (isEnabled) {
            floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(colorEnabled));
        } else {
            floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(colorDisabled));
        }
    }
}

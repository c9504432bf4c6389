/*
 * A measurement readout view that shows a value with a unit and, for one layout variant, an
 * upper-cased description. afterInit picks a Type from the measurerType attribute and then routes
 * the description and unit through setDescriptionText and setUnitText. Those setters, and
 * setValueText, branch on that Type, so it must be set before any of them is called. The Type
 * decides whether the unit goes below or to the right of the value.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.inject.Inject;

import lormetra.rs.injctr.Attr;
import lormetra.rs.injctr.AttrString;
import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.core.R;
import tacx.android.ui.base.BaseView;

@Layout
public class TacxMeasurer extends BaseView {

    /**
     * The declaration order is the contract with the measurerType attribute, because afterInit
     * indexes values() by that number; reordering or inserting constants changes which variant an
     * existing layout gets.
     */
    public enum Type {
        MEDIUM_WITH_DESCRIPTION,
        MEDIUM,
        BIG,
        SMALL,
        MEDIUM_TEXT_ON_RIGHT
    }

    @Inject
    Resources resources;

    @Attr
    int position;

    @Attr
    int measurerType;

    @AttrString
    String measurerDescription;
    @AttrString
    String measurerUnit;

    @View
    TextView textViewBelow;
    @View
    TextView textViewRight;
    @View
    TextView textMeasurement;
    @View
    android.view.View viewLine;

    /**
     * Derived once in afterInit; the setters read it but never change it.
     */
    Type type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Type getType() {
        return type;
    }

    public TacxMeasurer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TacxMeasurer(Context context, AttributeSet attrs, LayoutInflater factory) {
        super(context, attrs, factory);
    }

    public TacxMeasurer(Context context, AttributeSet attrs, int defStyle, LayoutInflater factory) {
        super(context, attrs, defStyle, factory);
    }

    @Override
    public void afterInit() {
        if (isInEditMode()) {
            return;
        }

        // measurerType must lie in 0 to 4, or this throws. For example, 2 selects BIG and 4
        // selects MEDIUM_TEXT_ON_RIGHT.
        type = Type.values()[measurerType];
        setDescriptionText(measurerDescription);
        setUnitText(measurerUnit);
    }

    /**
     * Only the description variant shows text here. Null becomes an empty string, so stale text is
     * cleared rather than kept.
     */
    public void setDescriptionText(String text) {
        if (type == Type.MEDIUM_WITH_DESCRIPTION) {
            textViewBelow.setText((text != null) ? text.toUpperCase() : "");
        }
    }

    /**
     * viewLine is not included, so only the three text views follow the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textViewRight.setEnabled(enabled);
        textViewBelow.setEnabled(enabled);
        textMeasurement.setEnabled(enabled);
    }

    public void setUnitText(String text) {
        // MEDIUM_TEXT_ON_RIGHT hides the lower view and then falls through to show the unit on the
        // right. MEDIUM_WITH_DESCRIPTION keeps the lower view, which holds the description.
        switch (type) {

            case MEDIUM_TEXT_ON_RIGHT:
                textViewBelow.setVisibility(GONE);
            case MEDIUM_WITH_DESCRIPTION:
                textViewRight.setVisibility(VISIBLE);
                textViewRight.setText(text);
                break;

            case BIG:
            case MEDIUM:
                textViewBelow.setVisibility(VISIBLE);
                textViewBelow.setText(text);
                textViewRight.setVisibility(GONE);
                break;

            case SMALL:
                textViewBelow.setVisibility(VISIBLE);
                textViewBelow.setText(text);
                textViewRight.setVisibility(GONE);
                break;
        }
    }

    /**
     * BIG re-applies a pixel text size from a dimension resource on every call, so that size wins
     * over any size set earlier.
     */
    public void setValueText(String text) {
        if (type == Type.BIG) {
            textMeasurement.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_center_measurer));
        }

        textMeasurement.setText(text);
    }

    public void setLineColor(int color) {
        viewLine.setBackgroundColor(color);
    }

    /**
     * INVISIBLE rather than GONE keeps the space, so the layout does not shift. textViewBelow
     * stays as it is.
     */
    public void hideEstimatedSlope() {
        textMeasurement.setVisibility(INVISIBLE);
        textViewRight.setVisibility(INVISIBLE);
    }

    public void showEstimatedSlope() {
        textMeasurement.setVisibility(VISIBLE);
        textViewRight.setVisibility(VISIBLE);
    }
}

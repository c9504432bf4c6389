/*
 * A measurer variant that ignores line colour and shows the description exactly as given. Because
 * afterInit calls setDescriptionText through normal dispatch, the override applies from
 * initialisation onward.
 */
package tacx.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import lormetra.rs.injctr.Layout;

@Layout
public class TacxMeasurerShort extends TacxMeasurer {

    public TacxMeasurerShort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TacxMeasurerShort(Context context, AttributeSet attrs, LayoutInflater factory) {
        super(context, attrs, factory);
    }

    public TacxMeasurerShort(Context context, AttributeSet attrs, int defStyle, LayoutInflater factory) {
        super(context, attrs, defStyle, factory);
    }

    /**
     * Empty on purpose, so viewLine keeps whatever background the layout gives it.
     */
    @Override
    public void setLineColor(int color) {
    }

    /**
     * Unlike the parent, the text is neither upper-cased nor turned from null into an empty
     * string.
     */
    @Override
    public void setDescriptionText(String text) {
        if (type == Type.MEDIUM_WITH_DESCRIPTION) {
            textViewBelow.setText(text);
        }
    }
}

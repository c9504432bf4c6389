/*
 * Calibration gauge view that listens on the event bus and places a marker along a gradient bar at
 * a fraction of the bar's width, with guide lines at one third and two thirds of it. Events show
 * or hide the view and move the marker. The last value is kept so that onSizeChanged can recompute
 * the margins, which depend on measured widths, whenever the view is resized.
 */
package tacx.android.calibration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.ui.base.BaseBusView;
import tacx.unified.event.CalibrationEvent;

@Layout
public class TacxCalibration extends BaseBusView {

    @View
    RelativeLayout calibrationBox;

    @View
    LinearLayout gradientsBox;

    @View
    ImageView marker;

    @View
    ImageView lineLeft;

    @View
    ImageView lineRight;

    /**
     * Fraction of the bar width last applied; it stays 0 until an event arrives, which centres the
     * marker on the bar's left edge.
     */
    double lastValue = 0;


    @Subscribe
    public void onCalibrationEvent(CalibrationEvent calibrationEvent) {
        if (calibrationEvent.showValue) {
            setCalibration(calibrationEvent.normalizedValue);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


    public TacxCalibration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TacxCalibration(Context context, AttributeSet attrs, LayoutInflater layoutInflater) {
        super(context, attrs, layoutInflater);
    }

    public TacxCalibration(Context context, AttributeSet attrs, int defStyleAttr, LayoutInflater layoutInflater) {
        super(context, attrs, defStyleAttr, layoutInflater);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setCalibration(lastValue);
    }

    public void setCalibration(double percent) {
        // Returns before lastValue is stored, so the layout editor preview never moves anything.
        if (isInEditMode()) return;
        lastValue = percent;
        // Before the first measure these widths are 0 and the margins come out near zero;
        // onSizeChanged later reapplies lastValue with the real sizes.
        int width = gradientsBox.getMeasuredWidth();
        int markerWidth = marker.getMeasuredWidth();
        // both guide lines are centred using the right line's width
        ((RelativeLayout.LayoutParams)lineRight.getLayoutParams())
                .leftMargin = (int)(1.0/3 * width - lineRight.getMeasuredWidth() / 2);
        ((RelativeLayout.LayoutParams)lineLeft.getLayoutParams())
                .leftMargin = (int)(2.0/3 * width - lineRight.getMeasuredWidth() / 2);
        ((RelativeLayout.LayoutParams)marker.getLayoutParams())
                .leftMargin = (int)(width * percent) - (markerWidth / 2);

        // Example: width 300, marker 20, percent 0.5 gives a marker margin of 150 - 10 = 140.
        // Margin changes take effect only after a relayout, which is posted so it runs after the
        // current pass, including when called from onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                calibrationBox.requestLayout();
            }
        });
    }
}

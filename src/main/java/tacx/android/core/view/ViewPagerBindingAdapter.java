/*
 * Static data-binding helpers for ViewPager. getCurrentPage supplies the value that two-way
 * binding reads back. onSetAdapter merges up to three page callbacks and an inverse-binding
 * listener into one OnPageChangeListener. That listener is tracked under a view tag id, so binding
 * again replaces the previous listener instead of adding another one.
 */
package tacx.android.core.view;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.viewpager.widget.ViewPager;

import tacx.android.core.R;

/**
 * Binding adapters that work with a ViewPager
 */
public final class ViewPagerBindingAdapter {

    /**
     * Gets the current position in the ViewPager.
     */
    public static int getCurrentPage(ViewPager view) {
        return view.getCurrentItem();
    }

    /**
     * When all four arguments are null, no listener is built. Any earlier listener is then removed
     * and nothing takes its place.
     */
    public static void onSetAdapter(ViewPager view, final OnPageScrolled scrolled, final OnPageSelected selected, final OnPageScrollStateChanged scrollStateChanged,
                                    final InverseBindingListener currentPageAttrChanged) {
        ViewPager.OnPageChangeListener newValue;
        if (scrolled == null && selected == null && scrollStateChanged == null && currentPageAttrChanged == null) {
            newValue = null;
        } else {
            newValue = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (scrolled != null) {
                        scrolled.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (selected != null) {
                        selected.onPageSelected(position);
                    }
                    // The inverse listener fires after the selected callback, on page selection
                    // only. Two-way binding then calls getCurrentPage to read the new position;
                    // scrolling alone does not trigger it.
                    if (currentPageAttrChanged != null) {
                        currentPageAttrChanged.onChange();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (scrollStateChanged != null) {
                        scrollStateChanged.onPageScrollStateChanged(state);
                    }
                }
            };
        }
        // trackListener stores the new listener under the view_page_change_listener tag and
        // returns the one stored before. That lets it be removed exactly, even though ViewPager
        // can hold several listeners.
        final ViewPager.OnPageChangeListener oldValue =
                ListenerUtil.trackListener(view, newValue, R.id.view_page_change_listener);
        if (oldValue != null) {
            view.removeOnPageChangeListener(oldValue);
        }
        if (newValue != null) {
            view.addOnPageChangeListener(newValue);
        }
    }

    /**
     * These single-method interfaces let each callback be supplied as a lambda or method
     * reference, and each one can be null independently.
     */
    public interface OnPageSelected {
        void onPageSelected(int position);
    }

    public interface OnPageScrolled {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageScrollStateChanged {
        void onPageScrollStateChanged(int state);
    }

    /**
     * The constructor throws so the class cannot be instantiated, even through reflection.
     */
    private ViewPagerBindingAdapter() {
        throw new UnsupportedOperationException();
    }
}

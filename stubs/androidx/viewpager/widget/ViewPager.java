// Stand-in for AndroidX ViewPager: shows its adapter's current page at full size, keeping the pages
// next to it instantiated; setCurrentItem switches pages (no swiping or scroll animation) and tells
// the listeners onPageSelected.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> pages = new SparseArray<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private PagerAdapter adapter;
    private int current;

    public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            for (int i = 0; i < pages.size(); i++) this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** Ignored without pages; the item is clamped to the adapter's range. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        // onPageScrolled and onPageScrollStateChanged are never called here, though AndroidX calls
        // them while switching pages.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The adapter's startUpdate, setPrimaryItem and finishUpdate are never called, unlike
     * AndroidX, so an adapter that commits fragment transactions in finishUpdate, as
     * FragmentPagerAdapter does, never commits here.
     */
    private void populate() {
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position >= count || Math.abs(position - current) > 1) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = Math.max(0, current - 1); position <= Math.min(count - 1, current + 1); position++) {
            if (pages.indexOfKey(position) < 0) pages.put(position, adapter.instantiateItem(this, position));
        }
        requestLayout();
        invalidate();
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) return pages.keyAt(i);
        }
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (positionOf(child) - current) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}

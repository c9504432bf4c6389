// Stand-in for AndroidX PagerAdapter: supplies a ViewPager's pages and tells it of data changes.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** Adds the page for position to the container; returns its key object. */
    @NonNull
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);

    public abstract void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object);

    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Pages that still exist keep their views; pages past the new count are destroyed. */
    public void notifyDataSetChanged() {
        // getItemPosition is never consulted, so unlike AndroidX an adapter cannot force a page to
        // be rebuilt by returning POSITION_NONE.
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

/*
 * A ViewPager adapter with one page per string, each page being an inflated text label.
 * instantiateItem inflates the page, sets its text, adds it to the container and returns the view
 * itself as the page key. isViewFromObject therefore compares by identity, and destroyItem removes
 * that same view. The list is kept by reference and must not be null.
 */
package tacx.android.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import tacx.android.core.R;

public class ViewsPagerAdapter extends PagerAdapter {

    private List<String> mAdapterItems;
    private Context mContext;
    /**
     * This holds only the label of the page inflated most recently, not the current page's label.
     */
    private TextView mLabelView;

    public ViewsPagerAdapter(List<String> adapterItems, Context context) {
        this.mAdapterItems = adapterItems;
        this.mContext = context;
    }

    /**
     * This is private and not called in this class. notifyDataSetChanged makes the pager ask for
     * the new count and pages.
     */
    private void setAdapterItems(List<String> adapterItems) {
        this.mAdapterItems = adapterItems;
        this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_tacx_slider_text, container, false);
        mLabelView = (TextView) view.findViewById(R.id.fragment_title);
        mLabelView.setText(mAdapterItems.get(position));
        // The view is added to the container before it is returned. destroyItem removes the same
        // object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mAdapterItems.get(position);
    }

    @Override
    public int getCount() {
        return mAdapterItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

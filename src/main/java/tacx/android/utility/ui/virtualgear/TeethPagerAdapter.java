/*
 * Pager adapter that shows one text page per teeth option, labelled with its name. The setTeeth
 * binding adapter swaps in a new list on the adapter already attached to the ViewPager. Pages are
 * inflated on demand, added to the container and removed when the pager destroys them.
 */
package tacx.android.utility.ui.virtualgear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import tacx.android.utility.R;
import tacx.unified.virtualgear.GearTeeth;

public class TeethPagerAdapter extends PagerAdapter {

    private List<GearTeeth> mAdapterItems;
    private Context mContext;
    /**
     * Overwritten by every instantiateItem call, so it only points to the latest page's label.
     */
    private TextView mLabelView;

    public TeethPagerAdapter(List<GearTeeth> testAdapterData, Context context) {
        mAdapterItems = testAdapterData;
        mContext = context;
    }

    @BindingAdapter(value = {"setTeeth"})
    public static void setTeeth(ViewPager view, List<GearTeeth> teeth) {
        // The pager must already hold a TeethPagerAdapter; otherwise the cast or the call fails.
        TeethPagerAdapter adapter = (TeethPagerAdapter)view.getAdapter();
        adapter.updateTeeth(teeth);
    }

    private void updateTeeth(List<GearTeeth> teeth) {
        mAdapterItems = teeth;
        // Pages already created keep their labels, because getItemPosition is not overridden to
        // report changes.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Not attached during inflation; the page is added to the container explicitly and then
        // returned as its own key.
        ViewGroup pagerViewContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_tacx_slider_text, container, false );
        mLabelView = pagerViewContainer.findViewById(R.id.fragment_title);
        mLabelView.setText(mAdapterItems.get(position).getName());
        container.addView(pagerViewContainer);

        return pagerViewContainer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object );
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mAdapterItems.get(position).getName();
    }

    @Override
    public int getCount() {
        return mAdapterItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}

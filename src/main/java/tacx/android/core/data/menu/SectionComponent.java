package tacx.android.core.data.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import tacx.android.core.R;

/**
 * Drawer row that opens a fragment, named by class name, with an arguments bundle.
 */
public class SectionComponent extends MenuComponent {

    /**
     * Bundle key under which the title string resource id is stored.
     */
    public final static String TAG = "TAG";

    protected String mFragmentName;

    private Class mActivityOfFragment;

    private Bitmap mRowImage;

    protected Bundle mFragmentArguments;
    private boolean mCanBeRequestedDirectly = true;

    /**
     * Default constructor.
     */
    public SectionComponent() {
        super();
        layout = R.layout.listview_drawer_item;
    }

    /**
     * Whether this section may be requested directly
     */
    public boolean canBeRequestedDirectly() {
        return mCanBeRequestedDirectly;
    }

    public Class getActivityOfFragment() {
        return mActivityOfFragment;
    }

    /**
     * This method instantiates a fragment with this class
     * information inserted
     *
     * @param context the context to use
     * @return the Fragment created from this component setting
     */
    public Fragment getFragment(Context context) {
        return Fragment.instantiate(context, mFragmentName, mFragmentArguments);
    }

    /**
     * Method for getting the image for the row
     */
    public Bitmap getRowImage() {
        return mRowImage;
    }

    public void setActivityOfFragment(Class activityOfFragment) {
        mActivityOfFragment = activityOfFragment;
    }

    public void setCanBeRequestedDirectly(boolean canBeRequestedDirectly) {
        mCanBeRequestedDirectly = canBeRequestedDirectly;
    }

    public void setFragment(String fragmentName) {
        mFragmentName = fragmentName;
    }

    /**
     * Method for setting the image for the row
     */
    public void setRowImage(Bitmap rowImage) {
        mRowImage = rowImage;
    }

    /**
     * This method sets the fragment Params
     *
     * @param name STring
     * @param nameRes integer of nameres
     */
    public void setSectionComponentParams(String name, @StringRes int nameRes) {
        // Passes the current bundle, so earlier arguments are kept and TAG is overwritten.
        setSectionComponentParams(mFragmentArguments, name, nameRes);
    }

    /**
     * This method sets the fragment Params
     *
     * @param arguments Bundle from section Component
     * @param name STring
     * @param nameRes integer of nameres
     */
    public void setSectionComponentParams(Bundle arguments, String name, @StringRes int nameRes) {
        setFragment(name);
        title = nameRes;
        mFragmentArguments = arguments;
        if (mFragmentArguments == null) {
            mFragmentArguments = new Bundle();
        }
        mFragmentArguments.putInt(TAG, nameRes);
    }

    @Override
    public String toString() {
        return "[" + super.toString() + "SectionComponent {" + "activityOfFragment=" + mActivityOfFragment + ", " + "fragment=" + mFragmentName + '}' + ']';
    }

    public boolean isCompat() {
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int type() {
        return 2;
    }
}

package tacx.android.core.data.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Marks itself as compat, so callers can pick getFragmentCompat.
 */
public class SectionComponentCompat extends SectionComponent {

    public SectionComponentCompat() {
        super();
    }

    /**
     * This method instantiates a fragment with this class
     * information inserted
     *
     * @param context the context to use
     * @return the Fragment created from this component setting
     */
    public Fragment getFragmentCompat(Context context) {
        return Fragment.instantiate(context, mFragmentName, mFragmentArguments);
    }

    @Override
    public boolean isCompat() {
        return true;
    }
}

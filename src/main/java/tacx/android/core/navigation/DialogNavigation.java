/*
 * Shows the DialogFragment that the owning navigator maps to a tag, through the activity's
 * FragmentManager.
 */
package tacx.android.core.navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

class DialogNavigation {

    private final AbstractNavigation mAbstractNavigation;
    private final FragmentManager mFragmentManager;

    DialogNavigation(@NonNull final AbstractNavigation abstractNavigation,
                     @NonNull final FragmentManager fragmentManager) {

        mAbstractNavigation = abstractNavigation;
        mFragmentManager = fragmentManager;
    }

    void open(@NonNull final String tag, @NonNull final NavigationOptions options) {

        final DialogFragment dialog = mAbstractNavigation.getDialogByTag(tag);
        // The options' extras become the dialog's arguments; the default options supply
        // Bundle.EMPTY.
        dialog.setArguments(options.getExtras());

        // The same tag is used as the fragment tag the dialog is shown under.
        dialog.show(mFragmentManager, tag);
    }
}

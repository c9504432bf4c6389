/*
 * Swaps fragments into one container view by tag, with enter and exit animations. Opening is
 * skipped when the FragmentManager already holds a fragment under that tag, and closing acts only
 * when one exists. The replace is posted to a Handler and then committed synchronously with
 * commitNowAllowingStateLoss, so it runs after the current message and still goes through once
 * state has been saved. Animations default to fade in and fade out, unless the extras carry a
 * FragmentTransactionAnimations under its TAG key.
 */
package tacx.android.core.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

class FragmentNavigation {

    private final AbstractNavigation mAbstractNavigation;
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    private final Handler mUiHandler;

    FragmentNavigation(@NonNull final AbstractNavigation abstractNavigation,
                              @IdRes final int containerViewId,
                              @NonNull final FragmentManager fragmentManager) {

        mAbstractNavigation = abstractNavigation;
        mContainerViewId = containerViewId;
        mFragmentManager = fragmentManager;
        // A Handler built without a Looper binds to the constructing thread's looper, and replace
        // posts its work there.
        mUiHandler = new Handler();
    }

    void close(@NonNull String tag) {

        if (contains(tag)) {
            remove(tag);
        }
    }

    /**
     * Used for fragments the caller builds, such as the web view fragment. The tag becomes the
     * fragment's tag in the container.
     */
    void open(@NonNull final String tag,
              @NonNull final Fragment fragment,
              @NonNull final NavigationOptions options) {

        if (!contains(tag)) {
            replace(tag, fragment, options);
        }
    }

    void open(@NonNull String tag, @NonNull final NavigationOptions options) {

        if (!contains(tag)) {
            // The fragment comes from the owner's tag lookup and may be null, in which case
            // replaceImpl does nothing.
            final Fragment fragment = mAbstractNavigation.getFragmentByTag(tag);
            replace(tag, fragment, options);
        }
    }

    private boolean contains(@NonNull String tag) {

        return mFragmentManager.findFragmentByTag(tag) != null;
    }

    private void remove(@NonNull String tag) {

        final Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // Removal runs at once rather than being posted, and it always uses the default fade
            // animations.
            final FragmentTransaction transaction = mFragmentManager.beginTransaction();
            FragmentTransactionAnimations animations = new FragmentTransactionAnimations();
            transaction.setCustomAnimations(animations.enter, animations.exit);
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    private void replace(
            @NonNull final String tag,
            @NonNull final Fragment fragment,
            @NonNull final NavigationOptions options
    ) {
        mUiHandler.post(() -> replaceImpl(tag, fragment, options));
    }

    private void replaceImpl(String tag, Fragment fragment, NavigationOptions options) {
        // A null fragment is ignored.
        if (fragment != null) {
            FragmentTransactionAnimations animations = new FragmentTransactionAnimations();
            final Bundle extras = options.getExtras();
            // Example: extras holding a FragmentTransactionAnimations under TAG supply its enter
            // and exit ids, and the key is then removed so the fragment's arguments do not carry
            // it. A value of any other type stays in place, and the defaults are used.
            if (extras != null && extras.containsKey(FragmentTransactionAnimations.TAG)) {
                Serializable extra = extras.getSerializable(FragmentTransactionAnimations.TAG);
                if (extra instanceof FragmentTransactionAnimations) {
                    animations = (FragmentTransactionAnimations) extra;
                    extras.remove(FragmentTransactionAnimations.TAG);
                }
            }
            // The fragment receives the options' bundle itself, which is null if the caller set
            // null extras.
            fragment.setArguments(extras);
            final FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.setCustomAnimations(animations.enter, animations.exit);
            // The new fragment takes the container's place under this tag, which later contains
            // checks find.
            transaction.replace(mContainerViewId, fragment, tag);
            transaction.commitNowAllowingStateLoss();
            // The container view is found through the owner's activity field and asked to apply
            // window insets again for the new content.
            final View childAt = mAbstractNavigation.activity.findViewById(mContainerViewId);
            ViewCompat.requestApplyInsets(childAt);
        }
    }
}

/*
 * Serializable pair of enter and exit animation ids for fragment transactions, defaulting to the
 * platform fades. TAG is the extras key FragmentNavigation reads it from.
 */
package tacx.android.core.navigation;

import java.io.Serializable;

public class FragmentTransactionAnimations implements Serializable {

    public static String TAG = "FRAGMENT_TRANSACTION_ANIM";

    int enter;
    int exit;

    public FragmentTransactionAnimations(final int enter, final int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public FragmentTransactionAnimations() {
        this(
                android.R.animator.fade_in,
                android.R.animator.fade_out
        );
    }
}

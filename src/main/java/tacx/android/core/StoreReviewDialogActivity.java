/*
 * Shows the review request dialog in its own activity and closes that activity when the dialog
 * goes away. onStart adds the dialog fragment unless one with the same tag already exists. All
 * three buttons report to the shared review manager. The manager is also told on dismissal, before
 * the host activity finishes.
 */
package tacx.android.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import tacx.android.core.review.AndroidStoreReviewManager;
import tacx.unified.InstanceManager;

/**
 * Activity that hosts the 'Ask for a review'-dialog and finishes once the dialog is dismissed.
 */
public class StoreReviewDialogActivity extends AppCompatActivity {

    private static final String TAG_DIALOG = "StoreReviewDialogActivity";

    public static Intent intent(Context context) {
        Intent intent = new Intent(context, StoreReviewDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static class StoreReviewDialogFragment extends DialogFragment {

        public static StoreReviewDialogFragment instance() {
            return new StoreReviewDialogFragment();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            ((AndroidStoreReviewManager)InstanceManager.storeReviewManager())
                    .onDialogDismiss();

            // getActivity is null once the fragment is detached; then only the manager is
            // notified.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The manager is cast to the Android implementation, which also serves as the click
            // listener for every button below.
            AndroidStoreReviewManager storeReviewManager =
                    (AndroidStoreReviewManager)InstanceManager.storeReviewManager();

            FragmentActivity activity = getActivity();

            return new AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle(R.string.user_review_dialog_title)
                    .setIcon(R.drawable.flat_tacx_logo)
                    .setMessage(R.string.user_review_dialog_message)
                    .setPositiveButton(R.string.user_review_dialog_positive, storeReviewManager)
                    .setNegativeButton(R.string.user_review_dialog_negative, storeReviewManager)
                    .setNeutralButton(R.string.user_review_dialog_neutral, storeReviewManager)
                    .create();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();



        // onStart runs on each return to the foreground, and a restored fragment may already be
        // present after recreation, so the tag check stops a second dialog from being shown.
        if (getSupportFragmentManager().findFragmentByTag(TAG_DIALOG) == null) {
            StoreReviewDialogFragment.instance()
                    .show(getSupportFragmentManager(), TAG_DIALOG);
        }
    }
}

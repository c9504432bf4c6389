/*
 * Starts the activity class that the owning navigator maps to a tag, passing along the options'
 * flags, extras and start options.
 */
package tacx.android.core.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityNavigation {

    private final AbstractNavigation mAbstractNavigation;
    private final Activity mActivity;

    ActivityNavigation(@NonNull final AbstractNavigation abstractNavigation, @NonNull final Activity activity) {

        mAbstractNavigation = abstractNavigation;
        mActivity = activity;
    }

    void open(@NonNull final String tag, @NonNull final NavigationOptions options) {

        final Intent intent = getIntent(tag, options);
        final int requestCode = options.getRequestCode();

        // A non-negative request code starts the activity for a result. The default -1 takes the
        // plain startActivity branch, which also adds FLAG_ACTIVITY_NEW_TASK.
        if (requestCode >= 0) {
            mActivity.startActivityForResult(intent, requestCode, options.getStartOptions());
        } else {
            // We are opening a new activity, so add this flag to be sure
            //noinspection ResourceType
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent, options.getStartOptions());
        }
    }

    private Intent getIntent(@NonNull final String tag, @NonNull final NavigationOptions options) {

        // getActivityByTag supplies the target class. Extras are copied into the intent only when
        // the options hold a non-null bundle.
        final Intent intent = new Intent(mActivity, mAbstractNavigation.getActivityByTag(tag));
        intent.addFlags(options.getFlags());

        Bundle extras = options.getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }
}

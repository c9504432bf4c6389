/*
 * Screen that offers a button to open the training app, plus an optional Skip menu item that goes
 * to MainActionBarActivity instead. Whether Skip is shown depends on a remote config flag fetched
 * asynchronously in onCreate. onCompleted stores the flag and invalidates the menu, so
 * onCreateOptionsMenu runs again with the new value.
 */
package tacx.android.utility.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import tacx.android.core.MainActionBarActivity;
import tacx.android.core.unified.impl.AndroidRemoteConfigWrapper;
import tacx.android.utility.R;
import tacx.unified.settings.RemoteConfigManager;
import tacx.unified.settings.RemoteConfigWrapperCallback;

public class SwitchActivity extends AppCompatActivity implements RemoteConfigWrapperCallback
{
    private static final String REMOTE_CONFIG = "enable_skip_utility_switch";
    private static final String GO_TO_TRAINING_APP_FROM_UTILITY_APP = "go_to_training_app_from_utility_app";
    private static final String DYNAMIC_LINK = "https://link.example/nDbs";

    /**
     * Defaults to true, so Skip is visible until the remote fetch completes and turns it off.
     */
    private boolean mShowSkip = true;
    private RemoteConfigManager mRemoteConfigManager;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        readRemoteConfig();
        findViewById(R.id.switch_button).setOnClickListener((v) -> {
            goToTrainingApp();
        });
    }

    /**
     * When mShowSkip is false, no menu is inflated and the toolbar shows no Skip item.
     */
    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        if(mShowSkip) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.switch_menu, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.skip_switch:
                // Skip starts MainActionBarActivity without calling finish(), so this screen stays
                // on the back stack.
                final Intent intent = new Intent(SwitchActivity.this, MainActionBarActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readRemoteConfig() {
        // Set up
        mRemoteConfigManager = new RemoteConfigManager();
        mRemoteConfigManager.setRemoteConfigWrapper(new AndroidRemoteConfigWrapper());

        // Try and retrieve the current data asynchronously.
        mRemoteConfigManager.fetchAndActivate(this);
    }

    @Override
    public void onCompleted(final boolean result) {
        // The result flag is not checked, so the stored value is read even after a failed fetch; a
        // missing key falls back to true (Skip shown).
        mShowSkip = mRemoteConfigManager.getBoolean(REMOTE_CONFIG, true);
        invalidateOptionsMenu();
    }

    private void goToTrainingApp() {
        //Log to firebase
        FirebaseAnalytics.getInstance(this).logEvent(GO_TO_TRAINING_APP_FROM_UTILITY_APP, new Bundle());

        //Open the dynamic link
        final Uri deepLink = Uri.parse(DYNAMIC_LINK);
        // A Firebase event is logged before the ACTION_VIEW intent opens the dynamic link.
        // finish() then closes this screen, so Back does not return to it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
        startActivity(intent);
        finish();
    }

}

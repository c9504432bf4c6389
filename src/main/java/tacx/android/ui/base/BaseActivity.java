/*
 * Plain AppCompat activity base. It enables vector drawables from resources once, when the class
 * loads, and loads the WorkingOn configuration before each onCreate.
 */
package tacx.android.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import lormetra.rs.workingon.WorkingOn;

public class BaseActivity extends AppCompatActivity {

    static {
        // The static block runs once, when the class is first initialized, not once per activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WorkingOn.loadConfigurationIfNeeded();
        super.onCreate(savedInstanceState);
    }
}

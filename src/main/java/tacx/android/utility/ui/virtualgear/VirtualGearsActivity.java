/*
 * Screen for browsing the virtual gears of one gear type, front or cassette. The type arrives by
 * enum name in the saved state or the launch extras. createRetainedViewModel falls back to the
 * extras when the type is not set yet and builds the view model with its navigation and
 * observable. onCreate connects the toolbar and two pagers, one for sprockets and one for teeth,
 * to the view model's lists. Leaving through back or the toolbar home button also notifies the
 * view model.
 */
package tacx.android.utility.ui.virtualgear;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import tacx.android.ui.base.BaseViewModelActivity;
import tacx.android.ui.base.RetainedViewModel;
import tacx.android.utility.R;
import tacx.android.utility.databinding.ActivityGearsBinding;
import tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel;
import tacx.unified.virtualgear.GearType;

public class VirtualGearsActivity extends BaseViewModelActivity<ActivityGearsBinding, VirtualGearsViewModel> {

    public static final String TAG = "VIRTUAL_GEARS";
    public static final String KEY_GEAR_TYPE = "GEAR_TYPE";

    /**
     * Stays null when neither the saved state nor the extras hold the key, and that null is then
     * passed to the view model.
     */
    private GearType mGearToDisplay = null;

    public static Bundle getBundle(GearType param) {
        final Bundle bundle = new Bundle();
        // Stored by enum name; defineWhichGearToDisplay compares the stored string with FRONT's
        // name.
        bundle.putString(KEY_GEAR_TYPE, param.name());
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defineWhichGearToDisplay(savedInstanceState);
        initToolbar();
        initComponents();
    }

    private void initComponents() {

        // Each pager starts with the view model's current list. Later lists can be pushed in
        // through the setSprockets and setTeeth binding adapters.
        getBinding().sprockets.setAdapter(new SprocketPagerAdapter(getRetainedViewModel().getViewModel().getAvailableSprockets(), this));
        getBinding().teeth.setAdapter(new TeethPagerAdapter(getRetainedViewModel().getViewModel().getAvailableTeeth(), this));

    }

    private void initToolbar() {
        setSupportActionBar(getBinding().virtualGearsToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void defineWhichGearToDisplay(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_GEAR_TYPE)) {
            // Any stored string other than FRONT's name, including an unknown one, maps to
            // CASSETTE.
            mGearToDisplay = GearType.FRONT.name().equals(savedInstanceState.getString(KEY_GEAR_TYPE)) ? GearType.FRONT : GearType.CASSETTE;
        }
    }

    @Override
    public RetainedViewModel<VirtualGearsViewModel> createRetainedViewModel() {

        // Uses the saved-state value if it is already set; otherwise reads the extras written by
        // getBundle. Null extras leave the type null.
        if (mGearToDisplay == null) {
            defineWhichGearToDisplay(getIntent().getExtras());
        }

        final VirtualGearsNavigation navigation = new VirtualGearsNavigation();
        final VirtualGearsObservable observable = new VirtualGearsObservable();
        final VirtualGearsViewModel viewModel = new VirtualGearsViewModel(mGearToDisplay, navigation, observable);
        final RetainedViewModel<VirtualGearsViewModel> retainedViewModel = new RetainedViewModel<>();
        retainedViewModel.setViewModel(viewModel);
        return retainedViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow follows the same path as the back button, so the view
                // model is notified in both cases.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view model is notified after the default back handling has run.
        getRetainedViewModel().getViewModel().onClose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gears;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return 12;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }
}

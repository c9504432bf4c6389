/*
 * Fragment that lists peripherals in a RecyclerView backed by an injected adapter and drives the
 * swipe-to-refresh spinner. A swipe is bound to the SCAN action, which DevicesUi turns into a
 * START_SCANNING publish. Any LeScanState that comes back stops the spinner, and a 3-second timer
 * acts as a backstop. On view creation it checks fine-location permission, then location services,
 * and posts the matching bus event. Demo mode shows a button whose enabled state follows DemoState
 * events. Pause and resume gate the adapter's view-holder registration.
 */
package tacx.android.devices.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.when.robo.EventHelper;

import tacx.android.core.act.RequestLocation;
import tacx.android.core.act.RequestPermission;
import tacx.android.core.event.AppPermission;
import tacx.android.core.event.LocationServiceNeeded;
import tacx.android.core.view.TacxFabButton;
import tacx.android.devices.R;
import tacx.android.devices.annotation.ShowHrBrakeIcons;
import tacx.android.devices.annotation.mock.DemoMode;
import tacx.android.devices.data.DeviceRefreshAction;
import tacx.android.devices.data.adapter.PeripheralsAdapter;
import tacx.android.devices.event.DemoState;
import tacx.android.devices.event.LeScanState;
import tacx.android.ui.base.BaseActionBarActivity;
import tacx.android.ui.base.BaseFragment;

@Layout
@ShowHrBrakeIcons
public class Devices extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injection is optional, so without a binding this keeps its false default and the demo button
     * stays hidden.
     */
    @Inject(optional = true)
    @DemoMode
    Boolean demoMode = false;

    @lormetra.rs.injctr.View
    TacxFabButton floatDemoButton;

    @Inject
    EventHelper eventHelper;

    @lormetra.rs.injctr.View
    RecyclerView listviewDevices;

    @Inject
    @tacx.android.devices.annotation.Devices
    PeripheralsAdapter devicesAdapter;

    @lormetra.rs.injctr.View
    SwipeRefreshLayout swipeContainer;

    @Inject
    Bus bus;

    /**
     * Starts DISABLED so the first DISABLED event matches it and skips the deactivated toast.
     */
    DemoState demoState = DemoState.DISABLED;

    RecyclerView.LayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The SCAN key must match the one DevicesUi listens for, or swiping would start no scan.
        eventHelper.setOnRefreshListenerForAction(swipeContainer, DeviceRefreshAction.SCAN);

        //creates the devices list
        layoutManager = new LinearLayoutManager(getActivity());
        listviewDevices.setLayoutManager(layoutManager);
        devicesAdapter.setActivity(getActivity());
        listviewDevices.setAdapter(devicesAdapter);

        if (demoMode) {
            floatDemoButton.setVisibility(View.VISIBLE);
        }

        // check location permission and location services
        if (!RequestPermission.hasPermission("android.permission.ACCESS_FINE_LOCATION", getActivity())) {
            String[] permission = new String[]{
                    "android.permission.ACCESS_FINE_LOCATION"
            };

            final AppPermission appPermission = new AppPermission(getActivity(), permission);
            bus.post(appPermission);
        } else if (!RequestLocation.isLocationServicesAvailable(getActivity())) {
            bus.post(new LocationServiceNeeded());
        }
    }

    @Subscribe
    public void onDemoState(DemoState demoState) {
        // Example: the initial DISABLED equals the stored state, so only the button is disabled.
        // After ENABLED, a later DISABLED differs and shows the toast. TOGGLE matches neither
        // branch but is still stored, so a following DISABLED also toasts.
        if (demoState.equals(DemoState.DISABLED)) {
            floatDemoButton.setEnable(false);
            if (!this.demoState.equals(demoState)) {
                // do not show for first time
                Toast.makeText(getActivity(), R.string.device_demo_mode_deactivated, Toast.LENGTH_SHORT).show();
            }
        } else if (demoState.equals(DemoState.ENABLED)) {
            floatDemoButton.setEnable(true);
            Toast.makeText(getActivity(), R.string.device_demo_mode_active, Toast.LENGTH_SHORT).show();
        }
        this.demoState = demoState;
    }

    @Subscribe
    public void scanState(LeScanState leScanState) {

        // All four values fall through to the same call, so whatever the scan reports, the spinner
        // stops.
        switch (leScanState) {
            case NOT_SCANNING:
            case IS_SCANNING:
            case START_SCANNING:
            case STOP_SCANNING:
                swipeContainer.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        onRefresh(swipeContainer, this);

        // Fallback for stopping the refreshing after 3 sec.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        }, 3000);
    }

    /**
     * The cast requires the host activity to be a BaseActionBarActivity. Any other host throws
     * ClassCastException on click.
     */
    @Override
    public void onClick(View view) {
        ((BaseActionBarActivity) getActivity()).onClick(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops view-holder registration while paused. onResume re-allows it before touching the
        // list, and that order matters.
        devicesAdapter.unregisterViewHolders();
    }

    @Override
    public void onResume() {
        super.onResume();
        devicesAdapter.allowRegisterViewHolders();
        // Calls the adapter's list-changed handler directly with no event object, so the adapter
        // reacts on every resume just as after a list change.
        devicesAdapter.PeripheralManagerListChangedEvent(null);
    }

}

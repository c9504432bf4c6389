/*
 * Runs the main screen: the toolbar, the navigation drawer, and passing data URIs to the bus.
 * onCreate makes the toolbar the action bar, sets up the drawer fragment, then reads the launch
 * intent's data. With a URI it posts ReceiveData if read-storage permission is held, or an
 * AppPermission request if not; with no URI it posts ReceiveNoData. Drawer selections either
 * switch section directly or are posted on the bus. setTitleBar records the shown title so picking
 * the same item again is ignored.
 */
package tacx.android.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import javax.inject.Inject;

import tacx.android.core.act.RequestPermission;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuUtils;
import tacx.android.core.data.menu.SectionComponent;
import tacx.android.core.event.AppPermission;
import tacx.android.core.event.FinishActivity;
import tacx.android.core.event.ReceiveData;
import tacx.android.core.event.ReceiveNoData;
import tacx.android.core.event.UpdateMenu;
import tacx.android.core.fragment.NavigationDrawer;
import tacx.android.ui.base.BaseActionBarSectionActivity;

/** The main activity for our application, a {@link BaseActionBarSectionActivity}.
 */
@Layout
public class MainActionBarActivity
		extends BaseActionBarSectionActivity
		implements NavigationDrawer.NavigationDrawerCallbacks {


	@Inject Resources resources;
	@Inject Bus bus;
	@View
	Toolbar tacxToolbar;

	/**
	 * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
	 */
	NavigationDrawer navigationDrawer;

	/**
	 * Set in setTitleBar and compared in onNavigationDrawerItemSelected.
	 */
	private CharSequence lastTitle;

	@Inject
	MenuUtils menuUtils;

	@Override
	protected SectionComponent getInitialSection() {
		return menuUtils.getFirstSection(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		setSupportActionBar(tacxToolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);


		// Set up the drawer.
		navigationDrawer = (NavigationDrawer)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout);


		readData();

	}


	/**
	 * Cached so readData() after a permission grant reuses the same URI; onNewIntent replaces it.
	 */
	Uri firmwareData;


	public void  readData() {
		// Only the first call reads the launch intent; later calls keep the cached URI.
		if (firmwareData == null) firmwareData = getIntent().getData();
		readData(firmwareData);
	}

	public void readData(Uri uri) {
		if (uri != null) {

			// Without permission, an AppPermission event is posted instead, and a grant reported
			// to onRequestPermissionsResult retries the read.
			if (!RequestPermission.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this)) {
				bus.post(new AppPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}));
			} else {
				bus.post(new ReceiveData(uri));
			}

		} else bus.post(new ReceiveNoData());

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		for (String permission: permissions) {
			if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				// A grant re-runs readData with the cached URI. A denial or an empty result posts
				// ReceiveNoData, so listeners get an outcome either way.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					readData();
				} else {
					bus.post(new ReceiveNoData());
				}
				break;
			}
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent without data still clears the cache but posts nothing.
		firmwareData = intent.getData();
		if (firmwareData != null) {
			readData(firmwareData);
		}
	}

	@Override
	public void onNavigationDrawerItemSelected(MenuComponent component) {
		// ignore a selection of the section that is already shown
		if (resources.getString(component.getTitle()).equals(lastTitle)) return;

		// Sections that allow it are switched in place; every other component goes on the bus for
		// whoever handles it.
		if (component instanceof SectionComponent && ((SectionComponent) component).canBeRequestedDirectly()) changeSection.act(component);
		else bus.post(component);

	}

	public boolean isDrawerOpen() {
		return navigationDrawer.isDrawerOpen();
	}

	@Subscribe public void onFinishActivityEvent(FinishActivity ignore) {
		finish();
	}

	@Override
	protected boolean displayHomeAsUp() {
		return false;
	}

	@Override
	protected boolean hasBackStack() {
		return false;
	}

	@Override
	protected void setTitleBar(@StringRes int titleId) {
		// The resolved text is stored so later drawer selections can be compared as strings.
		lastTitle = resources.getString(titleId);
		tacxToolbar.setTitle(lastTitle);
		navigationDrawer.selectMenuComponent(titleId);
	}

	@Subscribe
	public void onUpdateMenu(UpdateMenu ignore) {
		navigationDrawer.updateFilter();
	}

}

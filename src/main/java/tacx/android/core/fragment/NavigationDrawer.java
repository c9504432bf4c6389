package tacx.android.core.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.inject.Inject;

import lormetra.rs.le.mock.LeSessionController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import tacx.android.core.R;
import tacx.android.core.annotation.BrandName;
import tacx.android.core.annotation.MainMenu;
import tacx.android.core.data.adapter.MenuComponentArrayAdapter;
import tacx.android.core.data.menu.HeaderComponent;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuComponents;
import tacx.android.core.data.menu.SectionComponent;
import tacx.android.core.util.LifecycleManager;
import tacx.android.ui.base.BaseFragment;
import tacx.android.ui.base.MockMenuManager;

/**
 * Drawer listing the non-hidden menu components; selection is tracked by component, not position,
 * so filtering can change without losing it.
 */
public class NavigationDrawer extends BaseFragment {
	@Inject
	LifecycleManager lifecycleManager;
	@Inject
	@MainMenu
	Integer mainMenu;
	@Inject
	SharedPreferences sharedPreferences;
	@Inject
	MockMenuManager mockMenuManager;
    @Inject(optional = true)
    @BrandName
    boolean useGarmin;
    @Inject
    MenuComponents menuComponents;
    @Inject(optional = true)
    LeSessionController sessionController;

    /**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Per the design guidelines, you should show the drawer on launch until the user manually
	 * expands it. This shared preference tracks this.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle drawerToggle;

	private DrawerLayout drawerLayout;
    private ListView drawerListView;

    /**
	 * A view in which the drawer is hosted.
     */
	private View mFragmentContainerView;

	private MenuComponent currentMenuComponent = null;

	private boolean userLearnedDrawer;
	private boolean fromSavedInstanceState;
	/**
	 * Guards selection against concurrent filter rebuilds, since both read and change
	 * filteredMenuComponents.
	 */
	private ReentrantLock selectLock = new ReentrantLock();

	MenuComponentArrayAdapter arrayAdapter;
	private final List<MenuComponent> filteredMenuComponents = new ArrayList<>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated awareness of the
		// drawer. See PREF_USER_LEARNED_DRAWER for details.
		userLearnedDrawer = sharedPreferences.getBoolean(PREF_USER_LEARNED_DRAWER, false);

		if (savedInstanceState != null) {
			fromSavedInstanceState = true;
			// Saved position indexes the full menuComponents list, not the filtered one, so it
			// survives a changed filter.
			final int position = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			// Out-of-range or missing saved positions fall back to the first selectable item.
			if(position >= 0 && position < menuComponents.size()) {
				currentMenuComponent = menuComponents.get(position);
				selectItem(getFilteredPosition(currentMenuComponent));
			} else {
				goToFirstMenuComponent();
			}
		}else{
			goToFirstMenuComponent();
		}
	}

    @Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstances) {
        drawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(
                (AdapterView.OnItemClickListener) (parent, view, position, id) -> {
                    // id is the adapter row id; the header view gets a negative id and is skipped.
                    // Clicks select silently, so the current component stays unchanged.
                    if(id >= 0 && filteredMenuComponents.get((int)id) instanceof SectionComponent) {
                        selectItem((int) id, true);
                    }
                });

        //create array filter;
        updateFilter();

        arrayAdapter = new MenuComponentArrayAdapter(getActivity(), R.layout.listview_drawer_item,
                R.layout.listview_drawer_header, filteredMenuComponents);
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.listview_drawer_topheader, drawerListView, false);
        ImageView logoView = ((ImageView) headerView.findViewById(R.id.logo));
        if (useGarmin) {
            logoView.setImageResource(R.drawable.garmin_logo);

        } else {
            logoView.setImageResource(R.drawable.tacx_logo);
        }
        drawerListView.addHeaderView(headerView);
        drawerListView.setAdapter(arrayAdapter);
        // Restores the check after the header is added, so the offset is counted.
        setItemChecked(getFilteredPosition(currentMenuComponent));
		return drawerListView;
	}

    /**
     * Returns -1 when the component is filtered out or null.
     */
    private  int getFilteredPosition(MenuComponent menuComponent) {
        return filteredMenuComponents.indexOf(menuComponent);
    }

    private  int getPosition(MenuComponent menuComponent) {
        return menuComponents.indexOf(menuComponent);
    }

	/**
	 * If nothing is selected yet, selects the first non-header menu component.
	 */
	public void goToFirstMenuComponent(){
		// Keeps an existing selection; only fills in when nothing is chosen.
		if (currentMenuComponent != null) {
			return;
		}
		for(MenuComponent menuComponent: filteredMenuComponents){
			if(!(menuComponent instanceof HeaderComponent)){
				selectItem(getFilteredPosition(menuComponent));
				break;
			}
		}
	}

	public void selectMenuComponent(int menuId) {
		for(MenuComponent menuComponent: filteredMenuComponents){
			// Matches on the title resource id.
			if (menuComponent.getTitle() == menuId) {
				selectItem(getFilteredPosition(menuComponent));
				break;
			}
		}
	}

	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, final DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// Retried here because the filter may have been empty during onCreate.
		goToFirstMenuComponent();

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,R.string.app_name, R.string.app_name) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				if (!isAdded()) {
					return;
				}

				getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (!isAdded()) {
					return;
				}

				if (!userLearnedDrawer) {
					// The user manually opened the drawer; store this flag to prevent auto-showing
					// the navigation drawer automatically in the future.
					userLearnedDrawer = true;
					PreferenceManager.getDefaultSharedPreferences(getActivity())
							.edit()
							.putBoolean(PREF_USER_LEARNED_DRAWER, true)
							.apply();
				}
				getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};

        // Open the drawer if it's the first time and we're not restoring from saved instance
		if (!userLearnedDrawer && !fromSavedInstanceState) {
			this.drawerLayout.openDrawer(mFragmentContainerView);
		}

		// Defer code dependent on restoration of previous instance state.
		this.drawerLayout.post(new Runnable() {
			@Override
			public void run() {
				NavigationDrawer.this.drawerToggle.syncState();
			}
		});

		this.drawerLayout.addDrawerListener(drawerToggle);
	}

	/**
	 * Select the item at position
	 * Called when this item has been selected in the list
	 */
	void selectItem(int position){
		selectItem(position, false);
	}

	void selectItem(int position, boolean silent){
		selectLock.lock();
		try {
			// Rejects -1 from getFilteredPosition, headers and disabled items, so callers need not
			// check.
			if (position < 0 || position >= filteredMenuComponents.size() ||
					(filteredMenuComponents.get(position)) instanceof HeaderComponent ||
					!filteredMenuComponents.get(position).isEnabled()) {
				return;
			}
			setItemChecked(position);

			if (drawerLayout != null) {
				drawerLayout.closeDrawer(mFragmentContainerView);
			}
			if (mCallbacks != null) {
				mCallbacks.onNavigationDrawerItemSelected(filteredMenuComponents.get(position));
			}

			// Silent selection notifies callbacks but keeps the previous check mark and current
			// component.
			if(silent) {
				setItemChecked(getFilteredPosition(currentMenuComponent));
			} else {
				currentMenuComponent = filteredMenuComponents.get(position);
			}
		}finally {
			selectLock.unlock();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement NavigationDrawerCallbacks; otherwise attaching
			// fails.
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Full-list index, matching what onCreate reads back; nothing is saved when the component
		// is absent.
		int position = getPosition(currentMenuComponent);
		if(position != -1){
			outState.putInt(STATE_SELECTED_POSITION, getPosition(currentMenuComponent));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

		// Main menu items appear only while the drawer is open.
		if (drawerLayout != null && isDrawerOpen()) {
			inflater.inflate(mainMenu, menu);
		}
		mockMenuManager.buildMenu(menu, inflater);
        if (lifecycleManager.canGiveFeedback()) {
            menu.add("feedback").setOnMenuItemClickListener(item -> {
                lifecycleManager.giveFeedback(getActivity());
                return true;
            });
        }
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// The toggle gets first claim on the home button.
		return drawerToggle.onOptionsItemSelected(item) ||
				mockMenuManager.onOptionsItemSelecteds(item) ||
				super.onOptionsItemSelected(item);
	}

	/**
	 * Update filter. The shown Menu Components can be some of the components shown before.
	 * */
	public void updateFilter(){
		selectLock.lock();
		try {
			// Rebuilt in place because the adapter holds this same list instance.
			filteredMenuComponents.clear();

			for (MenuComponent component : menuComponents) {
				if (!component.isHidden()) {
					filteredMenuComponents.add(component);
				}
			}

			if (arrayAdapter != null) {
				arrayAdapter.notifyDataSetChanged();
			}

			if (currentMenuComponent != null) {

				// A disabled current component keeps its selection but gets no check mark.
				if (currentMenuComponent.isEnabled()) {
					setItemChecked(getFilteredPosition(currentMenuComponent));
				}
			} else {
				goToFirstMenuComponent();
			}
		}finally {
			selectLock.unlock();
		}
	}

	private void setItemChecked(int position) {

		if (drawerListView != null) {
            // List positions include header views; e.g. filtered index 2 with one header checks
            // row 3.
            position += drawerListView.getHeaderViewsCount();
			drawerListView.setItemChecked(position, true);
		}
	}

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public interface NavigationDrawerCallbacks {

		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(MenuComponent component);
	}
}

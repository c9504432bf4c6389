package tacx.android.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActivityCompat;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import tacx.android.core.R;
import tacx.android.core.act.ChangeSection;
import tacx.android.core.act.RequestLocation;
import tacx.android.core.data.menu.SectionComponent;
import tacx.android.core.event.ChangeToSection;
import tacx.android.core.event.LocationPermissionInformation;
import tacx.android.core.event.LocationServiceNeeded;

/**
 * Activity which has an actionbar and is a section of the app, so does the extra process
 * of changing the {@link SectionComponent} and {@link #getInitialSection()}
 */
public abstract class BaseActionBarSectionActivity extends BaseActionBarActivity {

	/**
	 * Request code that onRequestPermissionsResult matches for the location permission result.
	 */
	public final static int REQUEST_LOCATION_ACCESS = 1;

	@Inject protected ChangeSection changeSection;

	@Inject Resources resources;

	SectionChanger sectionChanger = new SectionChanger();
	protected ChangeToSection changeToSection = null;
	private boolean activityIsActive = false;

	@Override
	protected void onResume() {
		super.onResume();
		bus.register(sectionChanger);
		// The pending initial section is applied on the first resume, once sectionChanger is
		// registered, and then cleared so it runs only once.
		if (changeToSection != null) {
			changeSection.act(changeToSection);
			changeToSection = null;
		}

		activityIsActive = true;
		// Sends an event saved while paused; only the latest one is kept.
		if (postObjectOnResume != null) {
			bus.post(postObjectOnResume);
			postObjectOnResume = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregister(sectionChanger);
		activityIsActive = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getInitialSection() != null) {
			this.changeToSection = new ChangeToSection(getInitialSection());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_LOCATION_ACCESS: {
				// An empty grant array, as when the request is cancelled, counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission is granted, but the location service is off, so the user is asked
					// to turn it on.
					if (!RequestLocation.isLocationServicesAvailable(this)) {
						if (activityIsActive) {
							bus.post(new LocationServiceNeeded());
						} else {
							postObjectOnResume = new LocationServiceNeeded();
						}
					}
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
					if (activityIsActive) {
						bus.post(new LocationPermissionInformation());
					} else {
						postObjectOnResume = new LocationPermissionInformation();
					}
				}
			}
		}
	}

	@Override
	public void handleBackStack() {
		//if changeSection has a backstack tries to pop backstack.
		//if changeSection doesnt have a backstack or when it added the newest section to backstack we must call super.handleBackStack (finish activity/fragment)
		if(!changeSection.popBackStack(this)){
			super.handleBackStack();
		}
	}

	/**
	 * Gets the initial section of this activity, which will be the currently presented activity
	 * if no other actions happen.
	 *
	 * @return the section which will be the initial shown when {@link #onCreate(android.os.Bundle)}
	 * is invoked, or null when there is none and this should be handled manually.
	 */
	protected abstract SectionComponent getInitialSection();

	/**
	 * At most one event waits for the next resume; a newer one overwrites it.
	 */
	private Object postObjectOnResume;

	/**
	 * Event receiver for changing which section of the app we are currently in.
	 */
	class SectionChanger {

		@Subscribe
		public void onChangeToSection(final ChangeToSection event) {
			SectionComponent menuComponent = event.menuComponent;
			final Fragment fragment = menuComponent.getFragment(BaseActionBarSectionActivity.this);
			final Class<?> fragmentActivity = menuComponent.getActivityOfFragment();
			// Acts only on sections that belong to this activity class; other sections are ignored
			// here.
			if (fragmentActivity.equals(BaseActionBarSectionActivity.this.getClass())) {
				changeFragment(fragment, event.replacementMode);
				BaseActionBarSectionActivity.this.setTitleBar(event.menuComponent.getTitle());
			}
		}

		public void changeFragment(Fragment fragment, ChangeToSection.ReplacementMode replacementMode) {
			if (fragment == null) {
				return;
			}

			final FragmentManager fragmentManager = getSupportFragmentManager();
			// Fragments with a "TAG" argument are not replaced by the same TAG unless duplicates
			// are allowed; a missing current fragment or missing arguments always allows the
			// replace.
			if (fragment.getArguments() != null && fragment.getArguments().containsKey("TAG")) {
				final Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
				if (currentFragment == null || currentFragment.getArguments() == null
						|| fragment.getArguments().getInt("TAG") != currentFragment.getArguments().getInt("TAG")
						|| replacementMode == ChangeToSection.ReplacementMode.ALLOW_DUPLICATE) {
					final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
					fragmentTransaction.replace(R.id.container, fragment);//current fragment will be destroyed
					fragmentTransaction.commit();
				}
			} else if (replacementMode == ChangeToSection.ReplacementMode.FORCE_REPLACE && fragment.isAdded()) {
				final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
				fragmentTransaction.remove(fragment);//remove current fragment
				fragmentTransaction.commit();
				final FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
				fragmentTransaction2.add(R.id.container, fragment);//add the fragment again
				fragmentTransaction2.commit();
			} else {
				//replace the currentFragment with the new one
				final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
				fragmentTransaction.replace(R.id.container, fragment);//current fragment will be destroyed
				fragmentTransaction.commit();
			}
		}
	}
}

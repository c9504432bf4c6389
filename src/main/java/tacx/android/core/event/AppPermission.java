/*
 * Carries an activity together with the permission names passed to the varargs constructor, stored
 * exactly as given.
 */
package tacx.android.core.event;

import android.app.Activity;

public class AppPermission {

	String[] permissions;
	Activity activity;

	public AppPermission(Activity activity, String ... permissions){
		// When no names are passed, Java supplies an empty array rather than null.
		this.permissions = permissions;
		this.activity = activity;
	}

	public String[] getPermissions(){
		return permissions;
	}

	public Activity getActivity() {
		return activity;
	}
}

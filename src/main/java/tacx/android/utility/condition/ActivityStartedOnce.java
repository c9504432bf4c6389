/*
 * Registers on the Otto bus when injected and pushes the condition the first time an
 * ActivityResume event arrives, passing the resumed activity.
 */
package tacx.android.utility.condition;

import android.app.Activity;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;
import lormetra.rs.when.robo.condition.event.ActivityResume;

import javax.inject.Singleton;

@Singleton
public class ActivityStartedOnce extends BasePushCondition {
	boolean called = false;
	
	@Inject
	ActivityStartedOnce(Bus bus) {
		bus.register(this);
	}
	@Subscribe
	public void activityResume(ActivityResume event) {
		Activity activity = (Activity) event.getObject();
		// The flag is never reset, so every later resume of this singleton is ignored.
		if (!called) {
			called = true;
			event(activity);
		}
	}
	
}

// Stand-in for lormetra's SwipeRefreshed: pushed by EventHelper when a swipe refresh happens, keyed by the action
// given to EventHelper.setOnRefreshListenerForAction.
package lormetra.rs.when.robo.condition;

import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;

@Singleton
public class SwipeRefreshed extends BasePushCondition {
}

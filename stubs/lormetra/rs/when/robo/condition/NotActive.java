// Stand-in for lormetra's NotActive: pushed by EventHelper with the paused activity or fragment, keyed by its class.
package lormetra.rs.when.robo.condition;

import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;

@Singleton
public class NotActive extends BasePushCondition {
}

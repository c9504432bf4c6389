// Stand-in for lormetra's NotPostActive: pushed by EventHelper with the paused activity or fragment, keyed by its class, posted to the main thread after the pause.
package lormetra.rs.when.robo.condition;

import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;

@Singleton
public class NotPostActive extends BasePushCondition {
}

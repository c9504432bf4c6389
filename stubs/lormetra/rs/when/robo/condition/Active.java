// Stand-in for lormetra's Active: pushed by EventHelper with the resumed activity or fragment, keyed by its class.
package lormetra.rs.when.robo.condition;

import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;

@Singleton
public class Active extends BasePushCondition {
}

// Stand-in for lormetra's PostActive: pushed by EventHelper with the resumed activity or fragment, keyed by its class, posted to the main thread after the resume (once menus and fragments are up).
package lormetra.rs.when.robo.condition;

import javax.inject.Singleton;

import lormetra.rs.when.BasePushCondition;

@Singleton
public class PostActive extends BasePushCondition {
}

/*
 * Checks that after clear(), a log manager set on the empty shared instance is the one returned by
 * InstanceManager.logManager(). The tearDown clears the shared state again so that it does not
 * leak into other tests.
 */
package tacx.unified;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import tacx.unified.logging.StringLogManager;

public class InstanceManagerTest {

    @After
    public void tearDown() {
        InstanceManager.clear();
    }

    @Test
    public void aLogManagerCanBeSetOnTheEmptyInstance() {
        InstanceManager.clear();
        StringLogManager log = new StringLogManager();
        InstanceManager.emptySharedInstance().setLogManager(log);
        assertSame(log, InstanceManager.logManager());
    }
}

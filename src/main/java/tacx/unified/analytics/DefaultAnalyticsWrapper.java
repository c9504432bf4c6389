/*
 * Discards every event and user ID; AnalyticsManager uses it until setWrapper installs another
 * wrapper.
 */
package tacx.unified.analytics;

import java.util.Map;

public class DefaultAnalyticsWrapper implements AnalyticsWrapper {

    @Override
    public void logEvent(String name, Map<String, Object> values) {

    }

    @Override
    public void setUserID(String userId) {

    }
}

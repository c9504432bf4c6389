/*
 * Receives the user ID and each named event with its parameter map.
 */
package tacx.unified.analytics;

import java.util.Map;

public interface AnalyticsWrapper {

    void setUserID(String userId);

    void logEvent(String name, Map<String, Object> values);
}

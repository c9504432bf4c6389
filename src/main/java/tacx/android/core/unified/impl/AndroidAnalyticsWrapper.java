/*
 * Adapts the app's AnalyticsWrapper calls onto one FirebaseAnalytics instance, obtained from the
 * injected context at construction.
 */
package tacx.android.core.unified.impl;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.unified.analytics.AnalyticsWrapper;

/**
 * Passes analytics events to Firebase Analytics, the values as longs, doubles or strings.
 */
@Singleton
public class AndroidAnalyticsWrapper implements AnalyticsWrapper {

    private final FirebaseAnalytics firebaseAnalytics;

    @Inject
    public AndroidAnalyticsWrapper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setUserID(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    @Override
    public void logEvent(String name, Map<String, Object> values) {
        Bundle params = new Bundle();
        // Long and Double keep their type. Anything else, Integer included, becomes its string, so
        // 5 becomes "5", and a null value becomes "null" through String.valueOf.
        for (Map.Entry<String, Object> value : values.entrySet()) {
            if (value.getValue() instanceof Long) params.putLong(value.getKey(), (Long) value.getValue());
            else if (value.getValue() instanceof Double) params.putDouble(value.getKey(), (Double) value.getValue());
            else params.putString(value.getKey(), String.valueOf(value.getValue()));
        }
        // An empty map logs the event with an empty bundle.
        firebaseAnalytics.logEvent(name, params);
    }
}

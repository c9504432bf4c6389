/*
 * Forwards crash logging to the shared Crashlytics instance: messages become breadcrumbs on the
 * next report, exceptions are recorded as non-fatal events, and the user identifier tags the
 * reports.
 */
package tacx.android.core.unified.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.inject.Singleton;

import tacx.unified.logging.CrashReporterWrapper;

@Singleton
public class AndroidCrashReporterWrapper implements CrashReporterWrapper {
    public AndroidCrashReporterWrapper() {
    }

    @Override
    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    @Override
    public void report(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public void setUserIdentifier(String userIdentifier) {
        FirebaseCrashlytics.getInstance().setUserId(userIdentifier);
    }
}

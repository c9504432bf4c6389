/*
 * Contract for an object driven by an activity's onCreate, onResume and onPause that may also
 * offer a feedback action; canGiveFeedback tells callers whether giveFeedback does anything.
 * DummyBuildManager implements every method as a no-op, so it can fill any LifecycleManager slot
 * with no effect.
 */
package tacx.android.core.util;

import android.app.Activity;

public interface LifecycleManager {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void giveFeedback(Activity activity);

    boolean canGiveFeedback();

    class DummyBuildManager implements LifecycleManager {

        @Override
        public void onCreate(Activity activity) {
            // NO-OP
        }

        @Override
        public void onResume(Activity activity) {
            // NO-OP
        }

        @Override
        public void onPause(Activity activity) {
            // NO-OP
        }

        @Override
        public void giveFeedback(Activity activity) {
            // NO-OP
        }

        @Override
        public boolean canGiveFeedback() {
            // Reporting false lets callers that check first skip the empty giveFeedback.
            return false;
        }
    }
}

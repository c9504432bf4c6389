/*
 * Singleton pull condition keyed by a String, met exactly when the settings manager's show-again
 * flag for that key is true.
 */
package tacx.android.condition;

import com.google.inject.Singleton;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Inject;

import tacx.android.core.unified.impl.AndroidSettingsManager;

@Singleton
public class ShowDialogAgain extends TypedPullCondition<String> {

    @Inject
    AndroidSettingsManager androidSettingsManager;

    public boolean isMet(String ctx) {
        return androidSettingsManager.getShowAgain(ctx);
    }
}

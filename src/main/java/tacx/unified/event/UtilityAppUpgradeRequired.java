/*
 * Carries a nullable title and text for an upgrade-required prompt. Both are stored as given, and
 * no method resolves them.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

public class UtilityAppUpgradeRequired extends BaseEvent {
    @Nullable public final String title;
    @Nullable public final String text;

    public UtilityAppUpgradeRequired(@Nullable String title, @Nullable String text) {
        this.title = title;
        this.text = text;
    }
}

/*
 * Carries a selected error icon together with the resource key for its description.
 */
package tacx.unified.event.error;

import tacx.unified.InstanceManager;
import tacx.unified.event.BaseEvent;

public class SelectedIconEvent extends BaseEvent {
    public final ErrorIcon errorIcon;
    public final String textKey;

    public SelectedIconEvent(ErrorIcon errorIcon, String textKey) {
        this.errorIcon = errorIcon;
        this.textKey = textKey;
    }

    /**
     * Looks up the text through InstanceManager.resourceManager() each time it is called, not
     * through the inherited helper.
     */
    public String getText() {
        return InstanceManager.resourceManager().getStringByKey(textKey);
    }
}

/*
 * States of the firmware manager, each mapped to a resource key for its status text. Several
 * states share the same key, so they show the same text.
 */
package tacx.unified.event;

import tacx.unified.InstanceManager;

public enum FirmwareManagerState {

    DISCOVERING("tacxutil_status_reading"),
    DISCOVERED("tacxutil_status_reading"),
    STUCK_IN_DFU("tacxutil_update_available"),
    UP_TO_DATE("tacxutil_up_to_date"),
    UPDATE_AVAILABLE("tacxutil_update_available"),
    /**
     * STARTED is the only state with an empty key.
     */
    STARTED(""),
    CANCELED("tacxutil_status_not_uploaded"),
    COMPLETED("tacxutil_up_to_date"),
    ERROR("tacxutil_status_not_uploaded");

    private String textKey;

    FirmwareManagerState(String string) {
        textKey = string;
    }

    public String getTextKey() {
        return textKey;
    }

    public String getText() {
        // Looks the key up through the shared resource manager on every call, so the text follows
        // the current resources.
        return InstanceManager.resourceManager().getStringByKey(textKey);
    }
}

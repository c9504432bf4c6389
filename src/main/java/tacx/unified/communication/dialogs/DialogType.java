/*
 * Lists dialog kinds, each with title and message resource keys and a dictionary from answer types
 * to button labels. Button labels are resolved through the resource manager when the constants are
 * created, while title and message are looked up on every getter call. A kind given no options
 * gets a single NEGATIVE entry whose value is the unresolved key.
 */
package tacx.unified.communication.dialogs;

import java.util.AbstractMap;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Map;

import tacx.unified.InstanceManager;

/**
 * Dialog type is used to differentiate between notifications sent to the user.
 */
public enum DialogType {

    /**
     * Empty keys make getTitle and getMessage return "" without a resource lookup.
     */
    UNIFIED("", "", getEntry(DialogAnswerType.NEUTRAL, "default_dialog_neutral_button")),
    BRAKE_NOT_CONNECTED("dialog_brake_not_connected_title", "dialog_brake_not_connected_main",
            getEntry(DialogAnswerType.POSITIVE, "default_dialog_positive_button"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    DEVICE_NOT_CONNECTED("dialog_device_not_connected_title", "dialog_device_not_connected_main",
            getEntry(DialogAnswerType.POSITIVE, "default_dialog_positive_button"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    DEVICE_HELP("dialog_device_help_title", "dialog_device_help",
            getEntry(DialogAnswerType.NEUTRAL, "default_dialog_neutral_button")),
    CALIBRATION_FAILED("dialog_calibration_failed_title", "dialog_calibration_failed_main",
            getEntry(DialogAnswerType.NEUTRAL, "default_dialog_neutral_button")),
    CALIBRATION_NOT_POSSIBLE("dialog_calibration_help_title", "dialog_calibration_title",
            getEntry(DialogAnswerType.NEUTRAL, "default_dialog_neutral_button")),
    DELETE_ACTIVITY("", "delete_activity_text", getEntry(DialogAnswerType.POSITIVE, "default_dialog_positive_button"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    DELETE_WORKOUT("", "delete_workout_text", getEntry(DialogAnswerType.POSITIVE, "default_dialog_positive_button"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    CONNECTION_REQUIRED("connection_required", "connection_required_text",
            getEntry(DialogAnswerType.NEUTRAL, "default_dialog_neutral_button")),
    USER_ALREADY_EXISTS("account_already_exists", "account_does_not_exist_text",
            getEntry(DialogAnswerType.POSITIVE, "login"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    USER_DOES_NOT_EXIST("account_does_not_exist", "account_already_exists_text",
            getEntry(DialogAnswerType.POSITIVE, "signup"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    LOCATION_PERMISSION_INSTRUCTIONS("location_permission_dialog_title", "location_permission_dialog_text",
            getEntry(DialogAnswerType.POSITIVE, "default_dialog_positive_button"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    LOCATION_SERVICE_INSTRUCTIONS("location_service_dialog_title", "location_service_dialog_text",
            getEntry(DialogAnswerType.POSITIVE, "dialog_enable"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    SKIP("skip_dialog_title", "skip_dialog_content",
            getEntry(DialogAnswerType.POSITIVE, "skip"),
            getEntry(DialogAnswerType.NEGATIVE, "default_dialog_negative_button")),
    /**
     * Both use the no-argument constructor, so each has empty title and message keys and only the
     * fallback NEGATIVE option.
     */
    ERROR,
    GENERAL;

    /**
     * These two hold resource keys, which the getters resolve to text.
     */
    private final String title;
    private final String message;
    /**
     * Built once per constant and returned as is, so all callers share one mutable table.
     */
    private final Dictionary<DialogAnswerType, String> options;

    DialogType(String title, String message, Map.Entry<DialogAnswerType, String>... options) {
        this.title = title;
        this.message = message;
        this.options = new Hashtable<>();

        for (Map.Entry<DialogAnswerType, String> DialogOption : options) {
            this.options.put(DialogOption.getKey(), DialogOption.getValue());
        }
        // Only ERROR and GENERAL pass no entries and reach this branch. The value stored is the
        // key itself, not its resolved text.
        if(this.options.isEmpty()){
            this.options.put(DialogAnswerType.NEGATIVE, "default_dialog_negative_button");
        }
    }

    DialogType() {
        // Passes an empty options array to the varargs constructor.
        this("", "");
    }

    public String getTitle() {
        // Looks the key up again on every call rather than caching the text.
        return getStringFromResource(this.title);
    }

    public String getMessage() {
        return getStringFromResource(this.message);
    }

    public Dictionary<DialogAnswerType, String> getOptions(){
        return options;
    }

    /**
     * Runs while the enum initializes, so InstanceManager.resourceManager() must already be usable
     * when DialogType is first loaded. The raw Map.Entry return type lets the varargs constructor
     * accept the result.
     */
    private static Map.Entry getEntry(DialogAnswerType type, String string){
        return new AbstractMap.SimpleEntry<>(type, getStringFromResource(string));
    }

    private static String getStringFromResource(String string){
        // Null or empty keys return "" at once and never reach the resource manager.
        if(string== null|| string.length()<1){
            return "";
        }else{
            return InstanceManager.resourceManager().getStringByKey(string);
        }
    }
}

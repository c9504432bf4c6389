/*
 * Receives show events, given either as a full dialog event or as a type alone.
 */
package tacx.unified.communication.dialogs;

public interface DialogShowDelegate {
    void showDialog(DialogEvent dialogEvent);
    void showDialog(DialogType dialogType);
}

/*
 * Callback that DialogManagerImpl calls with each broadcast answer event.
 */
package tacx.unified.communication.dialogs;

public interface DialogAnswerDelegate
{
    void handleDialogAnswer(DialogAnswerEvent dialogAnswerEvent);
}

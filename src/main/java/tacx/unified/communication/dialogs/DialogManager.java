package tacx.unified.communication.dialogs;

/**
 * Passes dialog show and answer events on to the registered delegates.
 */
public interface DialogManager {

    /**
     * Delegates are called in the order they were added.
     */
    void addShowDelegate(DialogShowDelegate delegate);
    void addAnswerDelegate(DialogAnswerDelegate delegate);
    void removeShowDelegate(DialogShowDelegate delegate);
    void removeAnswerDelegate(DialogAnswerDelegate delegate);
    void sendShowEvent(DialogEvent type);
    void sendAnswerEvent(DialogAnswerEvent dialogAnswer);
	void sendShowEvent(DialogType dialogType);
}

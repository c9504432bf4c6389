/*
 * Keeps one list of show delegates and one of answer delegates. Each event is forwarded to every
 * delegate in the matching list, in registration order, on the caller's thread.
 */
package tacx.unified.communication.dialogs;

import java.util.ArrayList;
import java.util.List;

public class DialogManagerImpl implements DialogManager {

    /**
     * ArrayList allows duplicates, so a delegate added twice is called twice, and remove drops
     * only its first occurrence.
     */
    List<DialogShowDelegate> showDelegates;
    List<DialogAnswerDelegate> answerDelegates;

    public DialogManagerImpl(){
        this.showDelegates = new ArrayList<>();
        this.answerDelegates = new ArrayList<>();
    }

    @Override
    public void addShowDelegate(DialogShowDelegate delegate) {
        this.showDelegates.add(delegate);
    }

    @Override
    public void addAnswerDelegate(DialogAnswerDelegate delegate) {
        this.answerDelegates.add(delegate);
    }

    @Override
    public void removeShowDelegate(DialogShowDelegate delegate) {
        this.showDelegates.remove(delegate);
    }

    @Override
    public void removeAnswerDelegate(DialogAnswerDelegate delegate) {
        this.answerDelegates.remove(delegate);
    }

    @Override
    public void sendShowEvent(DialogEvent dialogEvent) {
        // Delegates must not add or remove delegates during this loop, since the ArrayList
        // iterator then throws ConcurrentModificationException.
        for(DialogShowDelegate delegate : this.showDelegates){
            delegate.showDialog(dialogEvent);
        }
    }

    @Override
    public void sendShowEvent(DialogType dialogType) {
        for(DialogShowDelegate delegate : this.showDelegates){
            delegate.showDialog(dialogType);
        }
    }

	/**
	 * Answers go only to answer delegates; show delegates never receive them.
	 */
	@Override
	public void sendAnswerEvent(DialogAnswerEvent dialogAnswer) {
        for(DialogAnswerDelegate delegate : this.answerDelegates){
            delegate.handleDialogAnswer(dialogAnswer);
        }
    }
}

/*
 * Registers itself on the Otto bus when constructed and forwards each DialogAnswerEvent to
 * eventForThing, passing the answer's type first and the event second.
 */
package tacx.android.core.condition.dialog;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import tacx.unified.communication.dialogs.DialogAnswerEvent;

public class AnswerDialog extends BasePushCondition {

    @Inject
    public AnswerDialog(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onAnswer(DialogAnswerEvent answer) {
        eventForThing(answer.type, answer);
    }
}

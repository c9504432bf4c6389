// Stand-in for lormetra's Replace act: puts the first thing of the given type into the slot.
package lormetra.rs.when.act;

import lormetra.rs.when.Act;
import lormetra.rs.when.DefaultConditionThing;

public class Replace<T> implements Act {
    private final DefaultConditionThing<T> slot;
    private final Class<T> type;

    public Replace(DefaultConditionThing<T> slot, Class<T> type) {
        this.slot = slot;
        this.type = type;
    }

    @Override
    public void act(Object... things) {
        for (Object thing : things) {
            if (type.isInstance(thing)) {
                slot.set(type.cast(thing));
                return;
            }
        }
    }
}

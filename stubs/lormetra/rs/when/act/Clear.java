// Stand-in for lormetra's Clear act: empties the slot.
package lormetra.rs.when.act;

import lormetra.rs.when.Act;
import lormetra.rs.when.DefaultConditionThing;

public class Clear implements Act {
    private final DefaultConditionThing slot;

    public Clear(DefaultConditionThing slot) {
        this.slot = slot;
    }

    @Override
    public void act(Object... things) {
        slot.set(null);
    }
}

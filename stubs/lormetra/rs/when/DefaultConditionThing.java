// Stand-in for lormetra's DefaultConditionThing: a named slot (filled by Replace, emptied by Clear). As a rule
// key it matches its current content; as an act argument it stands for its current content.
package lormetra.rs.when;

public class DefaultConditionThing<T> {
    private volatile T thing;

    /** The key only names the slot for readers of the rules. */
    public DefaultConditionThing(String key) {
    }

    public T get() {
        return thing;
    }

    public void set(T thing) {
        this.thing = thing;
    }
}

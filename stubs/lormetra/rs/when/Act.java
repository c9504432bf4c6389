// Stand-in for lormetra's when library: what a rule runs when it fires (TypedAct, GeneralAct, the robo acts).
package lormetra.rs.when;

public interface Act {
    void act(Object... things);

    /** Called by a firing rule; AndroidTypedAct moves an act annotated with OnUiThread to the main thread. */
    default void fire(Object[] things) {
        act(things);
    }
}

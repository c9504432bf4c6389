// Stand-in for lormetra's GeneralAct: an act that ignores the things of the rule.
package lormetra.rs.when;

public abstract class GeneralAct implements Act {
    public abstract void act();

    @Override
    public void act(Object... things) {
        act();
    }
}

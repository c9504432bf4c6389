// Stand-in for lormetra's AbstractLogic: base of the app's injected rule groups.
package lormetra.rs.when.logic;

public abstract class AbstractLogic implements Logic {
}

/*
 * Condition with no arguments that returns a boolean when tested.
 */
package tacx.unified.util.functional;

@FunctionalInterface
public interface Predicate {
    boolean test();
}

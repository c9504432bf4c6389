/*
 * Two-argument function that maps inputs of types T and R to a result of type U.
 */
package tacx.unified.util.functional;

@FunctionalInterface
public interface BiFunction<T, R, U> {
    U apply(T input1, R input2);
}

/*
 * Produces a value of type T on demand; Optional.orElseThrow uses it to create an exception only
 * when one is needed.
 */
package tacx.unified.util.functional;

public interface Supplier<T> {
    T get();
}

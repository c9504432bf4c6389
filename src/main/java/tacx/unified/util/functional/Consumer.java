package tacx.unified.util.functional;

/**
 * Takes one input and returns nothing.
 */
@FunctionalInterface
public interface Consumer<T> {
    void accept(T input);
}

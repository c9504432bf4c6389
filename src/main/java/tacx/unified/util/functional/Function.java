package tacx.unified.util.functional;

/**
 * Maps one input to one result.
 */
@FunctionalInterface
public interface Function<T, R> {
    R apply(T input);
}

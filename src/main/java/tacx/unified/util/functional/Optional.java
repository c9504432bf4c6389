/*
 * Holds one value that may be null, where presence means non-null. Factories wrap a value, and
 * callers can read it directly, read it with a fallback, throw a supplied exception when it is
 * absent, or transform and act on it only when present.
 */
package tacx.unified.util.functional;

import java.util.Objects;

public class Optional<T> {
    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    public static <T> Optional<T> of(T value) {
        // Only of rejects null up front; ofNullable and empty both accept the absent case.
        Objects.requireNonNull(value, "Use Optional.ofNullable to create optional of nullable value");
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    /**
     * Returns the value even when it is absent, so an empty Optional yields null rather than
     * throwing.
     */
    public T get() {
        return mValue;
    }

    /**
     * The supplier creates the exception only when the value is absent.
     */
    public <X extends Throwable> T orElseThrow(Supplier<X> exception) throws X {
        if (!isPresent()) {
            throw exception.get();
        } else {
            return get();
        }
    }

    public T orElse(T other) {
        if (!isPresent()) {
            return other;
        } else {
            return get();
        }
    }

    public boolean isPresent() {
        return mValue != null;
    }

    /**
     * A transformer that returns null yields an empty Optional, and the transformer never runs on
     * an absent value.
     */
    public <R> Optional<R> map(Function<? super T, ? extends R> transformer) {
        if (mValue != null) {
            return Optional.ofNullable(transformer.apply(mValue));
        } else {
            return Optional.empty();
        }
    }

    public void ifPresent(Consumer<T> action) {
        if (mValue != null) {
            action.accept(mValue);
        }
    }
}

/*
 * Helpers over maps and iterables built on the package's Function and a nested Predicate. They
 * cover lazy insertion into a map, filtering and mapping into a collection the caller supplies,
 * first-match search, and a lookup with a default.
 */
package tacx.unified.util.functional;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class CollectionUtils {
    public static <K, V> V computeIfAbsent(Map<K, V> map, K key, Function<? super K, ? extends V> mappingFunction) {
        Objects.requireNonNull(mappingFunction);
        V v;
        // A key that is mapped to null counts as absent; if the mapping function also yields null,
        // nothing is stored and null is returned.
        if ((v = map.get(key)) == null) {
            V newValue;
            if ((newValue = mappingFunction.apply(key)) != null) {
                map.put(key, newValue);
                return newValue;
            }
        }

        return v;
    }

    /**
     * Matches are added to output in iteration order, and that same collection is returned, so the
     * caller's choice of list or set decides whether duplicates are kept.
     */
    public static <T, C extends Collection<? super T>> C filter(Iterable<T> items, Predicate<? super T> predicate, C output) {
        for (T item : items) {
            if (predicate.test(item)) {
                output.add(item);
            }
        }
        return output;
    }

    /**
     * Null is returned both when no item matches and when the first match is itself null.
     */
    public static <T> T firstOrNull(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every item is mapped and appended, including null results, so output grows by one entry per
     * item unless it is a set that drops duplicates.
     */
    public static <T, C extends Collection<R>, R> C map(Iterable<T> items, Function<? super T, ? extends R> mapper, C output) {
        for (T item : items) {
            output.add(mapper.apply(item));
        }
        return output;
    }

    public static <K, V> V getOrDefault(Map<K, V> map, Object key, V defaultValue) {
        V v = map.get(key);
        // containsKey separates a key explicitly mapped to null, which returns null, from a
        // missing key, which returns defaultValue.
        return (v != null || map.containsKey(key)) ? v : defaultValue;
    }

    /**
     * Single-argument test that filter and firstOrNull apply to each item.
     */
    @FunctionalInterface
    public interface Predicate<T> {
        boolean test(T input);
    }
}

/*
 * Rebuilds maps entry by entry. One method turns an iterable into an insertion-ordered map, one
 * reshapes an existing map's entries, and one keeps only the entries that pass a predicate. Each
 * method writes into a newly created map.
 */
package tacx.unified.util.functional;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
    /**
     * LinkedHashMap keeps the input's iteration order; if two items produce the same key, the
     * later value replaces the earlier one while the key keeps its first position.
     */
    public static <T, R, S> LinkedHashMap<R, S> map(Iterable<T> input, Function<T, AbstractMap.SimpleEntry<R, S>> transform) {
        LinkedHashMap<R, S> output = new LinkedHashMap<>();
        for (T inputItem : input) {
            Map.Entry<R, S> outputItem = transform.apply(inputItem);
            output.put(outputItem.getKey(), outputItem.getValue());
        }
        return output;
    }

    /**
     * The output is a HashMap, so the input's order is not kept; when output keys collide, the
     * value written last in the input's entry order wins.
     */
    public static <T, R, U, V> Map<U, V> map(Map<T, R> input, Function<Map.Entry<T, R>, AbstractMap.SimpleEntry<U, V>> transform) {
        Map<U, V> output = new HashMap<>();
        for (Map.Entry<T, R> inputEntry : input.entrySet()) {
            Map.Entry<U, V> outputEntry = transform.apply(inputEntry);
            output.put(outputEntry.getKey(), outputEntry.getValue());
        }
        return output;
    }

    /**
     * Kept entries are copied into a new HashMap, so adding or removing entries in the result does
     * not change input.
     */
    public static <T, R> Map<T, R> filter(Map<T, R> input, Predicate<Map.Entry<T, R>> predicate) {
        Map<T, R> output = new HashMap<>();
        for (Map.Entry<T, R> inputItem : input.entrySet()) {
            if (predicate.test(inputItem)) {
                output.put(inputItem.getKey(), inputItem.getValue());
            }
        }
        return output;
    }

    /**
     * Single-argument test; filter applies it to each map entry.
     */
    @FunctionalInterface
    public interface Predicate<T> {
        boolean test(T input);
    }
}

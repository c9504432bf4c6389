/*
 * Two-argument callback that acts on its inputs and returns nothing.
 */
package tacx.unified.util.functional;

public interface BiConsumer<T, R> {
    void consume(T input1, R input2);
}

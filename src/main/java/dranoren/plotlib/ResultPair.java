/*
 * Immutable generic holder of two values, set once by the constructor and read through getFirst
 * and getSecond.
 */
package dranoren.plotlib;

public class ResultPair<T1, T2> {
    private final T1 mFirst;
    private final T2 mSecond;

    public ResultPair(T1 left, T2 right) {
        mFirst = left;
        mSecond = right;
    }

    public T1 getFirst() {
        return mFirst;
    }

    public T2 getSecond() {
        return mSecond;
    }
}

/*
 * Extends the two-value holder with a third value, fixed at construction and read by getThird.
 */
package dranoren.plotlib;

public class ResultTriplet<T1, T2, T3> extends ResultPair<T1, T2> {
    private final T3 mThird;

    public ResultTriplet(T1 left, T2 middle, T3 right) {
        super(left, middle);
        mThird = right;
    }

    public T3 getThird() {
        return mThird;
    }
}

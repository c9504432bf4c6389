/*
 * Callback pair that receives either a success result of type R or an error of type E.
 */
package tacx.unified.util;

public interface ResultHandler<R, E> {
    void onSuccess(R result);

    void onFailure(E error);
}

/*
 * Time source exposing wall-clock milliseconds, a time interval and nanoseconds.
 */
package dranoren.plotlib;

public interface PlotTimer {
    long currentTimeMillis();

    double timeInterval();

    long nanoTime();
}

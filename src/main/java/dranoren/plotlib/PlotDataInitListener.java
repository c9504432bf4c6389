/*
 * Callback with a single no-argument method signalling completion.
 */
package dranoren.plotlib;

public interface PlotDataInitListener {
    void onComplete();
}

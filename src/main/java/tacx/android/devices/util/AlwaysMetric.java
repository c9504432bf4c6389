/*
 * MetricOrImperial implementation that reports metric in every case, with no setting consulted.
 */
package tacx.android.devices.util;

public class AlwaysMetric implements MetricOrImperial {

    @Override
    public boolean isMetric() {
        return true;
    }
}

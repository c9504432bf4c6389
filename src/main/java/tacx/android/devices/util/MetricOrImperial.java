/*
 * Contract that answers whether metric units apply; false means not metric.
 */
package tacx.android.devices.util;

public interface MetricOrImperial {

    boolean isMetric();

}

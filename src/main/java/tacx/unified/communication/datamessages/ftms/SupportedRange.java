/*
 * Common read view of a machine's supported minimum, maximum and step in real units.
 */
package tacx.unified.communication.datamessages.ftms;

public interface SupportedRange {
    double getMinimum(); //NOSONAR
    double getIncrement(); //NOSONAR
    double getMaximum(); //NOSONAR
}

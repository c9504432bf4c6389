/*
 * Empty marker type: it has no fields, so the instance itself is the whole signal.
 */
package tacx.android.core.event;

public class ReceiveNoData {
}

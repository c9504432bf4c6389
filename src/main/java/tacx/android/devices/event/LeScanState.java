/*
 * Scan phases. DevicesUi posts START_SCANNING on swipe, and Devices ends its refresh spinner on
 * any value.
 */
package tacx.android.devices.event;

public enum LeScanState {
	START_SCANNING,
	IS_SCANNING,
	STOP_SCANNING,
	NOT_SCANNING
}

/*
 * States posted on the bus. Devices changes its demo button only for ENABLED and DISABLED.
 */
package tacx.android.devices.event;

public enum DemoState {
	TOGGLE,
	ENABLED,
	DISABLED
}

package tacx.android.devices.data.menu;

import tacx.android.core.data.menu.SectionComponent;

/**
 * Menu section that should only open when a device is connected; setters return this so calls can
 * be chained.
 */
public class ConnectedDeviceSectionComponent extends SectionComponent {

	/**
	 * If the brake is required to be connected to go to the menu item
	 */
	boolean requiresDeviceIsBrake = false;

	/**
	 * If the section may be requested directly once a device is connected
	 */
	boolean canBeRequestedDirectlyWhenDeviceIsConnected = true;

	/**
	 * Direct requests are off by default, unlike the base SectionComponent; the connected-device
	 * check in DevicesUi decides instead.
	 */
	public ConnectedDeviceSectionComponent() {
		super();
		//this section can not be requested directly by default
		this.setCanBeRequestedDirectly(false);
	}

	public boolean requiresDeviceIsBrake() {
		return requiresDeviceIsBrake;
	}

	/**
	 * One-way switch: nothing in this class clears the brake requirement once set.
	 */
	public ConnectedDeviceSectionComponent requireBrakeDevice() {
		requiresDeviceIsBrake = true;
		return this;
	}

	public boolean canBeRequestedDirectlyWhenDeviceIsConnected() {
		return canBeRequestedDirectlyWhenDeviceIsConnected;
	}

	public ConnectedDeviceSectionComponent setCanBeRequestedDirectlyWhenDeviceIsConnected(boolean canBeRequestedDirectlyWhenDeviceIsConnected) {
		this.canBeRequestedDirectlyWhenDeviceIsConnected = canBeRequestedDirectlyWhenDeviceIsConnected;
		return this;
	}
}

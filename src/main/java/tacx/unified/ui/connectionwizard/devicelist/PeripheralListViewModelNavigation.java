/*
 * Screen changes a peripheral list can request from its support, missing-device and purchase
 * buttons.
 */
package tacx.unified.ui.connectionwizard.devicelist;

import tacx.unified.ui.base.BaseNavigation;

public interface
PeripheralListViewModelNavigation extends BaseNavigation {

	void onContactSupportPressed();

	void onDoNotSeeDevicePressed();

	void onPurchaseDevicePressed();
}

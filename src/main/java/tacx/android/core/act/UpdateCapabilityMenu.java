/*
 * On the UI thread, enables a menu component only when a brake peripheral exists and reports the
 * given capability, then publishes a menu update through UpdateMenu.
 */
package tacx.android.core.act;

import com.google.inject.Singleton;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import javax.inject.Inject;

import tacx.android.core.data.menu.MenuComponent;
import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Capability;

@Singleton
public class UpdateCapabilityMenu extends AndroidTypedAct {

    @Inject
    UpdateMenu updateMenu;

    @OnUiThread
    public void act(MenuComponent menuComponent, Capability capability) {

        menuComponent.setEnabled(InstanceManager.peripheralManager().brakePeripheral() != null && InstanceManager.peripheralManager().brakePeripheral().hasCapability(capability));
        updateMenu.act();
    }
}

/*
 * Turns a peripheral into a PeripheralToggledEvent and posts it on the Otto bus.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.PublishEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.event.PeripheralToggledEvent;
import tacx.unified.communication.peripherals.Peripheral;

@Singleton
public class TogglePeripheral extends PublishEvent {

    @Inject
    public TogglePeripheral(Bus bus) {
        super(bus, true, true, PeripheralToggledEvent.class);
    }

    public void act(Peripheral event) {
        // There is no producer here, so only subscribers already registered see a toggle.
        super.defaultAct(new PeripheralToggledEvent(event));
    }
}

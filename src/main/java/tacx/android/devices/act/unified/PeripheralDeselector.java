/*
 * Deselects the peripheral passed to act, which is annotated @OnUiThread, by calling the
 * peripheral's deselect method.
 */
package tacx.android.devices.act.unified;

import com.google.inject.Singleton;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import tacx.unified.communication.peripherals.Peripheral;

@Singleton
public class PeripheralDeselector extends AndroidTypedAct {

    @OnUiThread
    public void act(Peripheral p) {
        p.deselect();
    }
}

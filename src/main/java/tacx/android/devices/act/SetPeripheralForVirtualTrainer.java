/*
 * Keeps the last peripheral passed in, in a public field that other code reads.
 */
package tacx.android.devices.act;

import com.google.inject.Singleton;

import lormetra.rs.when.TypedAct;

import tacx.unified.communication.peripherals.Peripheral;

@Singleton
public class SetPeripheralForVirtualTrainer extends TypedAct {

    /**
     * The last peripheral passed to this act.
     */
    public Peripheral peripheral;

    public void act(Peripheral event) {
        // Each call overwrites the field without checks, so passing null clears it.
        this.peripheral = event;
    }
}

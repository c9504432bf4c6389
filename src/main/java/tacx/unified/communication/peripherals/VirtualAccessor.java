/*
 * Accessor paired with SpeedCadencePeripheral; its only override, factory reset, does nothing.
 */
package tacx.unified.communication.peripherals;

public class VirtualAccessor extends BaseAccessor {

    VirtualAccessor(SpeedCadencePeripheral peripheral) {
        super(peripheral);
    }

    @Override
    public void resetToFactoryDefault() {
        // TODO VirtualAccessor.resetToFactoryDefault ?
    }
}

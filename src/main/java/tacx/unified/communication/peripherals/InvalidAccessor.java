/*
 * A BaseAccessor with no added behaviour; MixedPeripheral returns it when no profile is usable.
 */
package tacx.unified.communication.peripherals;

public class InvalidAccessor extends BaseAccessor {
    public InvalidAccessor(Peripheral peripheral) {
        super(peripheral);
    }
}

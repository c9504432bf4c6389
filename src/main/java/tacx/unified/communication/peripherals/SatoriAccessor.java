/*
 * Accessor for SatoriPeripheral that forwards calibration start and end to the peripheral, while
 * factory reset does nothing.
 */
package tacx.unified.communication.peripherals;

public class SatoriAccessor extends BaseAccessor {

    /**
     * Same object passed to super, held with the narrower type so the calibration calls can be
     * made on it.
     */
    private SatoriPeripheral satoriPeripheral;
    SatoriAccessor(SatoriPeripheral peripheral) {
        super(peripheral);
        this.satoriPeripheral = peripheral;
    }

    @Override
    public void resetToFactoryDefault() {
        // TODO resetToFactoryDefault present in peripheral?
    }

    @Override
    public void startCalibration() {
        satoriPeripheral.startCalibration();
    }

    @Override
    public void endCalibration() {
        satoriPeripheral.endCalibration();
    }
}

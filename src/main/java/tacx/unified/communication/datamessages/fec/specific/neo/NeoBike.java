/*
 * Holds a page 251 settings block as raw int fields placed by their annotations, and converts them
 * to and from NeoCrankPosition, NeoCrankType, PowerAveraging, VentilationSpeed, VentilationValue
 * and Unit. Getters decode through each enum's lookup, which returns a default constant for
 * unknown numbers. Setters store the enum's own code or, for the averaging and ventilation enums,
 * its ordinal.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.Sample;
import tacx.unified.settings.Unit;

@Sample
public class NeoBike {
    @SuppressWarnings("unused")
    @Page(251)
    int page;       // Set by interface, should contain 251

    @U8BIT(2) public int measurementUnits;
    @U8BIT(3) public int powerAveraging;
    @U8BIT(6) public int activeFrontSprocket;
    @U8BIT(7) public int activeRearSprockets;
    /**
     * The four fields with value 4 split eight bits without overlap: crankType takes bits 0 to 2,
     * crankPosition 3 to 5, sensorPosition 6 and writeEnable 7, so each 3-bit field holds 0 to 7.
     */
    @LSBUXBIT(startBit = 0, bitLength = 3, value = 4) public int crankType;
    @LSBUXBIT(startBit = 3, bitLength = 3, value = 4) public int crankPosition;
    @LSBUXBIT(startBit = 6, bitLength = 1, value = 4) public int sensorPosition;
    @LSBUXBIT(startBit = 7, bitLength = 1, value = 4) public int writeEnable;
    /**
     * Both ventilation fields share value 1 and split its eight bits, four each, so each holds 0
     * to 15 while the enums define only 0 to 3.
     */
    @LSBUXBIT(startBit = 0, bitLength = 4, value = 1) public int ventilationValue;
    @LSBUXBIT(startBit = 4, bitLength = 4, value = 1) public int ventilationSpeed;


    public NeoCrankPosition getCrankPosition() {
        return NeoCrankPosition.fromValue(crankPosition);
    }

    public NeoCrankType getCrankType() {
        return NeoCrankType.fromValue(crankType);
    }

    public Unit getMeasurementUnits() {
        // Only 0x01 reads as imperial; 0 and any other number read as metric.
        return measurementUnits == 0x01 ? Unit.IMPERIAL_SYSTEM : Unit.METRIC_SYSTEM;
    }

    public PowerAveraging getPowerAveraging() {
        return PowerAveraging.getByOrdinal(powerAveraging);
    }
    public VentilationSpeed getVentilationSpeed() {
        return VentilationSpeed.getByOrdinal(ventilationSpeed);
    }

    public VentilationValue getVentilationValue() {
        return VentilationValue.getByOrdinal(ventilationValue);
    }

    /**
     * Only the two crank setters also set writeEnable to 1; the other setters leave it as it was.
     */
    public void setCrankPosition(NeoCrankPosition crankPosition) {
        this.crankPosition = crankPosition.getValue();
        this.writeEnable = 0x01;
    }

    public void setCrankType(NeoCrankType crankType) {
        this.crankType = crankType.getValue();
        this.writeEnable = 0x01;
    }

    public void setMeasurementUnits(@Nonnull Unit measurementUnits) {
        switch (measurementUnits) {
            case IMPERIAL_SYSTEM:
                this.measurementUnits = 0x01;
                break;
            case METRIC_SYSTEM:
                this.measurementUnits = 0x00;
                break;
        }
    }

    public void setPowerAveraging(PowerAveraging powerAveraging) {
        this.powerAveraging = powerAveraging.ordinal();
    }

    public void setVentilationSpeed(@Nonnull VentilationSpeed speed) {
        this.ventilationSpeed = speed.ordinal();
    }

    public void setVentilationValue(@Nonnull VentilationValue value) {
        this.ventilationValue = value.ordinal();
    }
}

/*
 * Adds Neo Bike settings to the Neo FEC accessor: ventilation, power averaging, measurement units,
 * crank settings and gear layout. Each setter forwards to the bike-specific profile only while
 * isValid() is true. Otherwise the call is silently dropped and the caller gets no error. The
 * profile is kept typed as NeoBikeSpecificProfile, the same object handed to the superclass, so
 * bike-only calls need no cast.
 */
package tacx.unified.communication.peripherals;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankPosition;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankType;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.NeoBikeSpecificProfile;
import tacx.unified.settings.Unit;
import tacx.util.PrimitiveUtils;

public class NeoBikeFECAccessor extends NeoFECAccessor {
    private final NeoBikeSpecificProfile neoBikeSpecificProtocol;

    public NeoBikeFECAccessor(Peripheral peripheral, @Nonnull FECProfile fecProfile, @Nonnull NeoBikeSpecificProfile neoBikeSpecificProfile) {
        super(peripheral, fecProfile, neoBikeSpecificProfile);
        this.neoBikeSpecificProtocol = neoBikeSpecificProfile;
    }

    public void setVentilationSpeed(VentilationSpeed speed) {
        if( isValid() ) neoBikeSpecificProtocol.setVentilationSpeed(speed);
    }

    public void setVentilationValue(VentilationValue value) {
        if( isValid() ) neoBikeSpecificProtocol.setVentilationValue(value);
    }

    public void setPowerAveraging(PowerAveraging average) {
        if( isValid() ) neoBikeSpecificProtocol.setPowerAveraging(average);
    }

    public void setMeasurementUnits(Unit units) {
        if( isValid() ) neoBikeSpecificProtocol.setMeasurementUnits(units);
    }

    public void updateCrankSettings(@Nonnull NeoCrankType crankType, @Nonnull NeoCrankPosition position) {
        if( isValid() ) neoBikeSpecificProtocol.updateCrankSettings(crankType, position);
    }

    /**
     * The front gears travel as an Int3 with a separate maxIndex, and the rear gears as an Int12
     * with their own maxIndex.
     */
    public void setFrontGears(int maxIndex, PrimitiveUtils.Int3 gears) {
        if( isValid() ) neoBikeSpecificProtocol.setFrontGears(maxIndex, gears);
    }

    public void setRearGears(int maxIndex, PrimitiveUtils.Int12 gears) {
        if( isValid() ) neoBikeSpecificProtocol.setRearGears(maxIndex, gears);
    }

    public void setGears(int maxFrontIndex, PrimitiveUtils.Int3 frontGears, int maxRearIndex, PrimitiveUtils.Int12 rearGears) {
        // Sends front and rear gears in a single profile call instead of two separate ones.
        if( isValid() ) neoBikeSpecificProtocol.setGears(maxFrontIndex, frontGears, maxRearIndex, rearGears);
    }
}

/*
 * Callbacks through which NeoBikeSpecificProfile reports the bike's settings, gears and active
 * sprockets; each has an empty default, so a listener overrides only what it needs.
 */
package tacx.unified.communication.peripherals.profiles;

import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankPosition;
import tacx.unified.communication.datamessages.fec.specific.neo.NeoCrankType;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.settings.Unit;

public interface NeoBikeSpecificProfileDelegate extends NeoSpecificProfileDelegate {

    default    void onPowerAveragingChanged(PowerAveraging neoPowerAveraging){}

    default    void onMeasurementUnitChanged(Unit neoMeasurementUnits){}

    default   void onVentilationChanged(VentilationSpeed neoVentilationSpeed, VentilationValue ventilationValue){}

    default   void onCrankSettingsChanged(NeoCrankType neoCrankType, NeoCrankPosition neoCrankPosition){}

    /**
     * In NeoBikeSpecificProfile the teeth array has three entries, and the count says how many
     * sprockets are in use.
     */
    default   void onFrontGearsChanged(int numberOfFrontSprockets, int[] teeth){}

    default   void onActiveGearChanged(int activeFrontSprocket, int activeRearSprockets){}

    /**
     * In NeoBikeSpecificProfile the teeth array always has twelve entries, combined from both gear
     * pages.
     */
    default   void onRearGearsChanged(int numberOfRearSprockets, int[] teeth){}

}

/*
 * Uses the FTMS accessor for control while also holding a FEC accessor and a native accessor for
 * device-specific features. Each feature call is forwarded only when the held accessor has the
 * needed concrete type; otherwise the call does nothing.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;
import tacx.unified.communication.peripherals.profiles.FitnessMachineService;

public class MixedAccessor extends FTMSAccessor {
    private final Accessor fecAccessor;

    private final Accessor nativeAccessor;

    MixedAccessor(Peripheral peripheral, FitnessMachineService fitnessMachineService, Accessor fecAccessor, Accessor nativeAccessor) {
        super(peripheral, fitnessMachineService);
        this.fecAccessor = fecAccessor;
        this.nativeAccessor = nativeAccessor;
    }

    @Override
    public void setRoadFeel(RoadFeel roadFeel, int pressureCorrection) {
        // Any other FEC accessor, including null, fails the instanceof test, so road feel is then
        // silently ignored.
        if( fecAccessor instanceof NeoFECAccessor) {
            ((NeoFECAccessor) fecAccessor).setRoadFeel( roadFeel, pressureCorrection );
        }
    }

    public void startAlignment() {
        // Alignment is reached only through a Genius native accessor; with any other accessor, or
        // null, this does nothing.
        if( nativeAccessor instanceof GeniusAccessor) {
            ((GeniusAccessor) nativeAccessor).startAlignment();
        }
    }

    /**
     * Weight is ignored for FTMS control
     */
    @Override
    public void setWeight(double weight, double extraWeight) {
        // do nothing
    }
}

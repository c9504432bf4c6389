/*
 * Keeps the dashboard state for three brake modes on a Neo trainer and sends changes to the brake:
 * road feel (a surface type plus an intensity), isotonic (a power value) and isokinetic (a speed
 * setpoint). UI handlers such as onPowerPositionChanged turn a list position into a value and
 * store it if it changed. They then send it through a NeoFECAccessor taken from the peripheral
 * manager's brake peripheral and post updateNeoDashboard to the main thread. Events from the
 * peripheral this model registers with arrive in peripheralEventCreated and update the same fields
 * without sending anything back. Turning on any one mode clears the other two flags.
 */
package tacx.unified.communication.peripherals;

import java.util.UUID;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralDelegate;
import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.workout.PeripheralRoadFeelEvent;
import tacx.unified.event.workout.PeripheralTrainingSetpointEvent;
import tacx.unified.settings.UnitInfo;

public class NeoDashboardModel implements PeripheralDelegate {

    /**
     * Setpoint limits are whole km/h values: list position 0 is 16 km/h and position 14 is 30
     * km/h.
     */
    private static final int MIN_TRAINING_SETPOINT = 16;
    private static final int MAX_TRAINING_SETPOINT = 30;
    private static final int TRAINING_SETPOINT_STEP = 1;

    /**
     * Power is a percentage on a list of ten-point steps, so positions 0..10 map to 0..100.
     */
    private static final int MIN_POWER = 0;
    private static final int MAX_POWER = 100;
    private static final int POWER_STEP = 10;

    /**
     * Intensity uses the same scale as power: position × 10 gives the percentage.
     */
    private static final int MIN_INTENSITY = 0;
    private static final int MAX_INTENSITY = 100;
    private static final int INTENSITY_STEP = 10;

    static final RoadFeel DEFAULT_ROADFEEL = RoadFeel.CONCRETE_PLATES;
    /**
     * Mode flags. Every path that turns one of them on, whether from a handler or a device event,
     * clears the other two, so at most one is set.
     */
    private boolean roadfeel;
    private boolean isotonic;
    private boolean isokinetic;

    /**
     * Holds the current surface; it becomes SIMULATION_OFF when road feel is switched off.
     */
    private RoadFeel roadFeelType = DEFAULT_ROADFEEL ;

    /**
     * Setpoints are stored in km/h and divided by 3.6 to m/s before this unit formats them in the
     * user's chosen speed unit.
     */
    UnitInfo speedUnit = UnitInfo.infoForUnitType(UnitType.SPEED);

    static final int DEFAULT_INTENSITY = 100;
    static final int DEFAULT_TRAINING_SETPOINT = 17;
    private static final int DEFAULT_POWER = 0;

    private int intensityLevel = DEFAULT_INTENSITY;
    private int trainingsetpointValue = DEFAULT_TRAINING_SETPOINT;
    private int power = DEFAULT_POWER;

    // The setpoint is kept in km/h; it is sent as m/s multiplied by this factor
    private static final double TRAINING_SETPOINT_FACTOR = 20;

    /**
     * This is the peripheral the model listens to. Commands go instead to the peripheral manager's
     * brake peripheral, which is looked up again on every send.
     */
    final NeoFECPeripheral peripheral;

    final NeoDashboardDelegate dashboard;

    /**
     * Registers as a delegate before anything else so that device events reach
     * peripheralEventCreated. Then, if an accessor is available, it requests Neo-specific training
     * data and releases the accessor in finally even if the request throws.
     */
    public NeoDashboardModel(NeoFECPeripheral input, NeoDashboardDelegate delegate) {
        peripheral = input;
        dashboard = delegate;
        input.addDelegate(this);
        Accessor accessor = peripheral.getAccessor();
        if (accessor != null) {
            try {
                if (accessor instanceof NeoFECAccessor) {
                    NeoFECAccessor fecAccessor = (NeoFECAccessor) accessor;
                    fecAccessor.requestNeoManufactureSpecific2();
                }
            } finally {
                accessor.release();
            }
        }
    }

    public String getIntensityLevel() {
        return "" + intensityLevel;
    }

    public String getTrainingSetPointValue() {
        // Example: 18 km/h / 3.6 = 5.0 m/s, then formatted in the user's speed unit.
        return speedUnit.displayValue(trainingsetpointValue / 3.6);
    }

    public int getPower() {
        return power;
    }

    public String getSetpointError() {
        return InstanceManager.resourceManager().getStringByKey("error_trainingsetpoint");
    }

    public String getIntensityError() {
        return InstanceManager.resourceManager().getStringByKey("error_roadfeel");
    }

    public void onRoadTypeChanged(int position) {
        // Position comes from a list
        RoadFeel newFeel = RoadFeel.getRoadFeelType(position + 1);
        // Only a different road type is sent, so picking the current entry again sends nothing and
        // leaves the dashboard as it is.
        if (!roadFeelType.equals(newFeel)) {
            roadFeelType = newFeel;
            updateRoadFeel();
        }
    }

    public int getRoadFeelPosition() {
        // Inverse of onRoadTypeChanged: road feel value 1 is list position 0.
        return roadFeelType.getValue() - 1;
    }

    public int getTrainingSetPointPosition() {
        // Example: the default 17 km/h is position 1.
        return trainingsetpointValue - MIN_TRAINING_SETPOINT;
    }

    public String getTrainingSetPointValueAtPosition(int position) {
        // Position 0 of the list stands for MIN_TRAINING_SETPOINT km/h,
        // shown in the user's speed unit.
        int number = position + MIN_TRAINING_SETPOINT;
        return speedUnit.displayExtendedValue(number / 3.6);
    }

    public String getPowerValueAtPosition(int position) {
        // Example: position 4 gives "40" followed by the intensity unit string.
        position = position * POWER_STEP;
        return "" + position + InstanceManager.resourceManager().getStringByKey("intensity_unit");
    }

    public int getPowerPosition() {
        // Uses integer division, so a power of 35 set directly through onPowerChanged reports
        // position 3.
        return power / POWER_STEP;
    }

    public String getIntensityValueAtPosition(int position) {
        position = position * INTENSITY_STEP;
        return "" + position + InstanceManager.resourceManager().getStringByKey("intensity_unit");
    }

    public String getCurrentTrainingSetPoint() {
        return speedUnit.displayExtendedValue(trainingsetpointValue / 3.6);
    }

    public String getCurrentPower() {
        return power + InstanceManager.resourceManager().getStringByKey("intensity_unit");
    }

    public String getCurrentIntensity() {
        return getIntensityLevel();
    }

    /**
     * Clamps the power to the allowed range and sends it when it changed.
     *
     * @param power
     */
    public void onPowerChanged(int power) {
        if (power > MAX_POWER) {
            power = MAX_POWER;
        }
        if (power < MIN_POWER) {
            power = MIN_POWER;
        }
        // The dashboard refreshes even when the value did not change. So a clamped input of 120,
        // while power is already 100, still redraws the shown value.
        if (power != this.power) {
            this.power = power;
            updateIsotonic();
        }
        updateDashboard();
    }

    /**
     * Example: position 3 → 3 × 10 + 0 = 30. Positions past the list end are bounded by the clamp
     * in onPowerChanged.
     */
    public void onPowerPositionChanged(int position) {
        // Position comes from a list
        onPowerChanged(position * POWER_STEP + MIN_POWER);
    }

    public void onTrainingSetPointPositionChanged(int position) {
        // Position comes from a list plus minsetpoint
        int setpoint = position + MIN_TRAINING_SETPOINT;
        // There is no range check here. The setpoint is sent, with the current isokinetic flag,
        // only when it differs from the stored one.
        if (setpoint != trainingsetpointValue) {
            trainingsetpointValue = setpoint;
            updateIsokinetic();
        }

    }

    // Position comes from a list of 10%
    public void onIntensityPositionChanged(int position) {
        // Example: position 7 → 70%. The level goes to the brake together with the current road
        // type.
        int level = position * INTENSITY_STEP;
        if (intensityLevel != level) {
            intensityLevel = level;
            updateRoadFeel();
        }
    }

    public int getIntensityPosition() {
        return intensityLevel / INTENSITY_STEP;
    }

    public boolean isRoadFeelEnabled() {
        return roadfeel;
    }

    public void onRoadFeelEnabled(boolean selected) {
        // Turning road feel on restores the default surface and clears the other mode flags.
        // Turning it off selects SIMULATION_OFF. Both directions reset intensity to 100 and send
        // it.
        if (roadfeel != selected) {
            roadfeel = selected;
            if (roadfeel) {
                roadFeelType = DEFAULT_ROADFEEL;
                isotonic = false;
                isokinetic = false;
            } else {
                roadFeelType = RoadFeel.SIMULATION_OFF;
            }
            intensityLevel = DEFAULT_INTENSITY;
            updateRoadFeel();
        }

    }

    public boolean isIsokineticEnabled() {
        return isokinetic;
    }

    public void onIsokineticEnabled(boolean selected) {
        if (isokinetic != selected) {
            isokinetic = selected;
            if (isokinetic) {
                isotonic = false;
                roadfeel = false;
            }
            // The setpoint returns to 17 km/h both when isokinetic is enabled and when it is
            // disabled. The flag and the setpoint are sent together.
            trainingsetpointValue = DEFAULT_TRAINING_SETPOINT;
            updateIsokinetic();
        }
    }

    private void updateIsokinetic() {
        sendTrainingsetpoint(isokinetic, trainingsetpointValue);
        updateDashboard();
    }

    private void updateRoadFeel() {
        sendRoadFeel(roadFeelType, intensityLevel);
        updateDashboard();
    }

    private void updateIsotonic() {
        sendIsotonic(isotonic, power);
        // Model updates its own UI
        updateDashboard();
    }

    public boolean isIsotonicEnabled() {
        return isotonic;
    }

    public void onIsotonicEnabled(boolean selected) {
        // Unlike the other two modes, toggling isotonic keeps the stored power and sends it with
        // the new flag.
        if (isotonic != selected) {
            isotonic = selected;

            if (isotonic) {
                isokinetic = false;
                roadfeel = false;
            }
            updateIsotonic();
        }
    }


    /**
     * The int power is widened to double for changeIsotonic. The accessor is released in finally
     * after this single call.
     */
    private void sendIsotonic(boolean checked, double power) {
        // With no brake peripheral nothing is sent, and accessors that are not NeoFECAccessor are
        // skipped but still released.
        if (InstanceManager.peripheralManager().brakePeripheral() != null) {
            Accessor a = InstanceManager.peripheralManager().brakePeripheral().getAccessor();
            try {
                if (a instanceof NeoFECAccessor) {
                    NeoFECAccessor fecAccessor = (NeoFECAccessor) a;
                    fecAccessor.changeIsotonic(checked, power);
                }
            } finally {
                if (a != null)
                    a.release();
            }
        }
    }


    public void sendTrainingsetpoint(boolean checked, int setpoint) {
        if (InstanceManager.peripheralManager().brakePeripheral() != null) {
            Accessor a = InstanceManager.peripheralManager().brakePeripheral().getAccessor();
            try {
                if (a instanceof NeoFECAccessor) {
                    // Setpoint in km/h converted to m/s, times TRAINING_SETPOINT_FACTOR
                    int power = (int) ((setpoint / 3.6) * TRAINING_SETPOINT_FACTOR);
                    NeoFECAccessor fecAccessor = (NeoFECAccessor) a;
                    // Example: 17 km/h → 4.72 m/s × 20 = 94.44, truncated to 94; 18 km/h gives
                    // exactly 100.
                    fecAccessor.changeTrainingSetPoint(checked,power);
                }
            } finally {
                if (a != null)
                    a.release();
            }
        }
    }

    private void sendRoadFeel(RoadFeel roadfeel, int intensity) {
        if (InstanceManager.peripheralManager().brakePeripheral() != null) {
            Accessor a = InstanceManager.peripheralManager().brakePeripheral().getAccessor();
            try {
                if (a instanceof NeoFECAccessor) {
                    NeoFECAccessor fecAccessor = (NeoFECAccessor) a;
                    fecAccessor.setRoadFeel(roadfeel, intensity);
                }
            } finally {
                if (a != null)
                    a.release();
            }
        }
    }

    /**
     * The connection callbacks are empty; this model reacts only to peripheralEventCreated.
     */
    @Override
    public void peripheralCharacteristicChanged(Peripheral peripheral, UUID serviceUuid, byte[] updatedUDValue) {
    }

    @Override
    public void peripheralSelected(Peripheral peripheral) {

    }

    @Override
    public void peripheralDeselected(Peripheral peripheral) {

    }

    @Override
    public void peripheralConnecting(Peripheral peripheral) {

    }

    @Override
    public void peripheralConnected(Peripheral peripheral) {

    }

    @Override
    public void peripheralDisconnected(Peripheral peripheral) {

    }

    @Override
    public void peripheralReady(Peripheral peripheral) {

    }

    @Override
    public void peripheralDidFailToConnect(Peripheral peripheral, int errorCode) {

    }

    @Override
    public void peripheralUpdated(Peripheral peripheral) {

    }

    @Override
    public void peripheralCalibrationStateChanged(Peripheral peripheralID, CalibrationState calibrationState) {

    }

    @Override
    public void peripheral(Peripheral peripheral, double latitude) {

    }

    @Override
    public void peripheral(Peripheral peripheral, String characteristic) {

    }

    @Override
    public void peripheralUnableToSubscribe(Peripheral peripheralID, UUID serviceID, UUID characteristicID) {

    }

    @Override
    public void peripheralEventCreated(Peripheral peripheral, BaseEvent event) {
        if (event instanceof PeripheralRoadFeelEvent) {
            PeripheralRoadFeelEvent roadfeel = (PeripheralRoadFeelEvent) event;
            // Assigns the event's enabled flag and tests it in one step. A disabled event turns
            // road feel off but keeps the last surface and intensity.
            if (this.roadfeel = roadfeel.isEnabled()) {
                roadFeelType = roadfeel.getRoadFeelType();
                intensityLevel = roadfeel.getIntensity();
                // If roadfeel is enabled. The other modes are not.
                isotonic = false;
                isokinetic = false;
            }
            updateDashboard();
        }
        if (event instanceof PeripheralTrainingSetpointEvent) {
            PeripheralTrainingSetpointEvent setpointEvent = (PeripheralTrainingSetpointEvent) event;
            isokinetic = setpointEvent.isEnable();
            if (isIsokineticEnabled()) {
                double powerD = setpointEvent.getSetpoint();
                // Inverse of sendTrainingsetpoint, rounded up to undo its truncation: 94 × 3.6 /
                // 20 = 16.92 → 17, and 166 → 29.88 → 30.
                trainingsetpointValue = (int) Math.ceil(powerD * 3.6 / TRAINING_SETPOINT_FACTOR);
            }

            if (this.isokinetic) {
                isotonic = false;
                roadfeel = false;
            }
            // State taken from device events is only displayed; it is never sent back to the
            // brake.
            updateDashboard();
        }
    }

    private void updateDashboard() {
        // Posts the refresh to the main thread, whichever thread changed the state.
        InstanceManager.threadManager().runOnMain(dashboard::updateNeoDashboard);
    }

    public int getMaxIntensityPositions() {
        // These give 10 for intensity and for power, and 14 for the setpoint, which is the
        // position of 30 km/h.
        return MAX_INTENSITY / INTENSITY_STEP;
    }

    public int getMaxPowerPositions() {
        return (MAX_POWER - MIN_POWER) / POWER_STEP;
    }

    public int getMaxSetpointPositions() {
        return MAX_TRAINING_SETPOINT - MIN_TRAINING_SETPOINT;
    }
}

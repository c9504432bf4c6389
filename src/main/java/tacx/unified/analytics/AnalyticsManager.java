/*
 * Turns app and connection happenings into named analytics events and passes them to a replaceable
 * AnalyticsWrapper. Each public method builds a ParameterBuilder for one Event and fills it from
 * its arguments or from the shared InstanceManager. logEvent then hands the event name and the
 * parameter map to the wrapper. A map of start stamps lets a later event report elapsed
 * milliseconds: a connect call stamps a peripheral or Bluetooth device, and a following connected,
 * discovered or subscribed call reads the gap. The training and workout methods also write a line
 * to the crash reporter.
 */
package tacx.unified.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tacx.unified.InstanceManager;
import tacx.unified.base.TrainingType;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Peripheral;

public class AnalyticsManager {

    /**
     * Start stamps in milliseconds, keyed by the peripheral or device wrapper and compared by
     * equals and hashCode; synchronizedMap makes each single map call take the map's lock.
     */
    private final Map<Object, Long> mTimes;
    private final ThreadManager mThreadManager;
    /**
     * Never null: it starts as the no-op default and setWrapper ignores null, so logEvent and
     * setUserID call it without a check.
     */
    private AnalyticsWrapper mAnalyticsWrapper;

    public AnalyticsManager(final ThreadManager threadManager) {
        mTimes = Collections.synchronizedMap(new HashMap<Object, Long>());
        mThreadManager = threadManager;
        mAnalyticsWrapper = new DefaultAnalyticsWrapper();
    }

    public void setWrapper(final AnalyticsWrapper wrapper) {
        // A null wrapper leaves the current one in place, which lets
        // InstanceManager.setThreadManager pass the previous manager's wrapper to a freshly built
        // manager.
        if (wrapper != null) {
            mAnalyticsWrapper = wrapper;
        }
    }

    public AnalyticsWrapper getAnalyticsWrapper() {
        return mAnalyticsWrapper;
    }

    public void logEvent(ParameterBuilder builder) {
        // The event name is the lowercased enum constant, so Event.STOP_WORKOUT becomes
        // "stop_workout"; the map passed is the builder's own map.
        mAnalyticsWrapper.logEvent(builder.getEvent().toString(), builder.getParameters());
    }

    public void startFreeTraining(TrainingType trainingType) {
        ParameterBuilder builder = new ParameterBuilder(Event.START_FREE_TRAINING);
        builder.setTraining(trainingType);
        // Needs a selected brake peripheral on the shared InstanceManager, because setPeripheral
        // reads its class name; stopFreeTraining and stopWorkout have the same need.
        builder.setPeripheral(InstanceManager.peripheralManager().selectedBrakePeripheral());
        logEvent(builder);

        // Needs a crash reporter on the shared InstanceManager, and an instance built by
        // emptySharedInstance has none.
        InstanceManager.crashReporterManager().log("start free training " + trainingType.toString());
    }

    public void stopFreeTraining(TrainingType trainingType, long duration, boolean saved) {
        ParameterBuilder builder = new ParameterBuilder(Event.STOP_FREE_TRAINING);
        builder.setTraining(trainingType);
        builder.setPeripheral(InstanceManager.peripheralManager().selectedBrakePeripheral());
        logEvent(builder);

        InstanceManager.crashReporterManager().log("stop free training");
    }

    public void loadWorkout(TrainingType trainingType) {
        ParameterBuilder builder = new ParameterBuilder(Event.LOAD_WORKOUT);
        builder.setTraining(trainingType);
        logEvent(builder);

        InstanceManager.crashReporterManager().log("load workout "+trainingType.toString());
    }

    public void startWorkout(TrainingType trainingType) {
        ParameterBuilder builder = new ParameterBuilder(Event.START_WORKOUT);
        builder.setTraining(trainingType);
        logEvent(builder);

        InstanceManager.crashReporterManager().log("start workout "+trainingType.toString());
    }

    public void stopWorkout(TrainingType trainingType, long duration, boolean workoutCompleted, boolean saved)  {
        ParameterBuilder builder = new ParameterBuilder(Event.STOP_WORKOUT);
        builder.setTraining(trainingType);
        builder.setWorkoutCompleted(workoutCompleted);
        builder.setPeripheral(InstanceManager.peripheralManager().selectedBrakePeripheral());
        logEvent(builder);

        InstanceManager.crashReporterManager().log("stop workout "+trainingType.toString());
    }

    public void viewScreen(SCREEN screen) {
        ParameterBuilder builder = new ParameterBuilder(Event.SCREEN_VIEW);
        builder.addParameter(Parameter.SCREEN_NAME, screen.toString());
        logEvent(builder);
    }

    public void setUserID(String userId) {
        mAnalyticsWrapper.setUserID(userId);
    }

    public void selectedPeripheral(Peripheral peripheral) {
        // A null peripheral is ignored here and in every other peripheral and Bluetooth method, so
        // no event is sent for it.
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_SELECTED);
        builder.setPeripheral(peripheral);
        builder.setConnectionType(peripheral.getConnectionType());
        logEvent(builder);
    }

    public void connectingPeripheral(Peripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_CONNECTING);
        // Stamps the connect start; peripheralConnected later turns the stamp into a TIME value
        // and drops it.
        startTime(peripheral);
        builder.setPeripheral(peripheral);
        builder.setConnectionType(peripheral.getConnectionType());
    }

    public void deselectedPeripheral(Peripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_DESELECTED);
        builder.setPeripheral(peripheral);
        logEvent(builder);
    }

    public void peripheralConnected(Peripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_CONNECTED);
        builder.setPeripheral(peripheral);
        builder.setConnectionType(peripheral.getConnectionType());
        // Adds TIME only if connectingPeripheral stamped this peripheral. For example, a stamp at
        // 5000 ms and a connect at 7300 ms gives 2300, and the stamp is removed, so a reconnect
        // needs a fresh start.
        addTimeParameter(builder, peripheral, true);
        logEvent(builder);
    }

    public void peripheralDisconnected(Peripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_DISCONNECTED);
        builder.setPeripheral(peripheral);
        builder.setConnectionType(peripheral.getConnectionType());
        // A peripheral that disconnects while still selected reports by_user 0, and one already
        // deselected reports 1.
        builder.setByUser(!peripheral.isSelected());
        logEvent(builder);
    }

    public void peripheralDiscovered(Peripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_DISCOVERED);
        builder.setPeripheral(peripheral);
        logEvent(builder);
    }

    public void peripheralFailedToConnect(Peripheral peripheral, int tries) {
        if (peripheral == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.PERIPHERAL_FAILED_TO_CONNECT);
        builder.setPeripheral(peripheral);
        builder.setConnectionType(peripheral.getConnectionType());
        builder.setConnectionTries(tries);
        logEvent(builder);
    }

    // bluetooth analytics
    public synchronized void bluetoothConnected(BluetoothRemoteDeviceWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.BLUETOOTH_CONNECTED);
        // Stamps the device wrapper; the services-discovered and subscribed events both measure
        // from this moment.
        startTime(wrapper);

        logEvent(builder);
    }

    public synchronized void bluetoothServiceDiscovered(BluetoothRemoteDeviceWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.BLUETOOTH_SERVICES_DISCOVERED);
        // false keeps the stamp, so the later subscribed event still measures from the connect and
        // not from discovery.
        addTimeParameter(builder, wrapper, false);

        logEvent(builder);
    }

    public synchronized void bluetoothServiceSubscribed(BluetoothRemoteDeviceWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        ParameterBuilder builder = new ParameterBuilder(Event.BLUETOOTH_SERVICE_SUBSCRIBED);
        // true drops the stamp after use, so a new bluetoothConnected is needed before the next
        // timing.
        addTimeParameter(builder, wrapper, true);

        logEvent(builder);
    }

    private void addTimeParameter(ParameterBuilder builder, Object object, boolean remove) {
        if (!mTimes.containsKey(object)) {
            return;
        }

        // If nothing was stamped, no TIME is added and no error is raised. Otherwise elapsed is
        // now minus the stamp: a stamp of 1000 and a now of 1450 adds TIME 450.
        long time = System.currentTimeMillis();
        time -= mTimes.get(object);

        builder.addParameter(Parameter.TIME, time);

        if (remove) {
            mTimes.remove(object);
        }
    }

    private void startTime(Object object) {
        long currentTime = System.currentTimeMillis();
        // A second stamp for the same object replaces the first, so timing restarts from the
        // latest call.
        mTimes.put(object, currentTime);
    }

    public void logActivityDetailOpen() {
        viewScreen(SCREEN.ACTIVITY_DETAIL);
    }

    /**
     * The constant names become event names through the lowercasing toString.
     */
    public enum Event {
        SELECT_CONTENT,
        SCREEN_VIEW,
        START_FREE_TRAINING,
        STOP_FREE_TRAINING,
        LOAD_WORKOUT,
        START_WORKOUT,
        STOP_WORKOUT,
        PERIPHERAL_DISCOVERED,
        PERIPHERAL_SELECTED,
        PERIPHERAL_CONNECTING,
        PERIPHERAL_CONNECTED,
        PERIPHERAL_FAILED_TO_CONNECT,
        PERIPHERAL_DESELECTED,
        PERIPHERAL_DISCONNECTED,

        BLUETOOTH_CONNECTED,
        BLUETOOTH_SERVICES_DISCOVERED,
        BLUETOOTH_SERVICE_SUBSCRIBED;

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    public enum SCREEN {
        HELP,
        ACTIVITY_DETAIL;

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    /**
     * The lowercased names become the keys of the parameter map, so CONNECTING_TRIES gives
     * "connecting_tries".
     */
    public enum Parameter {
        ITEM_NAME,
        VALUE,
        CONTENT_TYPE,
        ITEM_ID,
        PERIPHERAL_TYPE,
        WORKOUT_COMPLETED,
        SAVED,
        TRAINING_TYPE,
        CONNECTION_TYPE,
        SCREEN_NAME,
        BY_USER,
        CONNECTING_TRIES,
        TIME,
        SUCCESS;

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }
}

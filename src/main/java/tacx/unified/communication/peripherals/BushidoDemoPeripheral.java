/*
 * Simulates a Bushido trainer for demo use with no radio link. connect marks the peripheral
 * connected and runs onConnected and onReady itself. onConnected starts a timer that random-walks
 * speed, cadence, heart rate and power every second and sends them as events along with a random
 * RSSI. disconnect and onDidFailToConnect cancel that timer, and the capability list is fixed
 * rather than taken from a profile.
 */
package tacx.unified.communication.peripherals;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.mock.MockRemoteDevice;
import tacx.unified.event.RssiEvent;
import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

public class BushidoDemoPeripheral extends BushidoPeripheral {

    private TimerTask _mockUpdateTask;
    private Timer _mockUpdateTimer;

    private boolean connected = false;

    private int wattValue = 0;
    private double speedValue = 0;
    private int rpmValue = 0;
    private int hrValue = 0;

    private final Random random;

    /**
     * Returned both as the name and as the address.
     */
    String name = "Tacx Demo";

    private static final int HR_MIN = 1;
    private static final int HR_MAX = 205;

    private static final double SPEED_MIN = 0;
    private static final double SPEED_MAX = 16.666666666666668;

    private static final int WATT_MIN = 100;
    private static final int WATT_MAX = 400;

    private static final int RPM_MIN = 0;
    private static final int RPM_MAX = 100;

    public BushidoDemoPeripheral() {
        super(new BluetoothRemoteDeviceWrapper(new MockRemoteDevice("2","demo"), "demo"));

        random = new Random();

        // Start values keep a margin inside each range: rpm 0 to 89, power nextInt(290)+105 gives
        // 105 to 394, heart rate nextInt(194)+6 gives 6 to 199, and speed runs from 5 to just
        // under about 11.67.
        rpmValue  = random.nextInt(90);
        wattValue = random.nextInt(WATT_MAX - WATT_MIN - 10) + WATT_MIN + 5;
        hrValue   = random.nextInt(HR_MAX - HR_MIN - 10) + HR_MIN + 5;
        speedValue= random.nextDouble() * (SPEED_MAX - SPEED_MIN - 10) + SPEED_MIN + 5;
    }

    @Override
    public Capability[] getCapabilities() {
        return new Capability[] {
                Capability.SET_FORCE,
                Capability.GET_SPEED,
                Capability.GET_WATT,
                Capability.GET_RPM,
                Capability.GET_HEART_RATE,
                Capability.ANT_CONNECTION,
                Capability.CYCLING
        };
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAddress() {
        return name;
    }

    @Override
    public boolean isConnected() {
        return isConnectedFromThisPeripheral();
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public boolean isReadying() {
        return false;
    }

    @Override
    public boolean isReady() {
        return isConnectedFromThisPeripheral();
    }

    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    public void connect() {
        setStateConnected(true);

        // Passes null as the wrapper because no real device stands behind this connection.
        onConnected(null);

        onReady(null);
    }

    @Override
    public void onConnected(RemoteDeviceWrapper deviceWrapper) {

        _mockUpdateTask = new TimerTask() {
            @Override
            public void run() {
                mockUpdate();
            }
        };
        _mockUpdateTimer = new Timer();
        // First update after 1000 ms, then every 1000 ms until the timer is cancelled.
        _mockUpdateTimer.schedule(_mockUpdateTask, 1000,1000);

        super.onConnected(deviceWrapper);
    }

    @Override
    public void disconnect() {
        connected = false;
        onDisconnected(null);
    }

    @Override
    public void onDisconnected(RemoteDeviceWrapper deviceWrapper) {
        // The timer is nulled after cancelling, so a later call here or in onDidFailToConnect
        // finds nothing to cancel.
        if (_mockUpdateTimer!=null) _mockUpdateTimer.cancel();
        _mockUpdateTimer = null;

        super.onDisconnected(deviceWrapper);
    }

    public void onDidFailToConnect() {
        if (_mockUpdateTimer!=null) _mockUpdateTimer.cancel();
        _mockUpdateTimer = null;

        super.onDidFailToConnect(1);
    }

    public void startCalibration() {
    }


    public void mockUpdate() {

        // Stops emitting once isConnectedFromThisPeripheral reports a disconnect, even if a timer
        // tick is still pending.
        if (!isConnected()) return;

        // Each tick moves rpm and heart rate by -1, 0 or +1, power by -10 to +10 and speed by -0.5
        // to +0.5, then clamps to the bounds; for example, power 395 plus 10 becomes 400.
        rpmValue += random.nextInt(3) - 1;
        rpmValue = Math.max(RPM_MIN, Math.min(RPM_MAX, rpmValue));
        wattValue += random.nextInt(21) - 10;
        wattValue = Math.max(WATT_MIN, Math.min(WATT_MAX, wattValue));
        hrValue += random.nextInt(3) - 1;
        hrValue = Math.max(HR_MIN, Math.min(HR_MAX, hrValue));
        speedValue += random.nextDouble() * 1.0 - .5;
        speedValue = Math.max(SPEED_MIN, Math.min(SPEED_MAX, speedValue));

        sendEvent(new SpeedEvent(speedValue), null);
        sendEvent(new RpmEvent(rpmValue), null);
        sendEvent(new HrEvent(hrValue), null);
        sendEvent(new WattEvent(wattValue), null);
        sendEvent(new RssiEvent(random.nextInt(6), this), null);


    }

    public PeripheralType getPeripheralType() {
        return PeripheralType.DEMO;
    }

}

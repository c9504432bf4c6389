/*
 * Checks FTMS records against their byte layout. Indoor bike data is decoded and encoded by its
 * flags, and control point requests are encoded at fixed lengths. Status and control point replies
 * are dispatched by op code through registries built per test, which give null when no registered
 * class matches.
 */
package tacx.unified.communication.datamessages.ftms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import org.junit.Test;

/** Bluetooth Fitness Machine Service records, bytes laid out as the FTMS specification publishes them. */
public class FtmsMessagesTest {
    /**
     * Unregistered, so it is used only where the class is named or a length is given.
     */
    private final AntBytes antBytes = new AntBytesImpl();

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void decodesIndoorBikeDataByItsFlags() {
        // flags 0x0264: speed (bit 0 clear), cadence, resistance level, power, heart rate;
        // 25.00 km/h, 90 rpm (180 x 0.5), level 20, -12 W, 140 bpm
        IndoorBikeData data = antBytes.instanceFromAntBytes(IndoorBikeData.class,
                bytes(0x64, 0x02, 0xC4, 0x09, 0xB4, 0x00, 0x14, 0x00, 0xF4, 0xFF, 0x8C));
        // Flags 64 02 set bits 2, 5, 6 and 9 and leave bit 0 clear, which here means speed is
        // present. The speed C4 09 = 2500 hundredths of km/h, and the getter returns 2500 / 360 ≈
        // 6.94, which is 25 km/h in m/s.
        assertEquals(2500 / 360.0, data.getInstantaneousSpeed(), 1e-9);
        assertFalse(data.averageSpeedPresent);
        // The raw B4 00 = 180 counts half-rpm steps, which gives 90.
        assertEquals(90, data.getInstantaneousCadence());
        assertEquals(20, data.resistanceLevel);
        // F4 FF read as signed 16 bits is -12.
        assertEquals(-12, data.getInstantaneousPower());
        assertTrue(data.heartRatepresent);
        assertEquals(140, data.heartRate);
        // No energy flag is set, so totalEnergy stays 0.
        assertEquals(0, data.totalEnergy);
    }

    @Test
    public void encodesIndoorBikeDataWithPresentFieldsOnly() {
        IndoorBikeData data = new IndoorBikeData();
        data.setInstantaneousSpeed(10);
        data.setInstantaneousCadence(90);
        data.setInstantaneousPower(250);
        // Flags 0x0044 mark cadence and power, and bit 0 is clear for speed. 10 m/s is stored as
        // 3600 (10 0E), cadence 90 as 180 (B4 00) and power 250 as FA 00, eight bytes in all.
        assertArrayEquals(bytes(0x44, 0x00, 0x10, 0x0E, 0xB4, 0x00, 0xFA, 0x00), antBytes.toAntBytes(data, 8));
    }

    @Test
    public void encodesControlPointRequestsInTheirLengths() {
        // the lengths FitnessMachineService writes them with
        assertArrayEquals(bytes(0x05, 0xFA, 0x00), antBytes.toAntBytes(new SetTargetPower(250), 3));
        // -2.5 in 0.1 steps is -25, written as 0xFFE7 (E7 FF) after op code 0x03.
        assertArrayEquals(bytes(0x03, 0xE7, 0xFF), antBytes.toAntBytes(new SetTargetInclination(-2.5), 3));
        // 5.5 in 0.1 steps is 55 = 0x37, a single byte after op code 0x04.
        assertArrayEquals(bytes(0x04, 0x37), antBytes.toAntBytes(new SetTargetResistanceLevel(5.5), 2));
    }

    @Test
    public void dispatchesStatusNotificationsAndSpinDownWithoutTime() {
        AntBytes status = new AntBytesImpl();
        for (Class<?> c : new Class<?>[] {TargetPowerChanged.class, TargetResistanceLevelChanged.class,
                IndoorBikeSimulationParametersChanged.class, TargetInclinationChanged.class,
                WheelCircumferenceChanged.class, Reset.class, SpinDownStatus.class, ControlLost.class}) {
            status.register(c);
        }
        // 0x08 picks TargetPowerChanged, and 2C 01 gives 300.
        assertEquals(300, ((TargetPowerChanged) status.fromAntBytes(bytes(0x08, 0x2C, 0x01))).watt);
        // A single 0xFF byte is enough to pick ControlLost.
        assertTrue(status.fromAntBytes(bytes(0xFF)) instanceof ControlLost);
        // the standard spin down status carries no time after the status byte
        SpinDownStatus spinDown = (SpinDownStatus) status.fromAntBytes(bytes(0x14, 0x01));
        assertEquals(1, spinDown.getStatus());
        // Nothing follows the status byte, so the time array is empty and getTime gives 0.
        assertEquals(0, spinDown.time.length);
        assertEquals(0, spinDown.getTime());
    }

    @Test
    public void matchesSpinDownResponseByRequestCodeOnly() {
        AntBytes controlPoint = new AntBytesImpl();
        controlPoint.register(SpindownControlResponse.class);
        // response to spin down control (0x13), success, target speeds 10.00 and 20.00 km/h
        SpindownControlResponse response = (SpindownControlResponse) controlPoint.fromAntBytes(
                bytes(0x80, 0x13, 0x01, 0xE8, 0x03, 0xD0, 0x07));
        // 0x80 with request code 0x13 picks the class. E8 03 = 1000 and D0 07 = 2000 hundredths of
        // km/h.
        assertEquals(1, response.resultCode);
        assertEquals(1000, response.targetSpeedLow);
        assertEquals(2000, response.targetSpeedHigh);
        // response to set target power: not this class, read as a plain FTMSResponse as FitnessMachineService does
        byte[] other = bytes(0x80, 0x05, 0x01);
        // The leading byte is again 0x80, but request code 0x05 does not match the only registered
        // class.
        assertNull(controlPoint.fromAntBytes(other));
        FTMSResponse plain = antBytes.instanceFromAntBytes(FTMSResponse.class, other);
        assertEquals(5, plain.requestCode);
        assertEquals(1, plain.resultCode);
    }
}

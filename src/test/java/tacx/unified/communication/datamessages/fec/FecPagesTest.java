/*
 * Checks FE-C page decoding and encoding against fixed bytes. fecProfileAntBytes builds a fresh
 * registry of the pages on every call, so the first byte, the page number, picks the class and no
 * test shares registry state. One test encodes through AntBytesHelper, which wraps a page in a
 * full ANT message.
 */
package tacx.unified.communication.datamessages.fec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import org.junit.Test;
import tacx.unified.communication.util.AntBytesHelper;

/** ANT+ FE-C data pages, bytes laid out as the FE-C profile publishes them. */
public class FecPagesTest {

    /** The pages FECProfile registers. */
    private static AntBytes fecProfileAntBytes() {
        // A new instance on each call, so registrations never carry over between tests.
        AntBytes antBytes = new AntBytesImpl();
        for (Class<?> c : new Class<?>[] {GeneralData.class, TrainerData.class, ManufacturerInformation.class,
                ProductInformation.class, CommandStatusData.class, FECapabilities.class, CalibrationRequest.class,
                CalibrationProgress.class, CommonData.class, UserConfiguration.class, TargetPower.class,
                BasicResistance.class, WindResistance.class, TrackResistance.class}) {
            antBytes.register(c);
        }
        return antBytes;
    }

    /**
     * Keeps the low 8 bits of each int so bytes can be written as unsigned hex.
     */
    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void decodesGeneralFeData() {
        // page 16: type 25 (trainer), 20 s, 100 m, 6.000 m/s, 140 bpm; byte 7: virtual speed (bit 3), READY (bits 4-6)
        GeneralData data = (GeneralData) fecProfileAntBytes().fromAntBytes(
                bytes(0x10, 0x19, 0x50, 0x64, 0x70, 0x17, 0x8C, 0x28));
        assertEquals(25, data.type);
        // The raw 0x50 = 80 counts quarter seconds: 80 × 0.25 = 20 s.
        assertEquals(80, data.elapsedTime);
        assertEquals(100, data.distance);
        // 70 17 little-endian is 0x1770 = 6000 thousandths of a metre per second.
        assertEquals(6000, data.speed);
        assertEquals(140, data.bpm);
        // Byte 7 is 0x28 = 0010 1000. Bit 3 sets virtual speed, and bits 4-6 hold 2, which
        // getFeState maps to READY.
        assertEquals(1, data.virtualSpeed);
        assertEquals(GeneralData.FeState.READY, data.getFeState());
    }

    @Test
    public void decodesSpecificTrainerData() {
        // page 25: event 5, 90 rpm, accumulated 0x1234 W, 300 W in byte 5 + low nibble of byte 6,
        // byte 6 bit 6 user configuration required, byte 7: power too low (bits 0-1), IN_USE (bits 4-6), lap (bit 7)
        TrainerData data = (TrainerData) fecProfileAntBytes().fromAntBytes(
                bytes(0x19, 0x05, 0x5A, 0x34, 0x12, 0x2C, 0x41, 0xB1));
        assertEquals(5, data.updateEventCount);
        assertEquals(90, data.cadence);
        assertEquals(0x1234, data.accumulatedPower);
        // 300 = 0x12C. Byte 5 gives the low 8 bits 0x2C, and the low nibble 1 of byte 6 gives the
        // high 4 bits.
        assertEquals(300, data.instantaneousPower);
        // The high nibble of byte 6 is 0x4, which sets only bit 6, so the two calibration flags
        // read 0.
        assertEquals(1, data.userConfigurationRequired);
        assertEquals(0, data.bicycleResistanceCalibrationRequired);
        assertEquals(0, data.bicyclePowerCalibrationRequired);
        // Byte 7 is 0xB1 = 1011 0001: bits 0-1 give 1, bits 4-6 give state 3, and bit 7 gives the
        // lap toggle.
        assertEquals(1, data.targetPowerLimits);
        assertEquals(3, data.state);
        assertEquals(1, data.lapToggle);
    }

    @Test
    public void encodesTrainerDataAsWrappedAcknowledgedMessage() {
        byte[] message = new AntBytesHelper(new AntBytesImpl()).fecCadencePower(90, 300);
        // A4, length 9, 0x4F and 0x05 come before the eight page bytes, where 300 W is 2C 01. The
        // last byte 0x89 is the XOR of every byte before it.
        assertArrayEquals(bytes(0xA4, 0x09, 0x4F, 0x05, 0x19, 0x00, 0x5A, 0x00, 0x00, 0x2C, 0x01, 0x00, 0x89), message);
    }

    @Test
    public void encodesUserConfigurationWithBicycleWeightAcrossBytes() {
        UserConfiguration configuration = new UserConfiguration();
        configuration.setUserWeight(75.0);
        configuration.setBicycleWeight(10.0);
        // 75 kg is 7500 = 0x1D4C, written 4C 1D. 10 kg is 200 = 0xC8: its low nibble 8 makes byte
        // 4 0x80, and its high bits make byte 5 0x0C. 0.7 m is 70 = 0x46.
        configuration.setBicycleDiameter(0.7);
        // 7500 x 0.01 kg; byte 3 reserved; 200 x 0.05 kg: low nibble in byte 4 bits 4-7, high byte in byte 5; 70 cm
        assertArrayEquals(bytes(0x37, 0x4C, 0x1D, 0xFF, 0x80, 0x0C, 0x46, 0x00), new AntBytesImpl().toAntBytes(configuration));
    }

    @Test
    public void pageNotRegisteredGivesNull() {
        // page 0x52 is not an FE-C page: FECProfile hands it on undecoded
        assertNull(fecProfileAntBytes().fromAntBytes(bytes(0x52, 0, 0, 0, 0, 0, 0, 0)));
    }
}

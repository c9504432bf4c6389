/*
 * Checks that the AntBytes codec turns fixed byte arrays into heart rate, cycling power, ANT
 * channel, secure DFU and Bushido bootloader messages, and for some encodes them back. A test
 * either names the class to build with instanceFromAntBytes, or registers a set of classes on its
 * own AntBytesImpl and lets fromAntBytes pick one by the leading bytes, getting null when none
 * matches. Encodings are compared byte for byte, and multi-byte numbers in the arrays are
 * little-endian.
 */
package tacx.unified.communication.datamessages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import org.junit.Test;
import tacx.unified.communication.ant.antmessages.ChannelID;
import tacx.unified.communication.ant.antmessages.ChannelResponse;
import tacx.unified.communication.ant.antmessages.ChannelStatus;
import tacx.unified.communication.datamessages.bushido.BootloaderRestart;
import tacx.unified.communication.datamessages.bushido.BushidoBurst;
import tacx.unified.communication.datamessages.bushido.EnterBootloader;
import tacx.unified.communication.datamessages.bushido.ProgramData;
import tacx.unified.communication.datamessages.bushido.ProgramStart;
import tacx.unified.communication.datamessages.cycling_power.CyclingPowerMeasurement;
import tacx.unified.communication.datamessages.cycling_power.CyclingPowerOffsetResponse;
import tacx.unified.communication.datamessages.dfu.CreateObject;
import tacx.unified.communication.datamessages.dfu.ObjectChecksum;
import tacx.unified.communication.datamessages.dfu.ObjectInfo;
import tacx.unified.communication.datamessages.hr.HeartRateMeasurement;
import tacx.unified.communication.datamessages.hr.HrPage0;
import tacx.unified.communication.datamessages.hr.HrPage4;
import tacx.unified.communication.datamessages.hr.HrPage4Toggled;

/**
 * Heart rate, cycling power, ANT serial and Nordic DFU messages, bytes laid out as their published specifications
 * give them.
 */
public class SensorAndSerialMessagesTest {
    /**
     * Has no classes registered, so it serves only calls that name the class to build.
     */
    private final AntBytes antBytes = new AntBytesImpl();

    /**
     * Keeps the low 8 bits of each int so bytes can be written as unsigned hex: 0xFF becomes -1
     * and 0xAF becomes -81.
     */
    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void decodesHeartRateMeasurementWith8BitValue() {
        // flags: 8-bit value, sensor contact supported and detected; 72 bpm
        HeartRateMeasurement hr = antBytes.instanceFromAntBytes(HeartRateMeasurement.class, bytes(0x06, 0x48));
        // Flags 0x06 leave bit 0 clear, so the value is the single byte 0x48 = 72.
        assertFalse(hr.heartRateValueFormat);
        assertTrue(hr.sensorContactDetected);
        assertEquals(72, hr.getHeartRateMeasurementValue());
        // No RR flag is set, so RRInterval keeps its default of 0.
        assertEquals(0, hr.RRInterval);
    }

    @Test
    public void decodesHeartRateMeasurementWith16BitValueEnergyAndRrInterval() {
        // flags: 16-bit value, energy expended, RR interval; 175 bpm, 16 kJ, 1024/1024 s
        HeartRateMeasurement hr = antBytes.instanceFromAntBytes(HeartRateMeasurement.class,
                bytes(0x19, 0xAF, 0x00, 0x10, 0x00, 0x00, 0x04));
        // Flags 0x19 set bits 0, 3 and 4, and the fields follow as AF 00 = 175, 10 00 = 16 and 00
        // 04 = 0x0400 = 1024.
        assertEquals(175, hr.getHeartRateMeasurementValue());
        assertEquals(16, hr.energyExpended);
        assertEquals(1024, hr.RRInterval);
    }

    @Test
    public void dispatchesAntHeartRatePagesByPageAndToggleBit() {
        // A local registry that shadows the field and holds only the three HR pages.
        AntBytes antBytes = new AntBytesImpl();
        antBytes.register(HrPage0.class);
        antBytes.register(HrPage4.class);
        antBytes.register(HrPage4Toggled.class);
        // page 4 with the toggle bit: manufacturer specific bytes 1-3, event time 1024/1024 s, 42 beats, 72 bpm
        HrPage4Toggled page = (HrPage4Toggled) antBytes.fromAntBytes(bytes(0x84, 0x12, 0x34, 0x56, 0x00, 0x04, 0x2A, 0x48));
        // The first byte 0x84 is page 4 with bit 7 set, so fromAntBytes picks HrPage4Toggled over
        // HrPage4. Then 00 04 gives 1024, 0x2A gives 42 and 0x48 gives 72.
        assertEquals(1024, page.heartBeatEventTime);
        assertEquals(42, page.heartBeatCount);
        assertEquals(72, page.computedHeartRate);
    }

    @Test
    public void decodesCyclingPowerMeasurementWithNegativePowerAndRevolutionData() {
        // flags: wheel and crank revolution data; -10 W; 100 wheel revolutions at 2048/2048 s, 10 crank at 1024/1024 s
        CyclingPowerMeasurement cpm = antBytes.instanceFromAntBytes(CyclingPowerMeasurement.class,
                bytes(0x30, 0x00, 0xF6, 0xFF, 0x64, 0x00, 0x00, 0x00, 0x00, 0x08, 0x0A, 0x00, 0x00, 0x04));
        // Flags 30 00 set bits 4 and 5. F6 FF read as a signed 16-bit value is -10, the wheel
        // count takes four bytes (64 00 00 00 = 100), and the event times 00 08 and 00 04 give
        // 2048 and 1024.
        assertEquals(-10, cpm.instantaneousPower);
        assertEquals(100, cpm.cumulativeWheelRevolutions);
        assertEquals(2048, cpm.cumulativeWheelEventTime);
        assertEquals(10, cpm.cumulativeCrankRevolutions);
        assertEquals(1024, cpm.cumulativeCrankEventTime);
        // Pedal power balance is not flagged, so it stays 0.
        assertEquals(0, cpm.pedalPowerBalance);
    }

    @Test
    public void offsetCompensationReplyWithTheInvalidValueIsNotValid() {
        // response to start offset compensation, success, value 0xFFFF
        CyclingPowerOffsetResponse response = antBytes.instanceFromAntBytes(CyclingPowerOffsetResponse.class,
                bytes(0x20, 0x0C, 0x01, 0xFF, 0xFF));
        // The result byte 0x01 alone does not make the reply valid: with the value FF FF, isValid
        // returns false.
        assertFalse(response.isValid());
    }

    @Test
    public void decodesAntChannelMessagesAndEncodesChannelId() {
        // the set AbstractChannel registers
        AntBytes antBytes = new AntBytesImpl();
        antBytes.register(ChannelResponse.class);
        antBytes.register(ChannelStatus.class);
        antBytes.register(ChannelID.class);
        // channel 1: type 4 (bits 7-4), network 1 (bits 3-2), tracking (bits 1-0)
        ChannelStatus status = (ChannelStatus) antBytes.fromAntBytes(bytes(0x52, 0x01, 0x47));
        // 0x52 picks ChannelStatus. Its status byte 0x47 = 0100 0111 splits into type 4, network 1
        // and state 3, which getState maps to TRACKING.
        assertEquals(1, status.channelNumber);
        assertEquals(1, status.getNetworkNumber());
        assertEquals(ChannelStatus.State.TRACKING, status.getState());
        // 0x40 picks ChannelResponse, and its code bytes give EVENT_RX_SEARCH_TIMEOUT.
        ChannelResponse event = (ChannelResponse) antBytes.fromAntBytes(bytes(0x40, 0x00, 0x01, 0x01));
        assertEquals(ChannelResponse.MessageCode.EVENT_RX_SEARCH_TIMEOUT, event.getMessageCode());
        // 0x4E matches none of the three registered classes, so fromAntBytes returns null.
        assertNull(antBytes.fromAntBytes(bytes(0x4E, 0x00, 1, 2, 3, 4, 5, 6, 7, 8)));

        ChannelID channelId = new ChannelID(1, 0x1234, 0x78, 0);
        // The id 0x51 leads, followed by channel 1, 0x1234 as 34 12, 0x78 and 0. The length passed
        // is one more than the message's own length, which leaves room for the id byte, so six
        // bytes come out.
        assertArrayEquals(bytes(0x51, 0x01, 0x34, 0x12, 0x78, 0x00), antBytes.toAntBytes(channelId, channelId.length + 1));
    }

    @Test
    public void dispatchesSecureDfuResponsesByRequestOpCode() {
        // the set SecureNordicFirmwareUpdater registers
        AntBytes antBytes = new AntBytesImpl();
        antBytes.register(ObjectChecksum.class);
        antBytes.register(ObjectInfo.class);
        // Both classes begin with 0x60, so the second byte picks the class, and 0x06 gives
        // ObjectInfo. After the result byte come 00 10 00 00 = 4096, 00 02 00 00 = 512 and 78 56
        // 34 12 = 0x12345678.
        ObjectInfo info = (ObjectInfo) antBytes.fromAntBytes(
                bytes(0x60, 0x06, 0x01, 0x00, 0x10, 0, 0, 0x00, 0x02, 0, 0, 0x78, 0x56, 0x34, 0x12));
        assertEquals(4096, info.maxSize);
        assertEquals(512, info.offset);
        assertEquals(0x12345678, info.CRC32);
        // Op code 0x03 picks ObjectChecksum, with offset 512 and the CRC bytes EF BE AD DE read
        // little-endian.
        ObjectChecksum checksum = (ObjectChecksum) antBytes.fromAntBytes(
                bytes(0x60, 0x03, 0x01, 0x00, 0x02, 0, 0, 0xEF, 0xBE, 0xAD, 0xDE));
        assertEquals(512, checksum.offset);
        assertEquals(0xDEADBEEF, checksum.CRC32);
        // CreateObject(1, 0x1234) encodes as 01 01 followed by 0x1234 in four little-endian bytes,
        // six bytes in all.
        assertArrayEquals(bytes(0x01, 0x01, 0x34, 0x12, 0x00, 0x00), antBytes.toAntBytes(new CreateObject(1, 0x1234), 6));
    }

    @Test
    public void recognisesBootloaderRestartWithoutPageByItsBytes() {
        // the set the Bushido firmware mock registers; the restart is built as BushidoFirmwareUpdater sends it
        AntBytes antBytes = new AntBytesImpl();
        antBytes.register(EnterBootloader.class);
        antBytes.register(ProgramStart.class);
        antBytes.register(ProgramData.class);
        antBytes.register(BootloaderRestart.class);
        // Encoding and then decoding through one registry must give back the same class, so
        // BootloaderRestart is told apart from the other three by its bytes alone.
        assertTrue(antBytes.fromAntBytes(antBytes.toAntBytes(new BootloaderRestart())) instanceof BootloaderRestart);
        assertTrue(antBytes.fromAntBytes(antBytes.toAntBytes(new EnterBootloader())) instanceof EnterBootloader);
        // a burst data frame matches none of them
        assertNull(antBytes.fromAntBytes(bytes(0x08, 0x01, 0xBC, 0xE3, 0, 0, 0, 0, 0)));
    }

    @Test
    public void burstsSendEveryByteOfTheBlock() {
        // Vortex: 8 bytes in the first message, 16 in each one after it
        byte[] block = new byte[30];
        // Each byte holds its 1-based position, so where a value lands shows which part carries
        // it.
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) (i + 1);
        }
        // 30 bytes fill 8 + 16 + 6, which makes three messages.
        Burst vortex = new Burst(block, 16);
        assertEquals(3, vortex.getNumberOfBurstMessages());
        // Value 30, the block's last byte, sits at index 6 of the third part, so nothing is
        // dropped at the end.
        assertEquals(30, vortex.getMessagePart(2)[6]);
        // Bushido: 7 bytes in every part
        assertEquals(2, new BushidoBurst(new byte[8]).getNumberOfBurstMessages());
    }
}

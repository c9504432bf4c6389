/*
 * Holds the Bluetooth GATT UUIDs that the code compares against to recognise brake services,
 * firmware update and boot services, the ANT-over-BLE channel, the FE-C pipe and a log service.
 * Fields in an interface are implicitly public static final, so each constant is parsed once when
 * the interface is initialised. The brake services share one base and differ only in the first
 * group, such as 669aa205 and 669aa305. UUID.fromString ignores letter case, so upper- and
 * lower-case constants compare equal when they hold the same digits.
 */
package tacx.unified.communication;

import java.util.UUID;

public interface TacxUUIDs {

    UUID GENIUS_BRAKE_SERVICE = UUID.fromString("669aa205-0c08-969e-e211-86ad5062675f");
    UUID VORTEX_BRAKE_SERVICE = UUID.fromString("669aa305-0c08-969e-e211-86ad5062675f");
    UUID BUSHIDO_BRAKE_SERVICE = UUID.fromString("669aa405-0c08-969e-e211-86ad5062675f");
    UUID FLOW_BRAKE_SERVICE = UUID.fromString("669aa505-0c08-969e-e211-86ad5062675f");
    UUID FLUX_BRAKE_SERVICE = UUID.fromString("669aa605-0c08-969e-e211-86ad5062675f");
    /**
     * Holds the same string as FLUX_BRAKE_SERVICE, so the two constants are equal UUIDs and a
     * service match cannot tell them apart.
     */
    UUID FLUX_BRAKE_2_SERVICE = UUID.fromString("669aa605-0c08-969e-e211-86ad5062675f");
    /**
     * The DFU service and its packet and control characteristics share the
     * 1212-EFDE-1523-785FEABCD123 base.
     */
    UUID DFU_SERVICE = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    UUID BOOT_SERVICE = UUID.fromString("669aa501-0c08-969e-e211-86ad5062675f");
    /**
     * Written in the standard Bluetooth base UUID form, which carries a 16-bit assigned number.
     */
    UUID SECURE_BOOT_SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805f9b34fb");
    UUID SECURE_BOOT_CHARACTERISTIC = UUID.fromString("8EC90003-F315-4F60-9FB8-838830DAEA50");
    UUID SECURE_DFU_PACKET_CHARACTERISTIC = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");
    UUID SECURE_DFU_CONTROL_POINT_CHARACTERISTIC = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    /**
     * Input and output characteristics of ANT channel 0, with a separate burst input.
     */
    UUID ANT_CHANNEL0_INPUT = UUID.fromString("669aab01-0c08-969e-e211-86ad5062675f");
    UUID ANT_CHANNEL0_OUTPUT = UUID.fromString("669aab02-0c08-969e-e211-86ad5062675f");
    UUID ANT_C0_BURST_INPUT = UUID.fromString("669aab21-0c08-969e-e211-86ad5062675f");
    UUID BOOT_CHARACTERISTIC = UUID.fromString("669aac01-0c08-969e-e211-86ad5062675f");
    UUID PACKET_CHARACTERISTIC = UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123");
    UUID CONTROL_CHARACTERISTIC = UUID.fromString("00001531-1212-EFDE-1523-785FEABCD123");
    /**
     * The FE-C service and its RX and TX characteristics share one base and differ only in the
     * first group.
     */
    UUID FEC_BRAKE_SERVICE = UUID.fromString("6E40FEC1-B5A3-F393-E0A9-E50E24DCCA9E");
    UUID FEC_RX = UUID.fromString("6E40FEC2-B5A3-F393-E0A9-E50E24DCCA9E");
    UUID FEC_TX = UUID.fromString("6E40FEC3-B5A3-F393-E0A9-E50E24DCCA9E");
    UUID MAGNUM_LOG_SERVICE = UUID.fromString("60480001-DF91-4BF6-83AD-4FDBAD53C68A");
    UUID MAGNUM_LOG_COMMAND = UUID.fromString("60480002-DF91-4BF6-83AD-4FDBAD53C68A");
    UUID MAGNUM_LOG_RESPONSE = UUID.fromString("60480003-DF91-4BF6-83AD-4FDBAD53C68A");

}

// Stand-in for the lormetra BLE library: Bluetooth SIG assigned numbers of the services and
// characteristics the app uses, on the Bluetooth base UUID.
package lormetra.rs.le;

import java.util.UUID;

public final class LeDefinedUUIDs {
    private LeDefinedUUIDs() {
    }

    /** A 16 or 32 bit assigned number on the base UUID 0000xxxx-0000-1000-8000-00805f9b34fb. */
    static UUID fromShort(long number) {
        return new UUID((number << 32) | 0x1000L, 0x800000805F9B34FBL);
    }

    public static final class Service {
        public static final UUID GENERIC_ACCESS = fromShort(0x1800);
        public static final UUID GENERIC_ATTRIBUTE = fromShort(0x1801);
        public static final UUID DEVICE_INFORMATION = fromShort(0x180A);
        public static final UUID HEART_RATE = fromShort(0x180D);
        public static final UUID BATTERY = fromShort(0x180F);
        public static final UUID RUNNING_SPEED_AND_CADENCE = fromShort(0x1814);
        public static final UUID CYCLING_SPEED_AND_CADENCE = fromShort(0x1816);
        public static final UUID CYCLING_POWER = fromShort(0x1818);
        public static final UUID FITNESS_MACHINE = fromShort(0x1826);
    }

    public static final class Characteristic {
        public static final UUID DEVICE_NAME = fromShort(0x2A00);
        public static final UUID BATTERY_LEVEL = fromShort(0x2A19);
        public static final UUID MODEL_NUMBER_STRING = fromShort(0x2A24);
        public static final UUID SERIAL_NUMBER_STRING = fromShort(0x2A25);
        public static final UUID FIRMWARE_REVISION_STRING = fromShort(0x2A26);
        public static final UUID MANUFACTURER_STRING = fromShort(0x2A29);
        public static final UUID HEART_RATE_MEASUREMENT = fromShort(0x2A37);
        public static final UUID CSC_MEASUREMENT = fromShort(0x2A5B);
        public static final UUID CSC_FEATURE = fromShort(0x2A5C);
        public static final UUID CYCLING_POWER_MEASUREMENT = fromShort(0x2A63);
        public static final UUID CYCLING_POWER_FEATURE = fromShort(0x2A65);
        public static final UUID CYCLING_POWER_CONTROL_POINT = fromShort(0x2A66);
        public static final UUID FITNESS_MACHINE_FEATURE = fromShort(0x2ACC);
        public static final UUID INDOOR_BIKE_DATA = fromShort(0x2AD2);
        public static final UUID SUPPORTED_INCLINATION_RANGE = fromShort(0x2AD5);
        public static final UUID SUPPORTED_RESISTANCE_LEVEL_RANGE = fromShort(0x2AD6);
        public static final UUID SUPPORTED_POWER_RANGE = fromShort(0x2AD8);
        public static final UUID FITNESS_MACHINE_CONTROL_POINT = fromShort(0x2AD9);
        public static final UUID FITNESS_MACHINE_STATUS = fromShort(0x2ADA);
    }
}

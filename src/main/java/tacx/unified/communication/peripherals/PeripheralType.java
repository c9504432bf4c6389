/*
 * Lists the known peripheral kinds with their model number, default ANT device type, calibration
 * range and legacy class name, and maps outside identifiers back to a kind. Each lookup scans
 * values() in declaration order and returns the first match, so the order of the constants settles
 * ties; if nothing matches, it falls back to a few fixed aliases or to UNKNOWN. The constructor
 * overloads fill any field they are not given with 0, false or null, and the two calibration-range
 * forms also set supportCalibration to true.
 */
package tacx.unified.communication.peripherals;

import java.util.HashSet;
import java.util.Set;

/**
 * ENUM PeripheralType
 * Generic list of device type and peripheral types
 */
public enum PeripheralType {

    /**
     * Java picks the overload from the argument types. Here the (int, int, double, double, String)
     * form applies, so BUSHIDO gets ANT type 81 and a range of 80 to 160. GENIUS, FLOW and VORTEX
     * follow the same pattern: FLOW gets 95 with 0 to 8, and VORTEX gets 61 with -50 to 20.
     */
    BUSHIDO(2780, 81, 80, 160, "BushidoSmartPeripheral"),
    /**
     * Uses the (int, double, double) form: calibration is supported with a range of 80 to 160, but
     * the ANT type is 0 and there is no legacy class.
     */
    BUSHIDO_FOR_TABLETS(1980, 80, 160),
    GENIUS(2080, 83, 60, 90, "GeniusPeripheral"),
    /**
     * The (int, int, boolean, String) form sets the ANT type and calibration support but leaves
     * the range at 0.
     */
    FLUX(2900, 86, true, "FluxPeripheral"),
    FLUX_2(2980, 87, true, "Flux2Peripheral"),
    FLOW(2240, 95, 0, 8, "FlowPeripheral"),
    VORTEX(2180, 61, -50, 20, "VortexPeripheral"),
    MAGNUM(9000, "MagnumPeripheral"),
    NEO(2800, "NeoFECPeripheral"),
    NEO_2(2850, "Neo2FECPeripheral"),
    NEO_2T(2875, "Neo2FECPeripheral"),
    NEO_SMART_BIKE(8000, "NeoBikePeripheral"),
    /**
     * The (int, double, double, String) form delegates with ANT type 0, which gives a range of 10
     * to 15.
     */
    SATORI(2400, 10, 15, "SatoriPeripheral"),
    SMART_SENSOR(2030),
    GENERIC_FEC,
    /**
     * Only calibration support is set here, and the model number stays 0.
     */
    GENERIC_FTMS(true),
    GENERIC_HR,
    GENERIC_SPEED_AND_CADENCE,
    VIRTUAL_TRAINER,
    DEMO,
    UNKNOWN;

    public final int modelNumber;
    public final boolean supportCalibration;
    public final boolean supportCalibrationValue;
    public final double minCalibrationValue;
    public final double maxCalibrationValue;
    /**
     * This is 0 for every constant built without an explicit ANT type, and getByAntDeviceType
     * depends on that.
     */
    public final int defaultAntDeviceType;
    public final String legacyClassName;

    PeripheralType() {
        this.modelNumber = 0;
        this.supportCalibration = false;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = null;
        this.defaultAntDeviceType = 0;
    }

    PeripheralType(int modelNumber) {
        this.modelNumber = modelNumber;
        this.supportCalibration = false;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = null;
        this.defaultAntDeviceType = 0;
    }

    PeripheralType(int modelNumber, String legacyClassName) {
        this.modelNumber = modelNumber;
        this.supportCalibration = false;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = legacyClassName;
        this.defaultAntDeviceType = 0;
    }

    PeripheralType(boolean supportCalibration) {
        this.modelNumber = 0;
        this.supportCalibration = supportCalibration;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = null;
        this.defaultAntDeviceType = 0;
    }

    PeripheralType(int modelNumber, int antDeviceType, boolean supportCalibration, String legacyClassName) {
        this.modelNumber = modelNumber;
        this.supportCalibration = supportCalibration;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = legacyClassName;
        this.defaultAntDeviceType = antDeviceType;
    }

    PeripheralType(int modelNumber, boolean supportCalibration) {
        this.modelNumber = modelNumber;
        this.supportCalibration = supportCalibration;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = 0;
        this.maxCalibrationValue = 0;
        this.legacyClassName = null;
        this.defaultAntDeviceType = 0;
    }

    PeripheralType(int modelNumber, double minCalibrationValue, double maxCalibrationValue, String legacyClassName) {
        this(modelNumber, 0, minCalibrationValue, maxCalibrationValue, legacyClassName);
    }

    PeripheralType(int modelNumber, int defaultAntDeviceType, double minCalibrationValue, double maxCalibrationValue, String legacyClassName) {
        this.modelNumber = modelNumber;
        this.supportCalibration = true;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = minCalibrationValue;
        this.maxCalibrationValue = maxCalibrationValue;
        this.legacyClassName = legacyClassName;
        this.defaultAntDeviceType = defaultAntDeviceType;
    }

    PeripheralType(int modelNumber, double minCalibrationValue, double maxCalibrationValue) {
        this.modelNumber = modelNumber;
        this.supportCalibration = true;
        this.supportCalibrationValue = false;
        this.minCalibrationValue = minCalibrationValue;
        this.maxCalibrationValue = maxCalibrationValue;
        this.legacyClassName = null;
        this.defaultAntDeviceType = 0;
    }

    /**
     *
     * @param modelNumber Model number
     * @return The associated (known) PeripheralType
     */
    public static PeripheralType getByModelNumber(int modelNumber) {

        // Several generic types share model number 0, so passing 0 returns GENERIC_FEC, the first
        // of them declared.
        PeripheralType[] peripheralType = values();
        for (int i = 0; i < peripheralType.length; i++) {

            if (peripheralType[i].modelNumber == modelNumber) {
                return peripheralType[i];
            }
        }

        // This model number has no constant of its own but resolves to FLUX_2.
        if (2950 == modelNumber) {
            return PeripheralType.FLUX_2;
        } else {
            return PeripheralType.UNKNOWN;
        }
    }

    /**
     *
     * @param antDeviceType ANT Device Type
     * @return The associated (known) PeripheralType
     */
    public static PeripheralType getByAntDeviceType(int antDeviceType) {

        // Passing 0 returns BUSHIDO_FOR_TABLETS, the first constant declared with ANT type 0, not
        // UNKNOWN.
        PeripheralType[] peripheralType = values();
        for (int i = 0; i < peripheralType.length; i++) {

            if (peripheralType[i].defaultAntDeviceType == antDeviceType) {
                return peripheralType[i];
            }
        }

        return PeripheralType.UNKNOWN;
    }

    /**
     *
     * @param modelNumber Model number
     * @return The associated (known) PeripheralType
     */
    public static PeripheralType getByModelNumber(String modelNumber) {

        PeripheralType[] peripheralType = values();
        for (int i = 0; i < peripheralType.length; i++) {

            // Builds the same "T" plus number string that getTacxModelNumber does: NEO gives
            // "T2800", and "T0" therefore matches GENERIC_FEC. A null argument never matches and
            // ends as UNKNOWN.
            String pt = "T" + peripheralType[i].modelNumber;
            if (pt.equals(modelNumber)) {
                return peripheralType[i];
            }
        }

        // Aliases for names not in T-number form. "2790" has no T prefix and maps to a type whose
        // own model number is 1980.
        if ("Neo".equals(modelNumber)) {
            return NEO;
        } else if ("T2950".equals(modelNumber)) {
            return FLUX_2;
        } else if ("Magnum".equals(modelNumber)) {
            return MAGNUM;
        } else if ("Satori".equals(modelNumber)) {
            return SATORI;
        } else if ("2790".equals(modelNumber)) {
            return BUSHIDO_FOR_TABLETS;
        } else {
            return PeripheralType.UNKNOWN;
        }
    }

    /**
     *
     * @param className  Legacy class name
     * @return A list of associated peripheral types
     */
    public static Set<PeripheralType> getByLegacyClass(String className) {

        // Several constants can share a class name: "Neo2FECPeripheral" yields NEO_2 and NEO_2T.
        // No match, or a null name, gives an empty set.
        Set<PeripheralType> peripherals = new HashSet<PeripheralType>();

        PeripheralType[] peripheralType = values();
        for (int i = 0; i < peripheralType.length; i++) {
            if (peripheralType[i].legacyClassName != null && peripheralType[i].legacyClassName.equals(className)) {
                peripherals.add(peripheralType[i]);
            }
        }

        return peripherals;
    }


    public static PeripheralType getByDfuName(String name) {

        // A switch on a String throws NullPointerException for null. Several DFU names map to the
        // same type, and any name not listed gives UNKNOWN.
        switch (name) {
            case "BTL Bush":
            case "BTL Flow": // Flow is handled as Bushido
                return BUSHIDO;
            case "BTL Bra2":
                return FLUX_2;
            case "BTL Flux":
            case "BTL Bra3":
                return FLUX;
            case "BTL Geni":
                return GENIUS;
            case "BTL Vrtx":
                return VORTEX;
            case "DfuDspA":
            case "DfuDspB":
            case "DfuNrf":
                return NEO;
            case "Tacx Dfu":
                return SATORI;
            case "DfuMag":
            case "DfuExt":
                return MAGNUM;
            case "TXN2_DFU":
                return NEO_2;
            case "TXSB_DFU":
                return NEO_SMART_BIKE;
            default:
                return PeripheralType.UNKNOWN;
        }
    }

    public boolean isSupportCalibration() {
        return supportCalibration;
    }

    public boolean isSupportCalibrationValue() {
        return supportCalibrationValue;
    }

    public double getMinCalibrationValue() {
        return minCalibrationValue;
    }

    public double getMaxCalibrationValue() {
        return maxCalibrationValue;
    }

    /**
     * Returns the secure DFU name for this type, or null if it has none.
     */
    public String getSecureDFUName() {

        String secureDFUName = null;

        // Only the secure-DFU types have a case here; for every other type none matches and null
        // is returned. NEO_2 and NEO_2T both give "TXN2_DFU", which getByDfuName maps back to
        // NEO_2 only.
        switch (this){
            case NEO_2:
            case NEO_2T:
                secureDFUName = "TXN2_DFU";
                break;
            case NEO_SMART_BIKE:
                secureDFUName = "TXSB_DFU";
                break;
        }

        return secureDFUName;
    }

    /**
     * Returns the Tacx Model number string like: Txxxx
     *
     * @return the Tacx ModelNumberString
     */
    public String getTacxModelNumber() {

        // Constants without a model number yield "T0".
        return "T" + modelNumber;
    }
}

/*
 * Common base for all events. It holds an optional numeric value with its UnitType, the peripheral
 * and profile the event came from, whether the value was device-reported or calculated, and two
 * training-time counters. Subclasses pass value and unit through the two-argument constructor, or
 * keep the value as NaN to mean no value. The display and label helpers all look up UnitInfo for
 * the unit type, so formatting depends on the unit chosen at construction. Equality and hashing
 * cover the value, both training times and the unit type, but not the peripheral, source or
 * profile.
 */
package tacx.unified.event;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.settings.Unit;
import tacx.unified.settings.UnitInfo;

/**
 * Base class for all events
 */
public class BaseEvent {

    /**
     * Protected so subclass constructors can set the source peripheral directly, as several events
     * in this package do.
     */
    protected Peripheral peripheral;
    private final UnitType unitType;
    /**
     * Package-private so subclasses in this package, such as the battery event, can assign it
     * without the two-argument constructor. NaN marks no value.
     */
    double value;
    private long trainingTime;
    private long totalTrainingTime;
    private BaseEventSource eventSource;
    private PeripheralProfile peripheralProfile;
    float timeInterval;

    /**
     * With unit NONE and a NaN value, hasValue stays false until setValue stores a non-NaN number.
     */
    public BaseEvent() {
        this.unitType = UnitType.NONE;
        this.value = Double.NaN;
    }

    public BaseEvent(double value, UnitType unitType) {
        this.value = value;
        this.unitType = unitType;
    }

    /**
     * NaN is the only no-value marker. Any other double, including 0 or infinity, counts as a
     * value.
     */
    public boolean hasValue() {
        return !Double.isNaN(value);
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public Peripheral getPeripheral() {
        return peripheral;
    }

    public void setPeripheral(final Peripheral peripheral) {
        this.peripheral = peripheral;
    }

    public long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public long getTotalTrainingTime() {
        return totalTrainingTime;
    }

    public void setTotalTrainingTime(long totalTrainingTime) {
        this.totalTrainingTime = totalTrainingTime;
    }

    public BaseEventSource getEventSource() {
        return eventSource;
    }

    public void setEventSource(final BaseEventSource eventSource) {
        this.eventSource = eventSource;
    }

    @Override
    public String toString() {
        String output;
        // Builds the text piece by piece. It starts with the class name, adds the peripheral and
        // source only when they are set, adds the value only when it is not NaN, and always ends
        // with the training time.
        output = getClass().getSimpleName();
        if (peripheral != null) {
            output += " peripheral " + peripheral.getName() + " " + peripheral.getClass().getSimpleName();
        }
        if (eventSource != null) {
            output += " eventSource " + eventSource.toString();
        }
        if (hasValue()) {
            output += " value  " + value;
        }
        output += " Training time " + trainingTime;
        return output;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public float getTimeInterval() {
        // Scales the stored training time down by 1000. For example, 2500 gives 2.5.
        return trainingTime / 1000f;
    }

    public float getTotalTrainingTimeInterval() {
        // Applies the same 1000 scaling to the total training time. For example, 60000 gives 60.0.
        return totalTrainingTime / 1000f;
    }

    public UnitInfo getUnitInfo() {
        return UnitInfo.infoForUnitType(unitType);
    }

    public String nameKey() {
        // Passes the value to UnitInfo, so the short label can depend on the value itself and not
        // only on the unit type.
        return UnitInfo.infoForUnitType(unitType).getShortDescriptionKeyForValue(value);
    }

    public String displayValue() {
        return UnitInfo.infoForUnitType(unitType).displayValue(value);
    }

    public String shortDisplayValue() {
        // Uses the short UnitInfo variant for the unit type, unlike displayValue, which uses the
        // full one.
        return UnitInfo.shortInfoForUnitType(unitType).displayValue(value);
    }

    public String titleKey() {
        return UnitInfo.infoForUnitType(unitType).getDescriptionKey();
    }

    public String subtitleKey() {
        return UnitInfo.infoForUnitType(unitType).getUnitKey();
    }

    public String title() {
        return UnitInfo.infoForUnitType(unitType).getDescription();
    }

    public String subtitle() {
        return UnitInfo.infoForUnitType(unitType).getUnit();
    }

    public String name() {
        return UnitInfo.infoForUnitType(unitType).getShortDescriptionForValue(value);
    }

    public Unit getUnit() {
        // Returns the current global unit from UnitInfo, not anything stored on this event.
        return UnitInfo.getCurrentUnit();
    }

    public static String getStringByKey(String key) {
        // Static so callers and subclasses can resolve a text key without an event instance. The
        // lookup goes through the shared resource manager.
        return InstanceManager.resourceManager().getStringByKey(key);
    }

    public PeripheralProfile getPeripheralProfile() {
        return peripheralProfile;
    }

    public void setPeripheralProfile(final PeripheralProfile peripheralProfile) {
        this.peripheralProfile = peripheralProfile;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals a plain
        // BaseEvent, even when all compared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        final BaseEvent baseEvent = (BaseEvent) o;

        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, which ==
        // does not. This keeps events without a value equal to each other.
        if (Double.compare(baseEvent.value, value) != 0) return false;
        if (trainingTime != baseEvent.trainingTime) return false;
        if (totalTrainingTime != baseEvent.totalTrainingTime) return false;
        return unitType == baseEvent.unitType;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Hashes the same four fields that equals compares, so equal events get equal hashes. Each
        // 64-bit number is folded to 32 bits by XOR of its upper and lower halves.
        temp = Double.doubleToLongBits(value);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (trainingTime ^ (trainingTime >>> 32));
        result = 31 * result + (int) (totalTrainingTime ^ (totalTrainingTime >>> 32));
        result = 31 * result + unitType.hashCode();
        return result;
    }
}

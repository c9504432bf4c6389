/*
 * Describes a firmware image by its version, target peripheral type and change notes, each with a
 * getter and a setter.
 */
package tacx.unified.communication.firmware;

import tacx.unified.communication.peripherals.PeripheralType;

public interface Firmware {
    Version getVersion();

    void setVersion(Version version);

    PeripheralType getPeripheralType();

    void setPeripheralType(PeripheralType type);

    void setChanges(String changes);

    String getChanges();
}

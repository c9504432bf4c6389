package tacx.unified.communication.bluetooth;

import java.util.UUID;

/**
 * Pairs a characteristic UUID with the UUID of its service; both are final, so a pair never
 * changes once built.
 */
public class Characteristic {
    public Characteristic(UUID characteristicUUID, UUID serviceUUID) {
        this.characteristicUUID = characteristicUUID;
        this.serviceUUID = serviceUUID;
    }

    public final UUID characteristicUUID;
    public final UUID serviceUUID;
}

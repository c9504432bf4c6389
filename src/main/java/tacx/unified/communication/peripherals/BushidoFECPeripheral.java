/*
 * Represents a Bushido reached as an FEC MixedPeripheral. Its factory methods accept any device in
 * normal mode, but in DFU mode only one whose name is exactly BTL Bush.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

public class BushidoFECPeripheral extends MixedPeripheral {

    public BushidoFECPeripheral(){
        // Delegates to the wrapper constructor with a null device.
        this(null);
    }

    public BushidoFECPeripheral(String name, String address) {
        super(name, address);
    }

    BushidoFECPeripheral(RemoteDeviceWrapper device) {
        super(device); }

    public static boolean canCreateWithDevice(String name, boolean inDfuMode) {
        // Outside DFU mode this is always true; in DFU mode a null name would throw from
        // String.matches.
        return !inDfuMode || (
            isDFUName(name)
        );
    };

    public static BushidoFECPeripheral createWithDevice(RemoteDeviceWrapper device, boolean inDfuMode){
        if (device == null) {
            return null;
        }
        String deviceName = device.getName();
        if (!BushidoFECPeripheral.canCreateWithDevice(deviceName, inDfuMode)) {
            return null;
        }

        return new BushidoFECPeripheral(device);
    }


    public static ArrayList<UUID> serviceIds(){
        ArrayList<UUID> serviceIDs=new ArrayList<>();
        serviceIDs.add(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
        serviceIDs.add(TacxUUIDs.BUSHIDO_BRAKE_SERVICE);
        return serviceIDs;
    }





    private static boolean isDFUName(String name) {
        // matches needs the whole string to fit, and the pattern has no wildcards, so BTL Bush 2
        // is rejected.
        return name.matches("BTL Bush");
    }


    public boolean inDFUMode() {
      return BushidoFECPeripheral.isDFUName(getName());
    }

    public int getDeviceType() {
        return 65;
    }

}

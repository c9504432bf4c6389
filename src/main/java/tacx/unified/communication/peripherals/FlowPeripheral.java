/*
 * Describes the Flow trainer on top of the shared Vortex-style base. It supplies the brake
 * service, DFU name, ANT channel setting, device type and the name pattern used to recognise the
 * trainer. A scanner uses the static helpers to test an advertised name and build the peripheral;
 * they return null when the device does not qualify. Bootloader state is inferred from whether the
 * current name matches the DFU name.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.TacxAntConstants;

public class FlowPeripheral extends BaseVortexPeripheral
{
    @Override
    public UUID getBrakeService() {
        return TacxUUIDs.FLOW_BRAKE_SERVICE;
    }

    private final static String DFUName = "BTL Flow";

    /**
     * Any non-null name qualifies in normal mode. In bootloader mode only a name equal to "BTL
     * Flow" does, because String.matches needs the whole string to match. A null name always gives
     * false.
     */
    public static boolean canCreateWithDevice(String advertisedName, boolean
            bootloaderMode)
    {
        boolean result = false;
        if (advertisedName != null)
        {
            if (bootloaderMode)
            {
                result = isDFUName(advertisedName);
            }
            else
            {
                result = true;
            }
        }
        return result;
    }

    public static FlowPeripheral createWithDevice(RemoteDeviceWrapper
            remoteDevice, boolean bootLoader)
    {
        FlowPeripheral result = null;
        // The check runs on the wrapper's reported name, so a wrapper whose name is null is
        // rejected.
        if (remoteDevice != null && canCreateWithDevice(remoteDevice.getName(), bootLoader))
        {
            result = new FlowPeripheral(remoteDevice);
        }
        return result;
    }

    public static ArrayList<UUID> serviceIds()
    {
        ArrayList<UUID> listOfRequiredServices = new ArrayList<UUID>();
        // Only the brake service is required to identify the device in normal mode; serviceIdsDFU
        // covers the bootloader case.
        listOfRequiredServices.add(TacxUUIDs.FLOW_BRAKE_SERVICE);
        return listOfRequiredServices;
    }

    public static ArrayList<UUID> serviceIdsDFU()
    {
        ArrayList<UUID> listOfRequiredServices = new ArrayList<UUID>();
        listOfRequiredServices.add(TacxUUIDs.DFU_SERVICE);
        return listOfRequiredServices;
    }

    public static List<ChannelSetting> channelSettings()
    {
        return Collections.singletonList(
                new ChannelSetting(8192,66,0,95));
    }

    public static List<ChannelSetting> disallowedChannelSettings()
    {
        return Collections.emptyList();
    }

    // Implementation of PeripheralImpl
    public FlowPeripheral(RemoteDeviceWrapper remoteDevice)
    {
        super(remoteDevice);
    }

    public FlowPeripheral(String address, String name)
    {
        super(address, name);
    }

    public FlowPeripheral(int deviceId)
    {
        super(deviceId);
    }

    @Override
    PeripheralType defaultPeripheralType()
    {
        return PeripheralType.FLOW;
    }

    // Implementation of DFUPeripheral
    @Override
    public boolean inDFUMode()
    {
        return isDFUName(getName());
    }


    private static boolean isDFUName(String name)
    {
        String regex = DFUName;
        return name.matches(regex);
    }

    @Override
    public String defaultProductName()
    {
        return "Flow";
    }

    @Override
    public byte getBootCommand(PeripheralMode newMode)
    {
        // The same boot command is returned whatever mode is requested.
        return 0x4;
    }

    @Override
    public String getDFUName()
    {
        return DFUName;
    }

    @Override
    public int getDFUPacketInterval()
    {
        return 2;
    }

    @Override
    protected String getDefaultNameRegex()
    {
        // The alternation admits two prefixes before " Flow".
        return "(Tacx|Garmin) Flow";
    }

    @Override
    public int getDeviceType()
    {
        return TacxAntConstants.DeviceTypes.Flow;
    }
}

/*
 * Device description for basic trainers: the common device fields plus a list of power stands,
 * kept as the reference passed in.
 */
package tacx.unified.data.device;

import java.util.List;

public class BasicTrainerDeviceData extends DeviceData {

    private final List<PowerStand> mPowerStands;

    public BasicTrainerDeviceData(String name, String bluetoothName, String type, String productIdentifier, String imageUrl, List<String> protocols, String preferredTrainingProtocol, String supportUrl, List<PowerStand> powerStands) {
        super(name, bluetoothName, type, productIdentifier, imageUrl, protocols, preferredTrainingProtocol, supportUrl);
        mPowerStands = powerStands;
    }

    public List<PowerStand> getPowerStands() {
        return mPowerStands;
    }
}

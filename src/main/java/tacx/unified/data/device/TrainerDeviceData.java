/*
 * Extends the general device record with trainer-only data: the feature list, the set of supported
 * motion types and the reported errors. All values are kept exactly as given, with no checks or
 * copies, and are only read back through getters.
 */
package tacx.unified.data.device;

import java.util.EnumSet;
import java.util.List;

public class TrainerDeviceData extends DeviceData {
    private final List<TrainerFeature> mFeatures;
    /**
     * Being an EnumSet, each motion type appears at most once; this is the same form
     * TrainerMotionType.fromStrings returns.
     */
    private final EnumSet<TrainerMotionType> mMotionTypes;
    private final List<DeviceError> mErrors;

    public TrainerDeviceData(String name, String bluetoothName,
                             String type, String productIdentifier,
                             String imageUrl, List<String> protocols,
                             String preferredTrainingProtocol, String supportUrl,
                             List<TrainerFeature> features, EnumSet<TrainerMotionType> motionTypes,
                             List<DeviceError> errors) {
        // The first eight arguments go to DeviceData unchanged and in the same order.
        super(name, bluetoothName, type, productIdentifier, imageUrl, protocols, preferredTrainingProtocol, supportUrl);
        mFeatures = features;
        mMotionTypes = motionTypes;
        mErrors = errors;
    }

    public List<TrainerFeature> getFeatures() {
        return mFeatures;
    }

    public EnumSet<TrainerMotionType> getMotionTypes() {
        return mMotionTypes;
    }

    public List<DeviceError> getErrors() {
        return mErrors;
    }
}

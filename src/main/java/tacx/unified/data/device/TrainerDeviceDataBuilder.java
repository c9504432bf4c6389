/*
 * Gathers the eleven values a TrainerDeviceData needs through chainable setters, each returning
 * the builder itself. Setters may be called in any order and repeated, with the last value
 * winning, because build reads the fields only when it runs. No value is required or checked, so
 * any field never set reaches the constructor as null.
 */
package tacx.unified.data.device;

import java.util.EnumSet;
import java.util.List;

public class TrainerDeviceDataBuilder {
    private String mName;
    private String mBluetoothName;
    private String mType;
    private String mProductIdentifier;
    private String mImageUrl;
    private List<String> mProtocols;
    private String mPreferredTrainingProtocol;
    private String mSupportUrl;
    private List<TrainerFeature> mFeatures;
    private EnumSet<TrainerMotionType> mMotionTypes;
    private List<DeviceError> mErrors;

    public TrainerDeviceDataBuilder setName(String name) {
        mName = name;
        return this;
    }

    public TrainerDeviceDataBuilder setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
        return this;
    }

    public TrainerDeviceDataBuilder setType(String type) {
        mType = type;
        return this;
    }

    public TrainerDeviceDataBuilder setProductIdentifier(String productIdentifier) {
        mProductIdentifier = productIdentifier;
        return this;
    }

    public TrainerDeviceDataBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    /**
     * Stores the list reference, so later edits to it by the caller reach any TrainerDeviceData
     * built from it.
     */
    public TrainerDeviceDataBuilder setProtocols(List<String> protocols) {
        mProtocols = protocols;
        return this;
    }

    public TrainerDeviceDataBuilder setPreferredTrainingProtocol(String preferredTrainingProtocol) {
        mPreferredTrainingProtocol = preferredTrainingProtocol;
        return this;
    }

    public TrainerDeviceDataBuilder setSupportUrl(String supportUrl) {
        mSupportUrl = supportUrl;
        return this;
    }

    public TrainerDeviceDataBuilder setFeatures(List<TrainerFeature> features) {
        mFeatures = features;
        return this;
    }

    /**
     * Stored as passed; build hands this same set on, so data built twice from one builder shares
     * it.
     */
    public TrainerDeviceDataBuilder setMotionTypes(EnumSet<TrainerMotionType> motionTypes) {
        mMotionTypes = motionTypes;
        return this;
    }

    public TrainerDeviceDataBuilder setErrors(List<DeviceError> errors) {
        mErrors = errors;
        return this;
    }

    /**
     * Argument order must match the TrainerDeviceData constructor: the eight shared device values
     * first, then features, motion types and errors.
     */
    public TrainerDeviceData build() {
        return new TrainerDeviceData(mName, mBluetoothName, mType, mProductIdentifier, mImageUrl, mProtocols, mPreferredTrainingProtocol, mSupportUrl, mFeatures, mMotionTypes, mErrors);
    }
}

/*
 * Collects the fields of a basic trainer description one setter at a time, and build creates the
 * object. Every setter returns the builder, so calls can be chained in any order. Any field that
 * is never set reaches the constructor as null. build can be called more than once, and every
 * result shares the list references that were set.
 */
package tacx.unified.data.device;

import java.util.List;

public class BasicTrainerDeviceDataBuilder {

    private String mName;
    private String mBluetoothName;
    private String mType;
    private String mProductIdentifier;
    private String mImageUrl;
    private List<String> mProtocols;
    private String mPreferredTrainingProtocol;
    private String mSupportUrl;
    private List<PowerStand> mPowerStands;

    public BasicTrainerDeviceDataBuilder setName(String name) {
        mName = name;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setType(String type) {
        mType = type;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setProductIdentifier(String productIdentifier) {
        mProductIdentifier = productIdentifier;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setProtocols(List<String> protocols) {
        mProtocols = protocols;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setPreferredTrainingProtocol(String preferredTrainingProtocol) {
        mPreferredTrainingProtocol = preferredTrainingProtocol;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setSupportUrl(String supportUrl) {
        mSupportUrl = supportUrl;
        return this;
    }

    public BasicTrainerDeviceDataBuilder setPowerStands(List<PowerStand> powerStands) {
        mPowerStands = powerStands;
        return this;
    }

    /**
     * Argument order must match the BasicTrainerDeviceData constructor: the eight common fields
     * first, power stands last.
     */
    public BasicTrainerDeviceData build() {
        return new BasicTrainerDeviceData(mName, mBluetoothName, mType, mProductIdentifier, mImageUrl, mProtocols, mPreferredTrainingProtocol, mSupportUrl, mPowerStands);
    }
}

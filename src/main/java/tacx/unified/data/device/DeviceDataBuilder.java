/*
 * Chained builder for DeviceData: each setter stores one field and returns the builder, and build
 * passes all eight fields to the constructor. Fields that are never set are passed as null and
 * nothing is checked, so an object with no name or type can be built. Repeated build calls create
 * separate objects that share the same protocol list.
 */
package tacx.unified.data.device;

import java.util.List;

public class DeviceDataBuilder {

    private String mName;
    private String mBluetoothName;
    private String mType;
    private String mProductIdentifier;
    private String mImageUrl;
    private List<String> mProtocols;
    private String mPreferredTrainingProtocol;
    private String mSupportUrl;

    public DeviceData build() {
        // Argument order must match the DeviceData constructor; swapping two String arguments
        // would still compile but mix up the values.
        return new DeviceData(mName, mBluetoothName, mType, mProductIdentifier, mImageUrl, mProtocols, mPreferredTrainingProtocol, mSupportUrl);
    }

    public DeviceDataBuilder setName(String name) {
        mName = name;
        return this;
    }

    public DeviceDataBuilder setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
        return this;
    }

    public DeviceDataBuilder setType(String type) {
        mType = type;
        return this;
    }

    public DeviceDataBuilder setProductIdentifier(String productIdentifier) {
        mProductIdentifier = productIdentifier;
        return this;
    }

    public DeviceDataBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public DeviceDataBuilder setProtocols(List<String> protocols) {
        mProtocols = protocols;
        return this;
    }

    public DeviceDataBuilder setPreferredTrainingProtocol(String preferredTrainingProtocol) {
        mPreferredTrainingProtocol = preferredTrainingProtocol;
        return this;
    }

    public DeviceDataBuilder setSupportUrl(String supportUrl) {
        mSupportUrl = supportUrl;
        return this;
    }
}

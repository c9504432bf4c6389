/*
 * Holds the fixed description of a device: its names, type, product identifier, image and support
 * URLs, the protocols it supports and the one preferred for training. All fields are final and set
 * once by the constructor. The protocol list is stored and returned as the same reference, so a
 * change made through it is seen by every holder. BasicTrainerDeviceData extends it with power
 * stands.
 */
package tacx.unified.data.device;

import java.util.List;

public class DeviceData {
    private final String mName;
    private final String mBluetoothName;
    private final String mType;
    private final String mProductIdentifier;
    private final String mImageUrl;
    private final List<String> mProtocols;
    private final String mPreferredTrainingProtocol;
    private final String mSupportUrl;

    public DeviceData(String name, String bluetoothName, String type, String productIdentifier, String imageUrl, List<String> protocols, String preferredTrainingProtocol, String supportUrl) {
        mName = name;
        mBluetoothName = bluetoothName;
        mType = type;
        mProductIdentifier = productIdentifier;
        mImageUrl = imageUrl;
        mProtocols = protocols;
        mPreferredTrainingProtocol = preferredTrainingProtocol;
        mSupportUrl = supportUrl;
    }

    public String getName() {
        return mName;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public String getType() {
        return mType;
    }

    public String getProductIdentifier() {
        return mProductIdentifier;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public List<String> getProtocols() {
        return mProtocols;
    }

    public String getPreferredTrainingProtocol() {
        return mPreferredTrainingProtocol;
    }

    public String getSupportUrl() {
        return mSupportUrl;
    }
}

/*
 * Chained builder for DeviceError: each setter stores one field and returns the builder; the text
 * fields and the level default to null.
 */
package tacx.unified.data.device;

public class DeviceErrorBuilder {

    /**
     * Byte and bit default to −1 rather than null, so a built error always has integer positions;
     * the primitives are boxed when passed to the DeviceError constructor.
     */
    private int mByte = -1;
    private int mBit = -1;
    private String mErrorCode;
    private DeviceErrorLevel mErrorLevel;
    private String mDescription;
    private String mErrorUrl;
    private String mStepsToResolve;

    public DeviceError build() {
        return new DeviceError(mByte, mBit, mErrorCode, mErrorLevel, mDescription, mErrorUrl, mStepsToResolve);
    }

    public DeviceErrorBuilder setByte(int b) {
        mByte = b;
        return this;
    }

    public DeviceErrorBuilder setBit(int bit) {
        mBit = bit;
        return this;
    }

    public DeviceErrorBuilder setErrorCode(String errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    public DeviceErrorBuilder setErrorLevel(DeviceErrorLevel errorLevel) {
        mErrorLevel = errorLevel;
        return this;
    }

    public DeviceErrorBuilder setDescription(String description) {
        mDescription = description;
        return this;
    }

    public DeviceErrorBuilder setErrorUrl(String errorUrl) {
        mErrorUrl = errorUrl;
        return this;
    }

    public DeviceErrorBuilder setStepsToResolve(String stepsToResolve) {
        mStepsToResolve = stepsToResolve;
        return this;
    }
}

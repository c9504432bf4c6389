/*
 * Describes one device error condition: the byte and bit positions it is tied to, a code, a
 * severity level, and text for the user with a URL and steps to resolve it. Two instances are
 * equal when all seven fields are equal.
 */
package tacx.unified.data.device;

import java.util.Objects;

public class DeviceError {
    /**
     * Boxed, so a position can be null; DeviceErrorBuilder supplies −1 when no position is set.
     */
    private final Integer mByte;
    private final Integer mBit;
    private final String mErrorCode;
    private final DeviceErrorLevel mErrorLevel;
    private final String mDescription;
    private final String mErrorUrl;
    private final String mStepsToResolve;

    public DeviceError(Integer byteIndex, Integer bit, String errorCode, DeviceErrorLevel errorLevel, String description, String errorUrl, String stepsToResolve) {
        mByte = byteIndex;
        mBit = bit;
        mErrorCode = errorCode;
        mErrorLevel = errorLevel;
        mDescription = description;
        mErrorUrl = errorUrl;
        mStepsToResolve = stepsToResolve;
    }

    public Integer getByte() {
        return mByte;
    }

    public Integer getBit() {
        return mBit;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public DeviceErrorLevel getErrorLevel() {
        return mErrorLevel;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getErrorUrl() {
        return mErrorUrl;
    }

    public String getStepsToResolve() {
        return mStepsToResolve;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceError that = (DeviceError) o;
        // Objects.equals treats two nulls as equal, and the level is an enum, so comparing it by
        // identity is enough.
        return Objects.equals(mByte, that.mByte) &&
                Objects.equals(mBit, that.mBit) &&
                Objects.equals(mErrorCode, that.mErrorCode) &&
                mErrorLevel == that.mErrorLevel &&
                Objects.equals(mDescription, that.mDescription) &&
                Objects.equals(mErrorUrl, that.mErrorUrl) &&
                Objects.equals(mStepsToResolve, that.mStepsToResolve);
    }

    @Override
    public int hashCode() {
        // Hashes only byte, bit and code. Objects that are equal under equals always share these
        // values, so the hash contract holds, but errors that differ only in their text get the
        // same hash.
        return Objects.hash(mByte, mBit, mErrorCode);
    }
}

/*
 * Pairs a fixed error icon with its current, changeable color; isFlashing is read from that color,
 * so it needs a non-null color whenever it is called.
 */
package tacx.unified.utility.ui.home.status;

import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;

public class UtilityDeviceStatusError {
    private final ErrorIcon mErrorIcon;
    private IconColor mIconColor;

    protected UtilityDeviceStatusError(ErrorIcon errorIcon, IconColor iconColor) {
        mErrorIcon = errorIcon;
        mIconColor = iconColor;
    }

    protected void setIconColor(IconColor iconColor) {
        mIconColor = iconColor;
    }

    public ErrorIcon getErrorIcon() {
        return mErrorIcon;
    }

    public IconColor getIconColor() {
        return mIconColor;
    }

    public boolean isFlashing() {
        return mIconColor.isFlashing();
    }
}

/*
 * Holds, in final fields, how a navigation target is opened: intent flags, an extras bundle,
 * activity start options and a request code, all set through the nested Builder. Activities use
 * all four; Chrome tabs, dialogs and fragments read only the extras.
 */
package tacx.android.core.navigation;

import android.os.Bundle;

public class NavigationOptions {
    private final int mFlags;
    private final Bundle mExtras;
    private final Bundle mStartOptions;
    private final int mRequestCode;

    private NavigationOptions(final Builder builder) {
        this.mFlags = builder.mFlags;
        this.mExtras = builder.mExtras;
        this.mStartOptions = builder.mStartOptions;
        this.mRequestCode = builder.mRequestCode;
    }

    public int getFlags() {
        return mFlags;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public Bundle getStartOptions() {
        return mStartOptions;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * A builder used to create {@link NavigationOptions}.
     */
    public static final class Builder {
        /**
         * Defaults are no flags, Bundle.EMPTY extras, null start options and request code -1,
         * which makes ActivityNavigation start without waiting for a result.
         */
        int mFlags = 0;
        Bundle mExtras = Bundle.EMPTY;
        Bundle mStartOptions = null;
        int mRequestCode = -1;

        public Builder flags(int flags) {
            mFlags = flags;
            return this;
        }

        /**
         * A null argument is stored as null: fragments then get null arguments and intents get no
         * extras.
         */
        public Builder extras(Bundle extras) {
            mExtras = extras;
            return this;
        }

        public Builder startOptions(Bundle startOptions) {
            mStartOptions = startOptions;
            return this;
        }

        public Builder requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public NavigationOptions build() {
            return new NavigationOptions(this);
        }
    }
}

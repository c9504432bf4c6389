// Stand-in for AndroidX CustomTabsIntent: an ACTION_VIEW intent carrying the Custom Tabs extras, so
// a browser that knows them opens the URL as a custom tab and any other browser opens it plainly.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class CustomTabsIntent {
    @NonNull
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(@NonNull Context context, @NonNull Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder() {
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(session);
        }

        @NonNull
        public Builder setCloseButtonIcon(@NonNull Bitmap icon) {
            intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", icon);
            return this;
        }

        @NonNull
        public Builder setShowTitle(boolean showTitle) {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle ? 1 : 0);
            return this;
        }

        @NonNull
        public Builder setToolbarColor(@ColorInt int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        @NonNull
        public CustomTabsIntent build() {
            // The intent holds only the extras set above, while the AndroidX build also adds
            // defaults such as the instant-apps flag.
            return new CustomTabsIntent(intent);
        }
    }
}

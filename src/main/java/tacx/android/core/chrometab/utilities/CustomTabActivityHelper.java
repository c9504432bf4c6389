/*
 * Helps an activity show web pages in a custom tab. openCustomTab checks that some app can take
 * the intent before launching, and otherwise hands the uri to a CustomTabFallback.
 * bindCustomTabsService and unbindCustomTabsService share the connection field, so they are meant
 * to be called in pairs with the same activity. The ConnectionCallback can be set at any time and
 * hears when the service connects and disconnects.
 */
package tacx.android.core.chrometab.utilities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens URLs in a custom tab and keeps a browser's Custom Tabs service bound while asked to.
 */
public class CustomTabActivityHelper {

    /**
     * Intent action that browsers declare for their Custom Tabs service.
     */
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /**
     * Non-null only between a successful bind and its unbind.
     */
    private ServiceConnection connection;
    private ConnectionCallback connectionCallback;

    /**
     * Opens the uri with the custom tabs intent, or with the fallback when no app handles it.
     */
    public void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // The data is set first so resolveActivity looks for an app that handles this exact uri.
        customTabsIntent.intent.setData(uri);
        if (customTabsIntent.intent.resolveActivity(activity.getPackageManager()) != null) {
            customTabsIntent.launchUrl(activity, uri);
        } else if (fallback != null) {
            // With no handler and no fallback, nothing happens.
            fallback.openUri(activity, uri);
        }
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    /**
     * Binds the Custom Tabs service of the first app offering one; does nothing when already bound
     * or when no app offers it.
     */
    public void bindCustomTabsService(Activity activity) {
        if (connection != null) {
            return;
        }
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent(ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services.isEmpty()) {
            return;
        }
        // When several apps offer the service, the first one the package manager returned is used.
        Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(services.get(0).serviceInfo.packageName);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The callback field is read when the event arrives, so a callback set after
                // binding is still called.
                if (connectionCallback != null) connectionCallback.onCustomTabsConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (connectionCallback != null) connectionCallback.onCustomTabsDisconnected();
            }
        };
        // BIND_WAIVE_PRIORITY leaves the browser process's priority unaffected by this binding. A
        // failed bind resets connection so a later call can try again.
        if (!activity.bindService(service, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY)) {
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) {
            return;
        }
        activity.unbindService(connection);
        // Cleared so a later bindCustomTabsService binds anew.
        connection = null;
    }

    /**
     * Would hint the browser to load the url ahead; the hint needs a Custom Tabs session, which this
     * helper does not keep, so it is never sent and false is returned.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        return false;
    }

    public interface ConnectionCallback {
        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }

    /**
     * Opens the uri some other way when no app can show it.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}

package tacx.android.core.unified.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.view.WindowManager;

import com.google.common.io.ByteStreams;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.phrase.Phrase;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import dranoren.plotlib.PlotColor;

import tacx.android.core.R;
import tacx.android.core.util.TacxVersionHelper;
import tacx.unified.android.AndroidHttpConnection;
import tacx.unified.communication.firmware.HttpConnection;
import tacx.unified.settings.ResourceManager;

/**
 * Caches localized strings per key; the cache is cleared on locale change so stale translations
 * are not returned.
 */
@Singleton
public class AndroidResourceManager implements ResourceManager {

    private static final String RESOURCE_PACKAGE = "tacx.unified";
    Context mContext;
    @Inject
    Resources mResources;
    @Inject
    TacxVersionHelper mTacxVersionHelper;
    private final Map<String, String> mStringsCache = new HashMap<>();

    @Inject
    public AndroidResourceManager(final Context context) {
        mContext = context;
        //cache must be cleared on locale change
        final IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Clearing is the only invalidation, and the receiver is never unregistered.
                mStringsCache.clear();
            }
        }, filter);
    }

    /**
     * Checks first if Resource is available in App Layer,
     * For example in a String Resource, then a String Resource can be overwritten in hires app.
     * <p>
     * If resource is not available in hires, will fall back on the unified level resources
     *
     * @param key          the name of the resource
     * @param resourceType the type of the resource
     * @return the id of the requested resource, it does check first is resource is available
     * in Apk layer, if not checks unified layer
     */
    public int resourceByKey(String key, String resourceType) {
        // Zero is the Android "no resource" id and is what callers test against.
        if (mContext == null) {
            return 0;
        }
        // The app package is checked first so the app can override shared resources of the same
        // name.
        int id = mContext.getResources().getIdentifier(key, resourceType, mContext.getPackageName());
        if (id == 0) {
            // Check unified strings
            id = mContext.getResources().getIdentifier(key, resourceType, RESOURCE_PACKAGE);
        }
        return id;
    }

    public int stringResourceByKey(String key) {
        return resourceByKey(key, "string");
    }

    /**
     * pluralResourceByKey in general returns the resource for key. But when the key for the
     * corresponding resource requested is unknown this method returns a placeholder resource.
     *
     * @param key the key to find the string resource for.
     * @return the resource for key. The placeholder resource if key is unknown.
     */
    public int pluralResourceByKey(String key) {
        int resId = resourceByKey(key, "plurals");
        // A string placeholder is returned for a plurals lookup, so a later getQuantityString on
        // it can throw NotFoundException.
        return resId != 0 ? resId : R.string.placeholder;
    }

    /**
     * colorResourceByKey in general returns the resource for key. But when the key for the
     * corresponding resource requested is unknown this method returns a placeholder resource.
     *
     * @param key the key to find the color resource for.
     * @return the resource for key. The placeholder resource if key is unknown.
     */
    public int colorResourceByKey(String key) {
        int resId = resourceByKey(key, "color");
        return resId != 0 ? resId : R.color.placeholder;
    }

    /**
     * colorByKey in general returns the color for key. But when the key for the corresponding
     * resource requested is unknown this method returns the placeholder color.
     * <p>
     * If the resource cannot be loaded, the error is caught and 0 is returned.
     *
     * @param key the key to find the color resource for.
     * @return the color for key. The placeholder color if key is unknown.
     */
    public int colorByKey(String key) {
        try {
            int resId = colorResourceByKey(key);
            // colorResourceByKey never returns zero, so the else branch is not reached.
            if (resId != 0) {
                return mContext.getResources().getColor(resId);
            } else {
                return mContext.getResources().getColor(R.color.placeholder);
            }
        } catch (Resources.NotFoundException e) {
            //if not found return black
            return 0;
        }
    }

    public String hexColorByKey(String key) {
        // The alpha byte is dropped; for example 0xFF112233 becomes "#112233".
        int nColor = this.colorByKey(key) & 0x00FFFFFF;
        return String.format("#%06X", nColor);
    }

    /**
     * getStringByKey in general returns the string value for key. But when the key for the
     * corresponding string requested is unknown this method returns the key itself.
     *
     * @param key the key to find the string value for.
     * @return the string value for key. The key itself if key is unknown.
     */
    @Override
    public String getStringByKey(String key) {
        //try to get value from cache
        if (mStringsCache.containsKey(key)) {
            return mStringsCache.get(key);
        }
        try {

            if (mContext == null) {
                return "";
            }

            if (key != null) {
                int resId = stringResourceByKey(key);
                if (resId != 0) {

                    String localizedString = mContext.getResources().getString(resId);
                    //save value to cache
                    mStringsCache.put(key, localizedString);
                    return localizedString;
                }
                // Unknown keys fall back to the key itself, which makes missing translations
                // visible in the UI.
                return key;
            }
        } catch (Resources.NotFoundException e) {
            return "NotFoundException";
        }

        return "";
    }

    /**
     * Returns a quantity String, given key reference to a resource plural.
     *
     * @param key reference to a plural resource: plurals file must have key.
     * @return the quantity String, or an empty String when there is no context available.
     */
    @Override
    public String getQuantityStringByKey(String key, int quantity) {
        try {
            if (mContext == null) {
                return "";
            }
            int resId = pluralResourceByKey(key);
            if (resId != 0) {
                // Quantity is passed twice so it fills the count and also a %d format argument.
                return mContext.getResources().getQuantityString(resId, quantity, quantity);
            } else {
                return key;
            }
        } catch (Resources.NotFoundException e) {
            return "NotFoundException";
        }
    }

    @Override
    public void keepScreenOn(boolean keepScreenOn) {
        // Make sure we are in an activity context for this function
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Window flags must be changed on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (keepScreenOn) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            });
        }
    }

    @Override
    public byte[] loadFirmware(String firmwareName, String firmwareVersion) {
        try {
            int firmwareResourceId = mResources
                    .getIdentifier(firmwareName, "raw", mContext.getPackageName());
            // An unknown name gives id zero, and openRawResource then throws an unchecked
            // NotFoundException that is not caught here.
            return ByteStreams.toByteArray(mResources.openRawResource(firmwareResourceId));
        } catch (IOException e) {
            throw new RuntimeException("Incorrect firmware file", e);
        }
    }

    @Override
    public String getPhrase(String phrase, String ... optionalKeyValues) {
        // Arguments alternate key, value; with an odd count the last key is ignored.
        Phrase p = Phrase.from(phrase);
        boolean isName = true;
        String key = "";
        for (String value : optionalKeyValues) {
            if (isName) {
                key = value;
            } else {
                // putOptional ignores keys that are absent from the pattern.
                p = p.putOptional(key, value);
            }
            isName = !isName;
        }
        return p.format().toString();
    }

    @Override
    public File getFirmwareDirectory() {
        // Creates the private app directory if it does not exist.
        return mContext.getDir("firmware", Context.MODE_PRIVATE);
    }

    @Override
    public String getBaseFirmwareUrl() {
        return getStringByKey("firmwareBucket");
    }

    @Override
    public String getApplicationVersion() {
        return mTacxVersionHelper.getVersionName();
    }

    @Override
    public String getApplicationBuild() {
        return mTacxVersionHelper.getVersionCode();
    }

    @Override
    public HttpConnection getHttpConnection() {
        return new AndroidHttpConnection();
    }


    @Override
    public void sendEmail(String subject, String emailAddress, String message) {
        // The mailto scheme restricts the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + Uri.encode(emailAddress)));

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        Intent chooserIntent = Intent.createChooser(intent, null);
        // The new task flag is needed when the context is not an Activity.
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooserIntent);
    }

    @Override
    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public int getIntByKey(String key) {
        int id = 0;
        try {
            id = resourceByKey(key, "integer");
            if (id != 0) {
                return mContext.getResources().getInteger(id);
            }
        } catch (Resources.NotFoundException e) {
            return 0;
        }
        return 0;
    }

    @Override
    public PlotColor getColorByKey(String key) {
        return new PlotColor(colorByKey(key));
    }
}

/*
 * Gives shared code access to Android resources, firmware bytes and a few platform actions through
 * one Activity. Each lookup goes through resourceByKey, which searches the running app's package
 * first and then the fixed resourcePackage. The string, color and plural wrappers substitute the
 * placeholder ids passed to the constructor when both searches miss. Raw resources and assets are
 * read whole by bytesFromInputStream, and I/O or not-found failures become null, 0 or fixed
 * strings instead of exceptions. Mail and link intents are started on the held activity, and the
 * screen flag is changed on its UI thread.
 */
package tacx.unified.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import dranoren.plotlib.PlotColor;

import tacx.unified.communication.firmware.HttpConnection;
import tacx.unified.settings.ResourceManager;

public class TacxAndroidResourceManager implements ResourceManager {
    private static final String basePath = "";
    final Activity activity;
    final int placeHolderString;
    final int placeHolderColor;
    static final String resourcePackage = "tacx.unified";

    public TacxAndroidResourceManager(Activity activity, int placeHolderString, int placeHolderColor) {
        this.activity = activity;
        this.placeHolderString = placeHolderString;
        this.placeHolderColor = placeHolderColor;
    }

    /**
     * The firmware is looked up as a raw resource named by version alone, and build is ignored.
     * The result is null when no such resource exists or it cannot be read.
     */
    @Override
    public byte[] loadFirmware(String version, String build) {
        return bytesByKey(version);
    }

    public byte[] loadFirmwareFromAssets(String file) {
        try {
            // basePath is empty, so file is opened as a path relative to the asset root.
            return bytesFromInputStream(activity.getAssets().open(basePath + file));
        } catch (IOException ignore) {
            return null;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, so the result holds only
     * what that one call returns. The stream is closed only when reading succeeds, and any
     * IOException yields null.
     */
    public byte[] bytesFromInputStream(InputStream stream) {

        try {
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return buffer;
        } catch (IOException ignore) {
            return null;
        }
    }

    @Override
    public File getFirmwareDirectory() {
        return activity.getFilesDir();
    }

    @Override
    public HttpConnection getHttpConnection() {
        return new AndroidHttpConnection();
    }

    @Override
    public void sendEmail(String subject, String emailTo, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailTo });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        activity.startActivity(Intent.createChooser(emailIntent, null));
    }

    @Override
    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void keepScreenOn(final boolean keepOn) {
        // Window flags are changed on the UI thread, so the change is posted there. keepOn is
        // final so the anonymous Runnable can capture it.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (keepOn) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * Returns 0 when there is no activity or neither package defines the name. For example, a key
     * missing from the app package but present under tacx.unified resolves to that package's id.
     */
    public int resourceByKey(String key, String type) {
        if (activity == null) {
            return 0;
        }

        int resource = activity.getResources().getIdentifier(key, type, activity.getPackageName());

        if (resource == 0) {
            resource =  activity.getResources().getIdentifier(key, type, resourcePackage);
        }
        return resource;
    }
    /**
     * Falls back to placeHolderString, so the result is 0 only when that placeholder is itself 0.
     */
    public int stringResourceByKey(String key) {
        int value = resourceByKey(key, "string");
        if (value == 0) {
            return placeHolderString;
        }
        return value;
    }

    public int colorResourceByKey(String key) {
        int value = resourceByKey(key, "color");
        if (value == 0) {
            return placeHolderColor;
        }
        return value;
    }

    public int rawResourceByKey(String key) {
        return resourceByKey(key, "raw");
    }

    public byte[] bytesByKey(String key) {
        try {
            int resource = rawResourceByKey(key);
            if (resource != 0) {
                return bytesFromInputStream(activity.getResources().openRawResource(resource));
            }
        } catch (Resources.NotFoundException ignore) {
        }
        return null;
    }

    /**
     * Returns a resolved color value, not a resource id, and returns 0 when the resource cannot be
     * found.
     */
    public int colorByKey(String key) {
        try {
            int colorResource = colorResourceByKey(key);
            if (colorResource != 0) {
                return activity.getResources().getColor(colorResource);
            }
            return activity.getResources().getColor(placeHolderColor);
        } catch (Resources.NotFoundException ignore) {
            return 0;
        }
    }

    public int pluralResourceByKey(String key) {
        int value = resourceByKey(key, "plurals");
        if (value == 0) {
            return placeHolderString;
        }
        return value;
    }

    @Override
    public String getStringByKey(String key) {
        try {
            if (activity == null) {
                return "";
            }

            // Because stringResourceByKey already substitutes placeHolderString, the else branch
            // below runs only when that placeholder is 0. A missing id there throws
            // NotFoundException, which comes back as that literal text.
            int resource = stringResourceByKey(key);

            if (resource != 0) {
                return activity.getResources().getString(resource);
            } else {
                return activity.getResources().getString(placeHolderString);
            }
        } catch (Resources.NotFoundException ignore) {
            return "NotFoundException";
        }
    }

    @Override
    public PlotColor getColorByKey(String key) {
        return new PlotColor(colorResourceByKey(key));
    }

    @Override
    public String getQuantityStringByKey(String key, int quantity) {
        try {
            if (activity == null) {
                return "";
            }

            int resource = pluralResourceByKey(key);

            if (resource != 0) {
                return activity.getResources().getQuantityString(resource, quantity);
            } else {
                // The key itself is returned only when the plural lookup and its placeholder are
                // both 0.
                return key;
            }
        } catch (Resources.NotFoundException ignore) {
            return "NotFoundException";
        }
    }

    /**
     * Returns the key unchanged; values are never substituted into it.
     */
    @Override
    public String getPhrase(String key, String ... values) {
        return key;
    }

    @Override
    public String getApplicationBuild() {
        return "0";
    }

    @Override
    public String getApplicationVersion() {
        return "0.0.0";
    }

    @Override
    public String getBaseFirmwareUrl() {
        return "https://firmware.example/";
    }
}

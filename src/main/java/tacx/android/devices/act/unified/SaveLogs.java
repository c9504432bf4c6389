/*
 * Writes the app's log text to three files in the app's external files folder.
 */
package tacx.android.devices.act.unified;

import android.content.Context;

import lormetra.rs.le.interceptor.AndroidEventSinkUtil;
import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;
import lormetra.rs.workingon.WorkingOn;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import tacx.unified.InstanceManager;

public class SaveLogs extends AndroidTypedAct {
    /**
     * The timestamps are taken once, when the object is built, so every later call of act on the
     * same instance overwrites the same three files.
     */
    String filenameLeblue = "LeBlue-" + System.currentTimeMillis() + ".log";
    String filenameUnified = "Unified-" + System.currentTimeMillis() + ".log";
    String filenameErrorLog = "ErrorLog-" + System.currentTimeMillis() + ".log";

    Context context;

    @Inject
    public SaveLogs(Context context) {
        this.context = context;
    }

    void saveLog(String filename, byte[] logLine) {
        // The folder comes from getExternalFilesDir(null).
        File file = new File(context.getExternalFilesDir(null), filename);
        try {
            // FileOutputStream without append truncates the file, so each save replaces the
            // earlier contents.
            FileOutputStream output = new FileOutputStream(file);
            output.write(logLine);
            output.close();
        } catch (Exception e) {
            // A failure is only printed, so act goes on to write the remaining files.
            e.printStackTrace();
        }
    }

    @Override
    @OnUiThread
    public void act(Object... args) {
        if(WorkingOn.tasks.contains("LogBluetooth") || WorkingOn.tasks.contains("LogAnt")) {
            // The event sink dump is written only when bluetooth or ANT logging is listed in
            // WorkingOn.tasks.
            String slug = new AndroidEventSinkUtil().write(InstanceManager.logManager().getEventSink());
            saveLog(filenameLeblue, slug.getBytes());
        }
        // The unified log and the error log are written on every call, with getBytes using the
        // platform's default charset.
        saveLog(filenameUnified, InstanceManager.logManager().getLog().getBytes());
        saveLog(filenameErrorLog, InstanceManager.logManager().getErrorLog().getBytes());
    }
}

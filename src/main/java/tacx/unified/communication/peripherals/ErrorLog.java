/*
 * Holds one error event and orders such events for display. An event is either read back from a
 * device's log or raised live by the app. Live entries carry the wall-clock time and a zero boot
 * counter, while device entries carry the device's own time value and boot count. getTime and
 * getErrorText format the entry. getErrorText resolves errorText as a resource key unless the
 * entry is marked unknown.
 */
package tacx.unified.communication.peripherals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.Version;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;

public class ErrorLog implements Comparable {

    /**
     * For live entries this is milliseconds since the epoch; for device entries it is the time
     * value the log supplied, paired with bootCounter.
     */
    public final long timeStamp;
    public final int bootCounter;
    /**
     * True only for entries built with the current time; it selects both the time format and the
     * sort group.
     */
    public final boolean realTime;
    public final String link;
    public final ErrorIcon icon;
    public final int errorCode;
    public final String errorText;
    public final IconColor color;
    public final int eventSource;
    public final Version version;
    public final int priority;
    public final boolean unknownError;

    /**
     * Device-log entry; setting unknownError to true makes getErrorText return errorText verbatim
     * instead of looking it up.
     */
    public ErrorLog(long time, int bootCount, ErrorIcon icon, IconColor color, int errorCode, String errorText,
                    boolean unknownError, int priority, int eventSource, Version version, String link) {
        this.timeStamp = time;
        this.bootCounter = bootCount;
        this.realTime = false;
        this.link = link;
        this.icon = icon;
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.color = color;
        this.eventSource=eventSource;
        this.priority=priority;
        this.version=version;
        this.unknownError=unknownError;
    }

    public ErrorLog(long time, int bootCount,ErrorIcon icon, IconColor color, int errorCode, String errorText, int priority,int eventSource, Version version, String link) {
        this.timeStamp = time;
        this.bootCounter = bootCount;
        this.realTime = false;
        this.link = link;
        this.icon = icon;
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.color = color;
        this.eventSource=eventSource;
        this.priority=priority;
        this.version=version;
        this.unknownError=false;
    }

    /**
     * Live entry stamped with the current time; bootCounter is 0, so all live entries tie on that
     * key in compareTo.
     */
    public ErrorLog(ErrorIcon icon, IconColor color, int errorCode, String errorText, int priority, int eventSource, Version version, String link) {
        this.timeStamp = System.currentTimeMillis();
        this.bootCounter = 0;
        this.realTime = true;
        this.link = link;
        this.icon = icon;
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.color = color;
        this.eventSource=eventSource;
        this.priority=priority;
        this.version=version;
        this.unknownError=false;
    }

    /**
     * Shortest live form: priority and eventSource default to 0 and version to null.
     */
    public ErrorLog(ErrorIcon icon, IconColor color, int errorCode, String errorText, String link) {
        this.timeStamp = System.currentTimeMillis();
        this.bootCounter = 0;
        this.realTime = true;
        this.link = link;
        this.icon = icon;
        this.errorCode = errorCode;
        this.errorText = errorText;
        this.color = color;
        this.eventSource=0;
        this.priority=0;
        version=null;
        this.unknownError=false;
    }

    public boolean hasLink() {
        return link != null;
    }

    public String getTime() {
        if (realTime) {
            // Uses the fixed zone GMT+1, not the system default.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+1"));
            return formatter.format(timeStamp);
        } else {
            // Example: bootCounter 3 and timeStamp 1200 give "3-1200".
            return bootCounter + "-" + timeStamp;
        }
    }

    public String getErrorText(){
        if (unknownError)
            return errorText;
        else
            return InstanceManager.resourceManager().getStringByKey(errorText);
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof ErrorLog) {
            ErrorLog anotherErrorLog = (ErrorLog) another;

            if (realTime && !anotherErrorLog.realTime)
                return -1;
            if (!realTime && anotherErrorLog.realTime)
                return 1;

            // if real-time the boot counter is always  0
            if (bootCounter > anotherErrorLog.bootCounter)
                return -1;
            if (bootCounter < anotherErrorLog.bootCounter)
                return 1;

            if (timeStamp > anotherErrorLog.timeStamp)
                return -1;
            if (timeStamp < anotherErrorLog.timeStamp)
                return 1;

            return Integer.valueOf(errorCode).compareTo(anotherErrorLog.errorCode);
        }

        return 0;
    }
}

/*
 * Keeps a peripheral's error history and the latest real-time error for each icon, tracks which
 * icon is selected, and turns this into a support email and into events for the brake peripheral.
 * addError feeds two stores: the sorted errors set, which the email's log table prints, and
 * lastError, which getLastError reads for every lookup by icon. Selecting an icon through either
 * setter immediately pushes that icon's last error text to the brake through sendSelectedError.
 * The support email can only be built for a MagnumPeripheral whose FE-C profile already holds a
 * device-specific protocol with status and error data, because createEmailToSupport reads that
 * data as it is.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import tacx.unified.InstanceManager;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus1;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumStatus2;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.MagnumSpecificProfile;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.error.SelectedIconEvent;

public class PeripheralErrorLogger {
    public static final String NO_ERROR = "ELT_NO_ERROR";
    public static final String ERROR = "error";
    public static final String EMPTY_STRING = "";

    /**
     * Sorted by ErrorLog's natural ordering. As with any TreeSet, an entry that compares equal to
     * one already held is not added, and iteration follows the sort order, which getErrorLog
     * indexes into.
     */
    public TreeSet<ErrorLog> errors = new TreeSet<>();
    /**
     * Holds only real-time errors, one per icon, and replaces an icon's entry each time a new text
     * arrives. The LinkedHashMap keeps icons in the order they were first added.
     */
    public HashMap<ErrorIcon, ErrorLog> lastError = new LinkedHashMap<>();
    /**
     * This is the selection before any setter is called. getLink, getErrorString and openLink()
     * all read it.
     */
    ErrorIcon selectedErrorIcon = ErrorIcon.EMERGENCY_STOP;
    PeripheralImpl peripheral;

    public PeripheralErrorLogger(PeripheralImpl peripheral) {
        this.peripheral = peripheral;
    }

    /**
     * Real-time errors are deduplicated per icon: a repeat of the icon's current text is dropped
     * from both stores, so a condition reported in every message is logged once. Other errors
     * bypass lastError and go straight to the set, subject to its ordering.
     */
    public synchronized void addError(ErrorLog error) {
        ErrorLog last = lastError.get(error.icon);
        if (error.realTime) {
            if ((last != null) && error.errorText.equals(last.errorText)) {
                return;
            }
            lastError.put(error.icon, error);
        }
        errors.add(error);
    }

    /**
     * @param icon Error icon
     * @return The last error logged for the icon
     */
    public ErrorLog getLastError(ErrorIcon icon) {
        ErrorLog ret = lastError.get(icon);
        // return an empty error if none was logged
        if (ret != null) {
            return ret;
        }
        // Placeholder for icons with no real-time error: CORRECT colour and empty text, so
        // getErrorString and sendSelectedError get no null. It is not stored, so a new one is
        // built on each call.
        return new ErrorLog(icon, IconColor.CORRECT, 0, EMPTY_STRING, null);
    }

    public synchronized EmailData createEmailToSupport() {
        // The cast throws ClassCastException for any other peripheral type. A missing
        // device-specific protocol is rejected just below with a RuntimeException.
        MagnumPeripheral pp = (MagnumPeripheral) peripheral;

        if (pp.getFecProfile().getDeviceSpecificProtocol() == null) {
            throw new RuntimeException();
        }
        MagnumSpecificProfile magnumProtocol = (MagnumSpecificProfile) pp.getFecProfile().getDeviceSpecificProtocol();
        // These collections are read as they stand. The statistics and state sections expect all
        // four status-1 entries and a last status-2 message to be present already.
        HashMap<MagnumStatus1.ParameterType, MagnumStatus1> magnumStatus1List = magnumProtocol.magnumStatus1List;
        HashMap<MagnumError.BoardType, MagnumError> activeErrorList = magnumProtocol.activeErrorList;
        MagnumStatus2 lastMagnumStatus2 = magnumProtocol.lastMagnumStatus2;


        StringBuilder sb = new StringBuilder();
        String version = InstanceManager.settingsManager().getAppVersion();
        String appName = InstanceManager.settingsManager().getAppName();
        String osVersionString = InstanceManager.settingsManager().getOsVersionString();

        sb.append("Application info").append("\n");
        sb.append("Application name: ").append(appName).append("\n");
        sb.append("Version: ").append(version).append("\n");
        sb.append("Operating system: ").append(osVersionString).append("\n");

        sb.append("\n");

        sb.append("Product info").append("\n");
        sb.append("Product name: ").append("Tacx T9000").append("\n");
        sb.append("Serial number: ").append(peripheral.serial()).append("\n");
        sb.append("Firmware pack: ").append(peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION).pack).append("\n");

        sb.append("\n");

        sb.append("Product statistics").append("\n");
        sb.append("Inactive hours: ").append(magnumStatus1List.get(MagnumStatus1.ParameterType.INACTIVE).parameterValue).append("\n");
        sb.append("Active hours: ").append(magnumStatus1List.get(MagnumStatus1.ParameterType.ACTIVE).parameterValue).append("\n");
        sb.append("Active hours belt: ").append(magnumStatus1List.get(MagnumStatus1.ParameterType.ACTIVE_BELT).parameterValue).append("\n");
        sb.append("Active hours elevation: ").append(magnumStatus1List.get(MagnumStatus1.ParameterType.ACTIVE_ELEVATION).parameterValue).append("\n");

        sb.append("\n");

        sb.append("Product state").append("\n");
        // Each state is printed as its raw number followed by the lower-cased name of the enum
        // resolved from it.
        sb.append("Active training type: ").append(lastMagnumStatus2.activeTraining).append(" ").append(lastMagnumStatus2.getActiveTraining().name().toLowerCase()).append("\n");
        sb.append("Status flags: ").append("\n");
        // Flags are stored as numbers and are printed as true only when the value is exactly 1.
        sb.append(" - Device needs calibration ").append(lastMagnumStatus2.deviceNeedsCalibration == 1).append("\n");
        sb.append(" - Emergency switch activated ").append(lastMagnumStatus2.emergencySwitchActivated == 1).append("\n");
        sb.append("Active state: ").append(lastMagnumStatus2.activeState).append(" ").append(lastMagnumStatus2.getActiveState().name().toLowerCase()).append("\n");

        sb.append("\n");

        sb.append("Product parts").append("\n");
        sb.append("User Interface firmware: ").append(peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION)).append("\n");
        sb.append("User Interface bootloader: ").append(peripheral.getVersion(Version.Type.DFU_NORDIC_BOOTLOADER)).append("\n");
        sb.append("Main Board firmware: ").append(peripheral.getVersion(Version.Type.MAIN_APPLICATION)).append("\n");
        sb.append("Main Board bootloader: ").append(peripheral.getVersion(Version.Type.MAIN_BOOTLOADER)).append("\n");
        sb.append("Motor Controller firmware: ").append(peripheral.getVersion(Version.Type.MOTOR_APPLICATION)).append("\n");
        sb.append("Motor Controller bootloader: ").append(peripheral.getVersion(Version.Type.MOTOR_BOOTLOADER)).append("\n");
        sb.append("Position Sensor firmware: ").append(peripheral.getVersion(Version.Type.SENSOR_APPLICATION)).append("\n");
        sb.append("Position Sensor bootloader: ").append(peripheral.getVersion(Version.Type.SENSOR_BOOTLOADER)).append("\n");

        // A board gets a fault section only if its entry is non-null and has a non-zero active
        // fault code. With no such board the text goes straight on to the log table.
        Iterator<MagnumError> iterator = activeErrorList.values().iterator();
        while(iterator.hasNext()) {
            MagnumError magnumError = iterator.next();
            if(magnumError==null)continue;
            if(magnumError.activeFaultCode==0)continue;
            sb.append("\n");
            sb.append("Active fault info ").append("\n");
            sb.append("Board type: ").append(magnumError.boardType).append(" ").append(magnumError.getBoardType().toString().toLowerCase()).append("\n");
            sb.append("Active fault: ").append(magnumError.activeFaultCode).append("\n");
            sb.append("Preceding critical fault code: ").append(magnumError.precedingCriticalFaultCode).append("\n");
            sb.append("Recent Warning: ").append(magnumError.recentWarning).append("\n");
        }
        sb.append("\n");

        sb.append("Log info ").append("\n");
        // Every column is right-aligned in a 20-character field: "priority" (8 characters) becomes
        // 12 spaces followed by the word. Longer values are not cut, so they widen their row.
        sb.append(String.format("%1$20s", "boot counter")).append(",");
        sb.append(String.format("%1$20s", "timestamp")).append(",");
        sb.append(String.format("%1$20s", "event source")).append(",");
        sb.append(String.format("%1$20s", "error code")).append(",");
        sb.append(String.format("%1$20s", "priority")).append(",");
        sb.append(String.format("%1$20s", "firmware")).append("\n");
        for(ErrorLog error : errors) {
            // Real-time entries are skipped, so the table lists only the logged history entries.
            if(error.realTime)continue;
            sb.append(String.format("%1$20s", error.bootCounter)).append(",");
            sb.append(String.format("%1$20s", error.timeStamp)).append(",");
            sb.append(String.format("%1$20s", error.eventSource)).append(",");
            sb.append(String.format("%1$20s", error.errorCode)).append(",");
            sb.append(String.format("%1$20s", error.priority)).append(",");
            sb.append(String.format("%1$20s", error.version.toString())).append("\n");
        }

        // Recipient and subject are read from string resources by key.
        String to = InstanceManager.resourceManager().getStringByKey("support_email_address");
        String subject = InstanceManager.resourceManager().getStringByKey("support_email_subject");
        return new EmailData(to, subject, sb.toString());
    }

    public synchronized void sendEmailToSupport() {

        EmailData data = createEmailToSupport();
        // sendEmail takes the subject before the recipient, which is the reverse of the EmailData
        // constructor's order.
        InstanceManager.resourceManager().sendEmail(data.getSubject(), data.getTo(), data.getText());
    }

    /**
     * Open link to web page
     */
    public void openLink(ErrorIcon icon) {
        ErrorLog error = getLastError(icon);
        if (error.hasLink()) {
            // error.link is a resource key and is resolved to the address before it is opened.
            String weblink = InstanceManager.resourceManager().getStringByKey(error.link);
            InstanceManager.resourceManager().openLink(weblink);
        }
    }

    /**
     * Returns null whenever hasLink is false for the last error of the selected icon.
     */
    public String getLink() {
        String weblink = null;
        ErrorLog error = getLastError(getSelectedErrorIcon());
        if (error.hasLink()) {
            weblink = InstanceManager.resourceManager().getStringByKey(error.link);
        }
        return weblink;
    }

    public void openLink() {
        openLink(getSelectedErrorIcon());
    }

    public ErrorIcon getSelectedErrorIcon() {
        return selectedErrorIcon;
    }

    public String getErrorString() {
        return getLastError(getSelectedErrorIcon()).errorText;
    }

    public void setSelectedErrorIcon(ErrorIcon icon) {
        selectedErrorIcon = icon;
        // Every call pushes the selection to the brake, even when the icon has not changed.
        sendSelectedError();
    }

    public void setSelectedErrorIcon(int index) {
        // The peripheral decides which icon an index maps to.
        ErrorIcon icon = peripheral.getErrorIcon(index);
        setSelectedErrorIcon(icon);
    }

    /**
     * Send the last error to the brake
     */
    public void sendSelectedError() {
        ErrorLog error = getLastError(selectedErrorIcon);
        // Without a brake peripheral the selection is kept here and nothing is sent.
        Peripheral brake = InstanceManager.peripheralManager().brakePeripheral();
        if (brake != null) {
            SelectedIconEvent event = new SelectedIconEvent(selectedErrorIcon, error.errorText);
            brake.sendEvent(event, null);
        }
    }

    public int size() {
        return errors.size();
    }

    public ErrorLog getErrorLog(int index) {
        // Copies the sorted set into a list on every call, so each lookup costs O(n). An index
        // outside 0 to size()-1 throws IndexOutOfBoundsException.
        return new ArrayList<>(errors).get(index);
    }
}

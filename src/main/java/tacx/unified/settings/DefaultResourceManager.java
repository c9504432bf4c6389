/*
 * Gives fixed fallback answers for every resource request, with no platform behavior. Text lookups
 * echo their key or identifier, the color is always the same PlotColor, firmware loads are empty,
 * and the HTTP connection is null. Only the firmware directory holds state, set through
 * setFirmwareDirectory.
 */
package tacx.unified.settings;

import java.io.File;

import dranoren.plotlib.PlotColor;

import tacx.unified.communication.firmware.HttpConnection;

public class DefaultResourceManager implements ResourceManager {

    File firmwareDirectory;

    @Override
    public void sendEmail(String address, String subject, String text) {

    }

    @Override
    public PlotColor getColorByKey(String name) {
        // Every key yields the same color, 0xFF0000, and a new PlotColor is created on each call.
        return new PlotColor(0xFF0000);
    }

    @Override
    public String getStringByKey(String key) {
        // Echoing the key means text shows the raw key; quantity and phrase arguments below are
        // ignored the same way.
        return key;
    }

    @Override
    public String getQuantityStringByKey(String key, int quantity) {
        return key;
    }

    @Override
    public String getPhrase(String identifier, String... arguments) {
        return identifier;
    }

    @Override
    public void keepScreenOn(boolean keepOn) {

    }

    @Override
    public void openLink(String link) {

    }

    @Override
    public byte[] loadFirmware(String bleDeviceType, String version) {
        // An empty array, not null, so callers can read its length without a null check.
        return new byte[0];
    }

    @Override
    public File getFirmwareDirectory() {
        // Null until setFirmwareDirectory is called.
        return firmwareDirectory;
    }

    @Override
    public HttpConnection getHttpConnection() {
        // Callers receive null and must handle it.
        return null;
    }

    @Override
    public String getBaseFirmwareUrl() {
        return "";
    }

    @Override
    public String getApplicationVersion() {
        return "0.0.0";
    }

    @Override
    public String getApplicationBuild() {
        return "0";
    }

    public void setFirmwareDirectory(File firmwareDirectory) {
        this.firmwareDirectory = firmwareDirectory;
    }
}

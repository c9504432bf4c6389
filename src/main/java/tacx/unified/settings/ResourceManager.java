package tacx.unified.settings;

import java.io.File;

import dranoren.plotlib.PlotColor;

import tacx.unified.communication.firmware.HttpConnection;

/**
 * Platform services for the shared code: mail, colors, localized text, screen and links, firmware
 * files and HTTP access, and app version data.
 */
public interface ResourceManager {

    void sendEmail(String address, String subject, String text);

    PlotColor getColorByKey(String name);

    String getStringByKey(String name);

    String getQuantityStringByKey(String name, int quantity);

    String getPhrase(String identifier, String... arguments);

    void keepScreenOn(boolean enable);

    void openLink(String link);

    byte[] loadFirmware(String bleDeviceType, String version);

    File getFirmwareDirectory();

    HttpConnection getHttpConnection();

    String getBaseFirmwareUrl();

    String getApplicationVersion();

    String getApplicationBuild();
}

/*
 * Downloads one firmware file over HTTP on a background thread and reports the result to a
 * FirmwareDownloaderDelegate. startDownload sets the running flag and starts a thread that calls
 * downloadFile. downloadFile opens a connection to baseurl followed by the file name, polls it
 * until it reports done, and then reports a failure or passes the bytes and the Content-MD5 header
 * to the delegate. cancelDownload only clears the running flag. downloadFile reads that flag once,
 * after the data has been fetched, so a cancelled run ends without calling the delegate.
 */
package tacx.unified.utility.firmware;

import java.io.IOException;

import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.HttpConnection;

public class FirmwareDownloader {

    FirmwareDownloaderDelegate firmwareDownloaderDelegate = null;
    boolean running = false;
    String baseurl = "";
    final String filename;

    public FirmwareDownloaderDelegate getFirmwareDownloaderDelegate() {
        return firmwareDownloaderDelegate;
    }

    public void setFirmwareDownloaderDelegate(FirmwareDownloaderDelegate firmwareDownloaderDelegate) {
        this.firmwareDownloaderDelegate = firmwareDownloaderDelegate;
    }

    /**
     * The delegate is called from the download thread, and the failure paths call it without a
     * null check, so it must be set before startDownload.
     */
    public FirmwareDownloader(String strBaseUrl, String strFilename, FirmwareDownloaderDelegate firmwareDownloaderDelegate) {
        this.filename = strFilename;
        this.firmwareDownloaderDelegate = firmwareDownloaderDelegate;
        this.baseurl = strBaseUrl;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void cancelDownload() {
        // set running to false - downloadFile will check and will cancel itself as soon as possible
        this.running = false;
    }

    public void startDownload() {
        this.running = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadFile(filename);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException from downloadFile is printed and then reported as a failure
                    // for the same filename.
                    firmwareDownloaderDelegate.onDownloadFailed(filename);
                }
            }
        }.start();
    }

    public void downloadFile(String fileName) throws IOException {
        HttpConnection skeletonHttpConnection = InstanceManager.resourceManager().getHttpConnection();
        skeletonHttpConnection.setUseCaches(false);
        // The URL is built by plain string concatenation, so baseurl must already end with any
        // separator the server expects; for example "…/fw/" plus "a.zip" gives "…/fw/a.zip".
        skeletonHttpConnection.openConnection(this.baseurl + fileName);
        // This blocks the download thread, checking every 500 ms with no timeout. An interrupt is
        // printed and polling simply continues.
        while (!skeletonHttpConnection.done()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        int responseCode = skeletonHttpConnection.getResponseCode();
        String md5Field = skeletonHttpConnection.getHeaderField("Content-MD5");

        // Any status other than exactly 200 is reported as a failure before the running flag is
        // checked.
        if (responseCode != 200) {
            firmwareDownloaderDelegate.onDownloadFailed(fileName);
            return;
        }

        byte[] responseDate = skeletonHttpConnection.getData();
        skeletonHttpConnection.disconnect();

        // The cancel check comes after disconnect, so a cancelled run still releases the
        // connection before returning silently.
        if (!running) {
            return;
        }

        // A read that fails part way gives no data, which is a failed download.
        if (responseDate == null) {
            firmwareDownloaderDelegate.onDownloadFailed(fileName);
            return;
        }

        firmwareDownloaderDelegate.onDownloadCompleted(fileName, responseDate, md5Field);
        // Only this successful path resets running to false.
        this.running = false;
    }
}

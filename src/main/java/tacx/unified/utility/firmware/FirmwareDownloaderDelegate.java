/*
 * Receives the outcome of a FirmwareDownloader run, on its download thread.
 */
package tacx.unified.utility.firmware;

public interface FirmwareDownloaderDelegate {
    void onDownloadCompleted(final String filename, final byte[] data, final String md5Field);
    void onDownloadFailed(String filename);
}

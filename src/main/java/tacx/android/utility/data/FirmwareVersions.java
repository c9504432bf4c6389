/*
 * Supplies the latest and current firmware versions as display text.
 */
package tacx.android.utility.data;

public interface FirmwareVersions {
	String getLatestVersionsText();
	
	String getCurrentVersionsText();
}

/*
 * String getters for a stored item's metadata, as returned by
 * UserFileProviderBridge.metadataWithRefOrUUID.
 */
package tacx.unified.base;

public interface MetadataBridge {

    String getForCourse();

    String getForTraining();

    String getStatus();

    String getType();

    String getInAppPurchase();
}

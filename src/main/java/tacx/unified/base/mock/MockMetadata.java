/*
 * Fixed-value MetadataBridge: the five strings given to the constructor are stored in final fields
 * and returned unchanged by the matching getters.
 */
package tacx.unified.base.mock;

import tacx.unified.base.MetadataBridge;

public class MockMetadata implements MetadataBridge {

    public MockMetadata(String forCourse, String forTraining, String inApp, String status, String type) {
        this.forCourse = forCourse;
        this.forTraining = forTraining;
        // The constructor's inApp argument is what getInAppPurchase returns; every value is set
        // once here, and a null argument is returned as null.
        this.inAppPurchase = inApp;
        this.status = status;
        this.type = type;
    }
    final String forCourse;
    @Override
    public String getForCourse() {
        return forCourse;
    }

    final String forTraining;
    @Override
    public String getForTraining() {
        return forTraining;
    }

    final String inAppPurchase;
    @Override
    public String getInAppPurchase() {
        return inAppPurchase;
    }

    final String status;
    @Override
    public String getStatus() {
        return status;
    }

    final String type;
    @Override
    public String getType() {
        return type;
    }
}

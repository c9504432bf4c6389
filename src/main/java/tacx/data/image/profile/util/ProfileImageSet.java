/*
 * Holds one default image path plus any number of test image paths, kept as a read-only list in
 * argument order that is empty when none are given.
 */
package tacx.data.image.profile.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProfileImageSet {

    public final String defaultImage;
    public final List<String> testImage;

    public ProfileImageSet(String defaultImage, String... testImage) {
        this.defaultImage = defaultImage;
        this.testImage = Collections.unmodifiableList(Arrays.asList(testImage));
    }
}

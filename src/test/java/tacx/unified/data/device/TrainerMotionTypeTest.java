/*
 * Checks that fromStrings skips unknown names and null entries and that a name given twice appears
 * only once in the returned EnumSet.
 */
package tacx.unified.data.device;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

public class TrainerMotionTypeTest {

    @Test
    public void unknownNamesAndNullsAreSkipped() {
        assertEquals(EnumSet.of(TrainerMotionType.CYCLING),
                TrainerMotionType.fromStrings(Arrays.asList("Cycling", "Rowing", null, "Cycling")));
    }
}

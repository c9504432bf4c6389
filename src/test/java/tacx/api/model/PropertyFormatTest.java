/*
 * Checks property formats in two ways: normalize turns accepted text into typed values, and
 * validate throws IllegalPropertyException for text a format does not accept.
 */
package tacx.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;

import tacx.api.model.exception.IllegalPropertyException;

public class PropertyFormatTest {

    @Test
    public void workoutPropertiesNormalizeTheirValues() throws Exception {
        assertEquals(12.5, WorkoutProperty.START.getFormat().normalize("12.5"));
        // The expected 5 is boxed to Integer, so normalize must return an Integer, and it accepts
        // the leading plus.
        assertEquals(5, WorkoutProperty.ACTIVITY_COUNT.getFormat().normalize("+5"));
        assertEquals(UUID.fromString("0b3e7a4c-1f2d-4c5e-9a8b-7c6d5e4f3a2b"),
                WorkoutProperty.CREATOR_UUID.getFormat().normalize("0b3e7a4c-1f2d-4c5e-9a8b-7c6d5e4f3a2b"));
        // 86400000 ms is exactly 24 hours after the epoch, written here as a UTC instant.
        assertEquals(new Date(86400000L), WorkoutProperty.CREATED_ON.getFormat().normalize("1970-01-02T00:00:00Z"));
        assertEquals(Boolean.TRUE, PropertyFormat.BOOLEAN.normalize("true"));
        // assertSame: empty text gives the shared Empty.EMPTY instance, not a new object or a
        // Boolean.
        assertSame(Empty.EMPTY, PropertyFormat.BOOLEAN.normalize(""));
    }

    @Test
    public void invalidValuesAreRejected() {
        String[][] cases = {
                {"DOUBLE", "-1"}, {"INTEGER", "3000000000"}, {"UUID", "0B3E7A4C-1F2D-4C5E-9A8B-7C6D5E4F3A2B"},
                {"UUID", "not-a-uuid"}, {"BOOLEAN", "TRUE"}, {"UNITS", "furlongs"}, {"DATE_ONLY", "14/12/2026"}};
        for (String[] c : cases) {
            try {
                PropertyFormat.valueOf(c[0]).validate(c[1]);
                // fail throws AssertionError, which the catch below does not take, so an accepted
                // value ends the test.
                fail(c[0] + " accepted " + c[1]);
            } catch (IllegalPropertyException expected) {
                // rejected as it should be
            }
        }
    }
}

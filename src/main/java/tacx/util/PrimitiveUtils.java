/*
 * Static numeric helpers, plus fixed-length int array holders built by one shared padding routine.
 */
package tacx.util;

public final class PrimitiveUtils {

    private PrimitiveUtils() {
    }

    /**
     * True for a finite number, false for NaN and the infinities.
     */
    public static boolean isNormal(double value) {
        // Same as Double.isFinite.
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /**
     * Exactly 3 ints: the given values, cut off after 3 or padded with fill.
     */
    public static final class Int3 {
        public final int[] data;

        public Int3(int[] values) {
            // Pads with 0.
            this(0, values);
        }

        public Int3(int fill, int[] values) {
            data = fixedSize(3, fill, values);
        }
    }

    /**
     * Exactly 12 ints: the given values, cut off after 12 or padded with fill.
     */
    public static final class Int12 {
        public final int[] data;

        public Int12(int[] values) {
            this(0, values);
        }

        public Int12(int fill, int[] values) {
            data = fixedSize(12, fill, values);
        }
    }

    private static int[] fixedSize(int size, int fill, int[] values) {
        // Filled first, so every slot the copy leaves alone holds fill.
        int[] data = new int[size];
        java.util.Arrays.fill(data, fill);
        // Int3(9, {1, 2}) gives {1, 2, 9}, and {1, 2, 3, 4} gives {1, 2, 3}. A null values array
        // throws NullPointerException.
        System.arraycopy(values, 0, data, 0, Math.min(size, values.length));
        return data;
    }
}

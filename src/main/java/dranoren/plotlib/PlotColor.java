/*
 * Stores a color as one packed ARGB int, built from components, a raw int or a hex string. It
 * returns the color either packed or as four floats.
 */
package dranoren.plotlib;

public class PlotColor {
    private final int mARGB;

    public PlotColor(int r, int g, int b, int a) {
        // Components are shifted into place without masking, so each must lie in 0..255.
        mARGB = (r << 16) | (a << 24) | (g << 8) | b;
    }

    public PlotColor(int argb) {
        mARGB = argb;
    }

    public PlotColor(String hex) {
        mARGB = parseHexString(hex);
    }

    public int argb() {
        return mARGB;
    }

    /**
     * The order is red, green, blue, alpha, with each byte divided by 255, so 0xff becomes 1.0.
     */
    public float[] rgba() {
        float[] color = new float[4];
        color[0] = ((float)((mARGB >> 16) & 0xff)) / 255.0f;
        color[1] = ((float)((mARGB >> 8) & 0xff)) / 255.0f;
        color[2] = ((float)((mARGB >> 0) & 0xff)) / 255.0f;
        color[3] = ((float)((mARGB >> 24) & 0xff)) / 255.0f;
        return color;
    }

    private static int parseHexString(String hexString)
    {
        // Accepts #RRGGBB with alpha 0xff, or #AARRGGBB. Other lengths or a missing # give 0, and
        // non-hex digits make Integer.valueOf throw NumberFormatException.
        if(!hexString.startsWith("#"))
            return 0;

        int a = 0xff;
        int rgb;
        if(hexString.length() == 7) {
            rgb = Integer.valueOf(hexString.substring(1, 7), 16);
        }
        else if(hexString.length() == 9) {
            a = Integer.valueOf(hexString.substring(1, 3), 16);
            rgb = Integer.valueOf(hexString.substring(3, 9), 16);
        }
        else
            return 0;

        return rgb | (a << 24);
    }

}

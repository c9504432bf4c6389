/*
 * Builds new ARGB_8888 bitmaps from drawables and existing bitmaps: it renders a drawable at a
 * chosen size, masks a bitmap to a circle, sets a bitmap on a filled or gradient-shaded disc,
 * crops to a centred square and scales. Every method is static, creates its output and draws into
 * it through a Canvas, so none of them draws into the bitmap it is given. The circle helpers get
 * an anti-aliased solid colour from createPaint.
 */
package tacx.android.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Uses the drawable's intrinsic size. Drawables with no intrinsic size report -1, and
     * Bitmap.createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap fromVectorDrawable(Drawable drawable) {
        return fromVectorDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static Bitmap fromVectorDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Stretches the drawable over the whole canvas so it fills the requested size. The new
        // bounds stay on the drawable object after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Output is the same size as the input, with everything outside the circle left transparent.
     * For a 200x100 bitmap the centre is (100,50), the radius is 50, and a 100px circle is cut
     * from the middle.
     */
    public static Bitmap round(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = createPaint(Color.BLACK);
        int xCenter = output.getWidth() / 2;
        int yCenter = output.getHeight() / 2;
        // Takes the smaller half-side so the circle fits inside the shorter edge.
        int radius = xCenter > yCenter ? yCenter : xCenter;
        canvas.drawCircle(xCenter,
                yCenter,
                radius,
                paint);

        // Copy the given bitmap into the center of our output,
        // using Src-In to mask it to our circle shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn at (0,0) without scaling, which lines up only because the output has the same size
        // as the source.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Draws a disc of the given colour behind the bitmap, on an output strokeSize pixels larger on
     * each side. For a 100px-wide bitmap and a stroke of 4, the output is 108 wide, the disc has
     * centre 54 and radius 54, and the bitmap sits at (4,4).
     */
    public static Bitmap roundedBorder(Bitmap bitmap, int color, int strokeSize) {
        int badgeSize = strokeSize * 2;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + badgeSize,
                bitmap.getWidth() + badgeSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = createPaint(color);
        canvas.drawCircle(
                output.getWidth() / 2,
                output.getHeight() / 2,
                output.getWidth() / 2,
                paint
        );
        // A null paint draws the bitmap unmasked over the disc, so the ring shows only where the
        // bitmap itself is transparent, as with output from round.
        canvas.drawBitmap(bitmap, strokeSize, strokeSize, null);
        return output;
    }

    /**
     * Fills the disc with a radial gradient that stays solid out to the bitmap's edge and then
     * fades to gradientColor at the rim. Width 100 with a stroke of 10 gives an output of 120,
     * middle 60 and positions {0, 0.833, 1}, so the colour is solid to radius 50 and fades over
     * the last 10px.
     */
    public static Bitmap roundedHighlight(Bitmap bitmap, int color, int gradientColor, int strokeSize) {
        int badgeSize = strokeSize * 2;
        int sizeLength = bitmap.getWidth() + badgeSize;
        Bitmap output = Bitmap.createBitmap(sizeLength, sizeLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        float middle = output.getWidth() / 2f;
        int[] colors = { color, color, gradientColor };
        float[] positions = { 0f, (bitmap.getWidth() / (float)output.getWidth()), 1f};
        RadialGradient gradient = new RadialGradient(middle, middle, middle, colors, positions, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        // Dithering reduces colour banding in the gradient.
        paint.setDither(true);
        paint.setShader(gradient);
        canvas.drawCircle(middle, middle, middle, paint);
        canvas.drawBitmap(bitmap, strokeSize, strokeSize, null);
        return output;
    }

    private static Paint createPaint(int color) {
        // Anti-aliasing smooths the circle's edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    /**
     * Centre-crops to the shorter side. 300x200 gives newWidth 200 and startX 50. With an odd
     * difference such as 301x200, startX rounds down to 50, so the extra column comes off the
     * right. Equal sides take the else branch with startY 0 and keep the whole bitmap.
     */
    public static Bitmap square(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth = originalWidth;
        int newHeight = originalHeight;
        int startX = 0;
        int startY = 0;
        if (originalWidth > originalHeight) {
            newWidth = originalHeight;
            startX = (originalWidth - newWidth) / 2;
        } else {
            newHeight = originalWidth;
            startY = (originalHeight - newHeight) / 2;
        }
        return Bitmap.createBitmap(bitmap, startX, startY, newWidth, newHeight);
    }

    public static Bitmap resize(Bitmap bitmap, int newWidth, int newHeight) {
        // Filter false uses nearest-neighbour sampling, which is faster but looks blockier when
        // scaling.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

}

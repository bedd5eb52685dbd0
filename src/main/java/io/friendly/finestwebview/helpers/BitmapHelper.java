package io.friendly.finestwebview.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Helps to generate tinted or coloured bitmaps
 */
public class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * Generates a bitmap with gradient alpha for the given size and colour
     *
     * @param width  in pixels
     * @param height in pixels
     * @param colour color to be used
     * @return generated gradient bitmap
     */
    public static Bitmap getGradientBitmap(int width, int height, @ColorInt int colour) {
        // Filled entirely by the loop below, so the initial pixel contents do not matter.
        Bitmap bmpWithoutColour = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Extract colour components from the passed colour
        int A = Color.alpha(colour);
        int R = Color.red(colour);
        int G = Color.green(colour);
        int B = Color.blue(colour);

        // Prepare the gradient bitmap

        int[] colours = new int[width * height];
        bmpWithoutColour.getPixels(colours, 0, width, 0, 0, width, height);

        for (int row = 0; row < height; row++) {
            // Alpha falls off quadratically, as A·((h−row)/h)². For A=255 and h=100: row 0 gives
            // 255, row 50 gives 63, row 99 gives 0.
            int alpha = (int) ((A * (float) (height - row) * (height - row) / height) / height);

            for (int col = 0; col < width; col++) {
                // Only alpha varies, and only per row. RGB stays the passed colour everywhere.
                colours[col + row * width] = Color.argb(alpha, R, G, B);

            }
        }

        bmpWithoutColour.setPixels(colours, 0, bmpWithoutColour.getWidth(), 0, 0, bmpWithoutColour.getWidth(), bmpWithoutColour.getHeight());
        return bmpWithoutColour;
    }

    /**
     * Generates bitmap for a given drawable resource
     *
     * @param context    context
     * @param drawableId drawable that should be tinted
     * @param colour     colour to be used
     * @return generated bitmap, null if the resource could not be decoded
     */
    public static Bitmap getColoredBitmap(@NonNull Context context, @DrawableRes int drawableId, @ColorInt int colour) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawableId);

        // A resource that cannot be decoded gives null, not an exception.
        return bmp == null ? null : getColoredBitmap(bmp, colour);
    }

    /**
     * Generates a copy of the passed bitmap with colour
     *
     * @param bmp    to be used
     * @param colour to be used
     * @return generated bitmap
     */
    public static Bitmap getColoredBitmap(@NonNull Bitmap bmp, @ColorInt int colour) {

        // Extract colour components from the passed colour
        int A = Color.alpha(colour);
        int R = Color.red(colour);
        int G = Color.green(colour);
        int B = Color.blue(colour);

        int[] pxs = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pxs, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
                bmp.getHeight());

        // Modify the pixels
        for (int i = 0; i < pxs.length; i++) {
            // Fully transparent pixels are left alone, so the drawable's shape is kept.
            if (Color.alpha(pxs[i]) != 0) {
                int originA = Color.alpha(pxs[i]);
                // Keeps the pixel's alpha scaled by the colour's alpha. Dividing by 256 caps the
                // result at 254: 255·255/256 truncates to 254, and 128·255/256 gives 127.
                pxs[i] = Color.argb((int) (originA * A / 256.0f), R, G, B);
            }
        }

        // Copies so the source bitmap is untouched. The copy is mutable, which setPixels requires.
        Bitmap bmpWithColour = bmp.copy(Bitmap.Config.ARGB_8888, true);
        bmpWithColour.setPixels(pxs, 0, bmp.getWidth(), 0, 0,
                bmp.getWidth(), bmp.getHeight());

        return bmpWithColour;
    }
}

package io.friendly.finestwebview.helpers;

import android.graphics.Color;

/**
 * Helps to prepare colours
 */
public class ColorHelper {

    private ColorHelper() {
    }

    /**
     * Transforms any given colour to the "disable" colour for the toolbarColor
     * by reducing its alpha to 20%.
     *
     * @param toolbarColor that will be used to transform
     * @return the disable colour version of toolbarColor
     */
    public static int disableColor(int toolbarColor) {
        // Alpha is truncated to 20%, e.g. 255 becomes 51. RGB is unchanged.
        int alpha = (int) (Color.alpha(toolbarColor) * 0.2f);
        int red = Color.red(toolbarColor);
        int green = Color.green(toolbarColor);
        int blue = Color.blue(toolbarColor);

        return Color.argb(alpha, red, green, blue);
    }
}

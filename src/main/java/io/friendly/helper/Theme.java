/*
 * Resolves the app's primary colour from the stored theme number. The custom number reads the
 * user's colour text, other numbers index the fixed palette, and anything unparsable falls back to
 * a colour resource the caller supplies. Holds no state, so every call rereads the preferences.
 */
package io.friendly.helper;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import io.friendly.R;
import io.friendly.preference.UserPreference;

/**
 * Theme colours. A theme is stored as its number: 0 to 12 index the palette below and 13 is the
 * user's custom colour.
 */
public class Theme {

    public static final int CUSTOM_THEME = 13;

    private static final String[] PALETTE = {"#3b5998", "#1e88e5", "#00897b", "#43a047", "#7cb342",
            "#fb8c00", "#f4511e", "#e53935", "#d81b60", "#8e24aa", "#5e35b1", "#546e7a", "#212121"};

    /**
     * Colour of the current theme, or the given colour resource when the stored theme is not a
     * number.
     */
    @ColorInt
    public static int getFriendlyPrimaryColor(Context context, int defaultColorRes) {
        // Integer.parseInt throws NumberFormatException, a subclass of IllegalArgumentException,
        // and Color.parseColor throws IllegalArgumentException on bad text. Both are caught below,
        // so a non-numeric theme and a malformed custom colour both give defaultColorRes.
        try {
            int theme = Integer.parseInt(UserPreference.getCurrentTheme(context));
            if (theme == CUSTOM_THEME) {
                return Color.parseColor(UserPreference.getCustomColor(context));
            }
            return getColorFromTheme(context, theme);
        } catch (IllegalArgumentException e) {
            return ContextCompat.getColor(context, defaultColorRes);
        }
    }

    /**
     * Palette colour of a theme number. Numbers outside the palette give the facebook colour.
     */
    @ColorInt
    public static int getColorFromTheme(Context context, int theme) {
        // For example, theme 5 gives "#fb8c00", while a direct call with 13 or -1 lands here.
        if (theme < 0 || theme >= PALETTE.length) {
            return ContextCompat.getColor(context, R.color.facebook);
        }
        return Color.parseColor(PALETTE[theme]);
    }
}

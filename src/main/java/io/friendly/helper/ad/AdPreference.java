/*
 * Stores ad settings into the private preferences file "io.friendly.ad", which NativeAds writes as
 * well.
 */
package io.friendly.helper.ad;

import android.content.Context;

/**
 * Ad settings received from the remote configuration.
 */
public class AdPreference {

    public static final String PREFERENCES = "io.friendly.ad";
    public static final String AD_BACKGROUND_DETECTION = "adBackgroundDetection";

    /**
     * 1 switches ad loading in the background on, any other value off.
     */
    public static void saveAdBackgroundDetectionEnabled(Context context, long enabled) {
        // The long is reduced to a boolean before it is stored, and commit writes synchronously.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(AD_BACKGROUND_DETECTION, enabled == 1).commit();
    }
}

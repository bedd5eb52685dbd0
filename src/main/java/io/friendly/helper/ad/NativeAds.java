/*
 * Saves the native ad configuration into the same private file as AdPreference, each token,
 * weight, step and cap under a fixed key.
 */
package io.friendly.helper.ad;

import android.content.Context;

/**
 * Native ad configuration. No ad network is bundled: the configuration is stored, no ad is shown.
 */
public class NativeAds {

    public static void updateConfiguration(Context context, String pubNativeToken, long pubNativeWeight,
                                           String mobfoxToken, long mobfoxWeight, String inmobiToken,
                                           long inmobiWeight, long step, long cap) {
        // One editor and one synchronous commit apply all eight values together.
        context.getSharedPreferences(AdPreference.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("pubNativeToken", pubNativeToken).putLong("pubNativeWeight", pubNativeWeight)
                .putString("mobfoxToken", mobfoxToken).putLong("mobfoxWeight", mobfoxWeight)
                .putString("inmobiToken", inmobiToken).putLong("inmobiWeight", inmobiWeight)
                .putLong("nativeStep", step).putLong("nativeCap", cap).commit();
    }
}

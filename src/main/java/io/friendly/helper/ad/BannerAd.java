/*
 * Holds banner ad ids as mutable static fields. CubeInitialize records the id it is given and logs
 * it.
 */
package io.friendly.helper.ad;

import android.util.Log;

/**
 * Banner ad configuration. No ad network is bundled, so the ids are kept and no banner is shown.
 */
public class BannerAd {

    public static String MoPubBannerID = "";
    public static String CubeBannerID = "";
    public static String cubeInitializedID = "";

    public static void CubeInitialize(String bannerID) {
        // Null becomes "", so cubeInitializedID never holds null after this call.
        cubeInitializedID = bannerID == null ? "" : bannerID;
        Log.i("BannerAd", "Cube banner " + cubeInitializedID);
    }
}

/*
 * Starts the main screen once with no remote configuration server answering and checks where the
 * applied defaults land: the ad preferences, static fields of the banner, pacer and user-agent
 * classes, and the stored patch number.
 */
package io.friendly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import io.friendly.helper.ad.AdPreference;
import io.friendly.helper.ad.BannerAd;
import io.friendly.preference.Pacer;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.webview.fetcher.FileFetcherPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen asks for the remote configuration; with no server answering, the listener
 * applies the defaults of res/xml/remote_config.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void mainScreenAppliesTheRemoteConfigurationDefaults() {
        // Each field is first set to a value different from its default, including patch number 9,
        // so the assertions can only pass if starting the screen overwrote them.
        BannerAd.MoPubBannerID = "";
        BannerAd.CubeBannerID = "";
        Pacer.BANNER_PACER_DAY_LIMIT = 0;
        UserGlobalPreference.USER_AGENT_FIREFOX = "old";
        FileFetcherPreference.savePatchVersionNumber(RuntimeEnvironment.getApplication(), 9);

        // idle runs the configuration listener's callbacks, which are posted to the main looper.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences ads = context.getSharedPreferences(AdPreference.PREFERENCES, Context.MODE_PRIVATE);
        assertEquals("pubnative-default", ads.getString("pubNativeToken", ""));
        assertEquals(20, ads.getLong("inmobiWeight", 0));
        assertEquals(3, ads.getLong("nativeCap", 0));
        assertTrue(ads.getBoolean(AdPreference.AD_BACKGROUND_DETECTION, false));
        assertTrue(UserGlobalPreference.USER_AGENT_FIREFOX.contains("Firefox/120.0"));
        assertEquals("mopub-banner-default", BannerAd.MoPubBannerID);
        assertEquals("cube-banner-default", BannerAd.cubeInitializedID);
        assertEquals(5, Pacer.BANNER_PACER_DAY_LIMIT);
        // patch_number 0: the expected patch is stored and none is fetched
        assertEquals(0, FileFetcherPreference.getPatchVersionNumber(context));
    }
}

package io.friendly.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.friendly.R;
import io.friendly.helper.CustomBuild;
import io.friendly.helper.Tracking;
import io.friendly.helper.Util;
import io.friendly.helper.ad.AdPreference;
import io.friendly.helper.ad.BannerAd;
import io.friendly.helper.ad.NativeAds;
import io.friendly.preference.Pacer;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.webview.fetcher.FileFetcherFireBase;

/**
 * Entry screen: shows the intro on first launch and the main activity on every later one.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Finishing removes the splash from the back stack, so Back from the main activity does not
     * return here.
     */
    private void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Set up configuration refreshed every 30 minutes
     */
    public static void updateFireBase(final Activity activity) {
        try {
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // 1800 seconds is 30 minutes. Within that window, fetch serves cached values instead
            // of contacting the server.
            long cacheExpiration = 1800;
            //If developper mode is enable, fetch will come without cache
            if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                // A zero expiration makes every fetch go to the server. This is read before the
                // settings below are replaced, so it reflects the mode already in effect.
                cacheExpiration = 0;
            }
            //Set the configuration.
            FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
            // Developer mode is switched off on every call, whatever it was before.
            firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

            //Set the default value to cache
            firebaseRemoteConfig.setDefaults(R.xml.remote_config);

            //fetch de data
            firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, task -> {
                //If we succeed, we can activate data
                if (task.isSuccessful()) {
                    // The listener runs on failure too. The reads below then use previously
                    // activated values, or the remote_config XML defaults.
                    firebaseRemoteConfig.activate();
                }

                //Update all the native ads for the user configuration
                NativeAds.updateConfiguration(activity.getApplicationContext(), firebaseRemoteConfig.getString("pub_native_token"), firebaseRemoteConfig.getLong("pub_native_weight"), firebaseRemoteConfig.getString("mobfox_token"), firebaseRemoteConfig.getLong("mobfox_weight"), firebaseRemoteConfig.getString("inmobi_token"), firebaseRemoteConfig.getLong("inmobi_weight"), firebaseRemoteConfig.getLong("ad_native_step"), firebaseRemoteConfig.getLong("ad_native_cap"));

                //Update the user agents
                UserGlobalPreference.saveUserAgents(activity, firebaseRemoteConfig.getString("user_agents"));

                //Fetch the remote data for the given patch number
                FileFetcherFireBase.fetchDataFromRemoteConfig(activity, firebaseRemoteConfig.getLong("patch_number"));

                // Background ad load
                AdPreference.saveAdBackgroundDetectionEnabled(activity, firebaseRemoteConfig.getLong("enable_ads_detection_in_bg"));

                // Banner ads config
                BannerAd.MoPubBannerID = firebaseRemoteConfig.getString("banner_mopub_id");
                BannerAd.CubeBannerID = firebaseRemoteConfig.getString("banner_cube_id");
                // Takes the ID stored on the line above, so the assignment must come first.
                BannerAd.CubeInitialize(BannerAd.CubeBannerID);

                // Pacer config
                Pacer.BANNER_PACER_DAY_LIMIT = firebaseRemoteConfig.getLong("pacer_day_limit");
            });
        } catch (IllegalStateException ex) {
            // The exception is only logged, so none of the listener's updates are applied and the
            // previous values stay.
            ex.printStackTrace();
        }
    }

    /**
     * The onboarding flag is saved as soon as the intro is launched, not when it is completed.
     * Closing the intro early therefore still stops it from showing again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the window is created with the splash theme.
        this.setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //User US Tracking
        Tracking.trackLoginUSUser(this);

        //Configure the dimension of the user
        UserGlobalPreference.dimensionInitialization(this);

        //If the user don't have accepted the onboarding
        if (!Util.getOnBoarding(this)) {
            //Launch the intro activity
            CustomBuild.launchIntroActivity(this);
            //Save the new preference to not show the intro anymore
            Util.saveOnBoarding(this, true);
        } else {
            //Open the main activity
            openMainActivity();
        }

    }
}

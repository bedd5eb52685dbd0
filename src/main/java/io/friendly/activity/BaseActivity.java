package io.friendly.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;

import io.friendly.preference.Assistant;
import io.friendly.preference.UserPreference;
import io.friendly.util.PremiumManager;

import org.json.JSONArray;

/**
 * Screen that hosts the web pages. The JavaScript bridges call the methods below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void shareData(String json) {
    }

    public void playVideo(String json) {
    }

    public void downloadVideo(String json) {
    }

    public String strListSKU() {
        return new JSONArray(PremiumManager.SKUS).toString();
    }

    public void toggleAnonymousStory() {
        UserPreference.saveAnonymousStory(this, !UserPreference.isAnonymousStoryEnabled(this));
    }

    public void displayProVersion() {
        runOnUiThread(() -> BillingClient.launchBillingFlow(this, PremiumManager.SKUS.get(0), paid -> {
        }));
    }

    public void closeDisplayProVersion() {
        Assistant.saveProVersionDisplayed(this, false);
    }

    public void closeDisplaySocialApps() {
        Assistant.saveSocialAppsDisplayed(this, false);
    }

    public void updatePictureUser(String userId, String pictureUrl) {
    }

    public void updateNameUser(String userId, String name) {
    }

    public void closeShowcase() {
        Assistant.saveSettingsEnabled(this, false);
    }

    public void openSettingsFromShowcase(String json) {
    }

    public void shareLinkOnFacebookFromAssistant(String url) {
    }

    public void closeShareLinkOnFacebook() {
        Assistant.saveShareClipboardLinkEnabled(this, false);
    }

    public void shareLinkOnFacebookFromCustomComposer(String url) {
    }
}

/*
 * Turns calls from the page's JavaScript bridges into app actions. These include a share dialog,
 * playing or downloading a video from the player's JSON, billing, assistant flags stored as
 * preferences, edits to stored users, and opening a settings section over the page. Calls that
 * touch views are posted with runOnUiThread, while preference and database writes run on the
 * calling thread. At most one share dialog is kept open, tracked in shareDialog.
 */
package io.friendly.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;

import io.friendly.fragment.MainPreferenceFragment;
import io.friendly.helper.Util;
import io.friendly.model.share.InlineShare;
import io.friendly.preference.Assistant;
import io.friendly.preference.UserPreference;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.service.hd.HDEmbedVideoRetrieverTask;
import io.friendly.ui.dialog.ShareDialogLayout;
import io.friendly.util.PremiumManager;
import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that hosts the web pages. The JavaScript bridges call the methods below, from a
 * background thread.
 */
public abstract class BaseActivity extends AppCompatActivity implements HDEmbedVideoRetrieverTask.OnVideoEmbedTaskCompleted {

    /**
     * The open share dialog, or null once closeShareDialog has dismissed it.
     */
    private Dialog shareDialog;

    /**
     * The JSON is parsed into an InlineShare before the layout is built, so a malformed payload is
     * only logged and no dialog appears. The layout is given closeShareDialog so it can dismiss
     * its own dialog.
     */
    public void shareData(String json) {
        runOnUiThread(() -> {
            try {
                ShareDialogLayout shareLayout = new ShareDialogLayout(this, InlineShare.fromJson(json), this, this::closeShareDialog);
                shareLayout.initialization();
                // Any earlier dialog is dismissed first, so a repeated share replaces it rather
                // than stacking a second one.
                closeShareDialog();
                shareDialog = new AlertDialog.Builder(this).setView(shareLayout.getCustomView()).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void closeShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * The player sends the video element's data, whose "src" is the video's address.
     */
    private static String getVideoURL(String json) {
        try {
            // optString returns an empty string when "src" is missing, and malformed JSON also
            // returns an empty string, so callers only need to test isEmpty.
            return new JSONObject(json).optString("src");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void playVideo(String json) {
        String url = getVideoURL(json);
        if (url.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void downloadVideo(String json) {
        // Reuses the same download that runs when an embed task completes, which saves the file
        // into the Movies directory as video/mp4.
        onVideoEmbedTaskCompleted(getVideoURL(json));
    }

    @Override
    public void onVideoEmbedTaskCompleted(String videoURL) {
        Util.download(this, videoURL, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    public String strListSKU() {
        // Returns the product ids as a JSON array string, for example ["a","b"] for two SKUs, for
        // the page script to read.
        return new JSONArray(PremiumManager.SKUS).toString();
    }

    public void toggleAnonymousStory() {
        // Reads the current flag and saves its negation, so every call flips it.
        UserPreference.saveAnonymousStory(this, !UserPreference.isAnonymousStoryEnabled(this));
    }

    public void displayProVersion() {
        // Starts the purchase flow for the first listed SKU on the UI thread.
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
        // Passing null for the field that is not changing leaves that field as stored.
        updateUser(userId, pictureUrl, null);
    }

    public void updateNameUser(String userId, String name) {
        updateUser(userId, null, name);
    }

    /**
     * Opens its own Realm instance, because Realm instances are confined to a thread and this may
     * be called from a bridge thread, and closes it after the transaction. An unknown userId
     * changes nothing.
     */
    private static void updateUser(String userId, String pictureUrl, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RealmFacebookUser user = ReaderRealm.getRealmUserByID(r, userId);
            if (user != null && pictureUrl != null) {
                user.setURLPicture(pictureUrl);
            }
            if (user != null && name != null) {
                user.setName(name);
            }
        });
        realm.close();
    }

    public void closeShowcase() {
        Assistant.saveSettingsEnabled(this, false);
    }

    /**
     * The showcase names the settings section to open, e.g. {"key":"feedPreference"}.
     */
    public void openSettingsFromShowcase(String json) {
        String key;
        try {
            // getString throws when "key" is absent, so a payload without it opens nothing.
            key = new JSONObject(json).getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        runOnUiThread(() -> {
            Fragment fragment = MainPreferenceFragment.newInstance(key);
            // The section is added over the whole content view and put on the back stack, so
            // pressing back closes it and returns to the page.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(key).commit();
            // Runs the commit right away so the fragment's view exists before its background is
            // set. Without this, getView would still be null at this point.
            getSupportFragmentManager().executePendingTransactions();
            if (fragment.getView() != null) {
                // A white background keeps the web page underneath from showing through.
                fragment.getView().setBackgroundColor(Color.WHITE);
            }
        });
    }

    public void shareLinkOnFacebookFromAssistant(String url) {
        Util.sharePage(this, url);
    }

    public void closeShareLinkOnFacebook() {
        Assistant.saveShareClipboardLinkEnabled(this, false);
    }

    public void shareLinkOnFacebookFromCustomComposer(String url) {
        Util.sharePage(this, url);
    }
}

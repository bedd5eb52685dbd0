/*
 * Exposes session, preference and assistant state to page JavaScript, where each
 * @JavascriptInterface method becomes callable by name on the injected object. Getters return
 * plain strings or hand-built JSON text for the page to parse. Action methods forward straight to
 * the owning BaseActivity, which holds the real behaviour. WebView invokes these methods on a
 * background thread rather than the UI thread, so any UI work the activity methods do must be
 * handled on their side.
 */
package io.friendly.webview.jsbridge;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import io.friendly.R;
import io.friendly.activity.BaseActivity;
import io.friendly.helper.Util;
import io.friendly.preference.Assistant;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.preference.UserPreference;
import io.friendly.util.PremiumManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge for session data and assistant features.
 */
public class SessionBridge {
    /**
     * The single activity that supplies strings, preferences and every action; all calls go
     * through it.
     */
    private BaseActivity activity;

    public SessionBridge(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String _strVersionName() {
        // A fixed literal returned to scripts, not read from package info.
        return "1.2.5";
    }

    @JavascriptInterface
    public String _strRemoveAd() {
        return activity.getString(R.string.remove_ad);
    }

    @JavascriptInterface
    public String _strHomeURL() {
        return UserPreference.getUserFeedUrl(activity);
    }

    @JavascriptInterface
    public String _strAddPictureVideo() {
        return activity.getString(R.string.add_picture_video);
    }

    @JavascriptInterface
    public String _strListSKU() {
        // The SKU list comes from the activity as a ready-made string, in whatever format
        // BaseActivity produces.
        return activity.strListSKU();
    }

    @JavascriptInterface
    public String _strFriends() {
        return activity.getString(R.string.online_friend);
    }

    @JavascriptInterface
    public void _openAnonymousStory() {
    }

    @JavascriptInterface
    public void _toggleAnonymousStory() {
        activity.toggleAnonymousStory();
    }

    @JavascriptInterface
    public boolean _isPaidVersion() {
        return PremiumManager.isPremiumVersion(activity);
    }

    @JavascriptInterface
    public void _displayProVersion() {
        activity.displayProVersion();
    }

    @JavascriptInterface
    public boolean _canDisplayProVersion() {
        return Assistant.canDisplayProVersion(activity);
    }

    @JavascriptInterface
    public void _closeDisplayProVersion() {
        activity.closeDisplayProVersion();
    }

    @JavascriptInterface
    public void _launchTwitter() {
        Util.launchFriendlyTwitterVersion(activity);
    }

    @JavascriptInterface
    public void _launchInstagram() {
        Util.launchFriendlyInstagramVersion(activity);
    }

    @JavascriptInterface
    public boolean _canDisplaySocialApps() {
        return Assistant.canDisplaySocialApps(activity);
    }

    @JavascriptInterface
    public void _closeDisplaySocialApps() {
        activity.closeDisplaySocialApps();
    }

    @JavascriptInterface
    public boolean _canShareClipboardLink() {
        return Assistant.canDisplayShareClipboardLink(activity);
    }

    @JavascriptInterface
    public String _linkFromClipBoard() {
        try {
            // A missing clipboard service yields an empty string, the same value the page receives
            // for non-link text.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return "";
            }
            String text = Util.getText(activity, clipboard.getPrimaryClip());
            if (text.startsWith("http:") || text.startsWith("https:")) {
                return text;

            } else {
                return "";
            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String _strFeedOrder() {
        return (UserPreference.getFacebookOrderRecent(activity)) ? activity.getString(R.string.facebook_order_recent) : activity.getString(R.string.facebook_order_top);
    }

    @JavascriptInterface
    public String json_preferences() {
        // Each flag becomes the string on or off, so the hand-built JSON below never needs
        // escaping.
        String fontsMode = (UserPreference.getBigFontEnabled(activity)) ? "on" : "off";
        String nightMode = (UserPreference.isNightModeEnabled(activity)) ? "on" : "off";
        String amoledMode = (UserPreference.getAMOLEDModeEnabled(activity)) ? "on" : "off";
        String fbStory = (UserGlobalPreference.isHideFBStoryEnabled(activity)) ? "on" : "off";
        String selectText = (UserGlobalPreference.isSelectTextEnabled(activity)) ? "on" : "off";
        String similarPost = (UserGlobalPreference.isSimilarPostEnabled(activity)) ? "on" : "off";
        String anonymousStory = (UserPreference.isAnonymousStoryEnabled(activity)) ? "on" : "off";
        String pymk = (UserPreference.getPYMK(activity)) ? "on" : "off";
        String adBlocker = (UserGlobalPreference.getAdBlocker(activity)) ? "on" : "off";

        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{\"fontsMode\":\"").append(fontsMode);
        stringBuffer.append("\", \"nightMode\":\"").append(nightMode);
        stringBuffer.append("\", \"AMOLEDMode\":\"").append(amoledMode);
        stringBuffer.append("\", \"fbstory\":\"").append(fbStory);
        stringBuffer.append("\", \"selectText\":\"").append(selectText);
        stringBuffer.append("\", \"similarPost\":\"").append(similarPost);
        stringBuffer.append("\", \"fbpymk\":\"").append(pymk);
        stringBuffer.append("\", \"anonymousStory\":\"").append(anonymousStory);
        stringBuffer.append("\", \"premium\":\"").append((PremiumManager.isPremiumVersion(activity)) ? "on" : "off");
        // The fbsuggested key carries the ad blocker flag. The closing quote and brace complete
        // the object, giving text such as {"fontsMode":"off", ..., "fbsuggested": "on" }.
        stringBuffer.append("\", \"fbsuggested\": \"").append(adBlocker).append("\" }");

        return stringBuffer.toString();
    }

    @JavascriptInterface
    public String queryUserInfosNeeded() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // Always the same two-element array, naming the profile fields the page is asked to send
        // back.
        sb.append("\"picture\",\"shortDisplayName\"");
        sb.append("]");
        return sb.toString();
    }

    @JavascriptInterface
    public void updateProfile_json(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // currentUserID is mandatory: if it is absent, getString throws and neither picture
            // nor name is updated. The other two fields use optString, which returns an empty
            // string when the key is missing.
            String id = jsonObject.getString("currentUserID");
            String avatarUrl = jsonObject.optString("picture");
            String name = jsonObject.optString("name");

            // Picture and name are applied independently, so a payload with only a picture updates
            // just the avatar for that id.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                activity.updatePictureUser(id, avatarUrl);
            }

            if (name != null && !name.isEmpty()) {
                activity.updateNameUser(id, name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String json_getHighlightsArray() {
        // The stored string is passed through unchanged, so its JSON shape is set by whatever
        // wrote it to UserPreference.
        return UserPreference.getHighlightsArray(activity);
    }

    @JavascriptInterface
    public String json_getFilterArray() {
        return UserPreference.getTagFilterArray(activity);
    }

    @JavascriptInterface
    public boolean _displaySettingsShowcase() {
        return Assistant.isSettingsEnabled(activity);
    }

    @JavascriptInterface
    public void _closeShowcase() {
        activity.closeShowcase();
    }

    @JavascriptInterface
    public void _openSettingsFromShowcase(String dataJson) {
        // The JSON text is handed over unparsed; any validation happens in the activity.
        activity.openSettingsFromShowcase(dataJson);
    }

    @JavascriptInterface
    public void _shareLinkOnFacebook(String url) {
        // Share requests from the assistant and from the custom composer go to separate activity
        // methods, each taking the same URL argument.
        activity.shareLinkOnFacebookFromAssistant(url);
    }

    @JavascriptInterface
    public void _closeShareLinkOnFacebook() {
        activity.closeShareLinkOnFacebook();
    }

    @JavascriptInterface
    public void _shareLinkOnFacebookFromCustomComposer(String url) {
        activity.shareLinkOnFacebookFromCustomComposer(url);
    }
}

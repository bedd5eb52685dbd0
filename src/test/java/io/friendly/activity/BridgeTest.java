/*
 * Drives the bridge objects that the main screen registers on the feed web view. Each bridge is
 * called from a worker thread, and the main looper is then drained so that work the bridge posts
 * back to the UI thread has run before any assertion. A @Before hook starts the main screen and
 * keeps the shadow of the feed page. Helpers open the share dialog through ShareBridge and read
 * the newest request recorded by the shadow DownloadManager. The last test serves HTML from a
 * LocalSite so the HD retriever tasks have pages to scrape.
 */
package io.friendly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import io.friendly.LocalSite;
import io.friendly.R;
import io.friendly.fragment.MainPreferenceFragment;
import io.friendly.preference.UserPreference;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.service.hd.HDEmbedVideoRetrieverTask;
import io.friendly.service.hd.HDImageRetrieverTask;
import io.friendly.webview.jsbridge.SessionBridge;
import io.friendly.webview.jsbridge.ShareBridge;
import io.friendly.webview.jsbridge.VideoPlayerBridge;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's calls on the bridges registered by the main screen, made from another
 * thread as the web view makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private MainActivity activity;
    /**
     * Shadow of the web view whose last loaded URL is the user's feed URL; getJavascriptInterface
     * looks bridges up by the names they were registered under.
     */
    private ShadowWebView feed;

    @Before
    public void startMainScreen() {
        activity = MainActivityTest.start();
        // page throws an AssertionError when no fragment shows the feed URL, so every test here
        // fails in setup if the feed page was never built.
        feed = shadowOf(MainActivityTest.page(activity, UserPreference.getUserFeedUrl(activity)));
    }

    /**
     * Runs the call on a new thread, as the web view does for JavaScript interface methods; join
     * waits for the call to return, and idle then runs whatever the bridge posted to the main
     * looper, without which dialogs, intents and fragments would not exist yet.
     */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the most recent dialog, which is only the share dialog if shareData_json showed one
     * during the call.
     */
    private Dialog share(String json) throws InterruptedException {
        fromPage(() -> ((ShareBridge) feed.getJavascriptInterface("ShareBridge")).shareData_json(json));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null when nothing was enqueued, otherwise the newest request: with two requests
     * recorded, count - 1 reads index 1.
     */
    private Uri lastDownload() {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        int count = shadowOf(manager).getRequestCount();
        return count == 0 ? null : shadowOf(shadowOf(manager).getRequest(count - 1)).getUri();
    }

    @Test
    public void sessionBridgeUpdatesTheUserAndTheAssistant() throws Exception {
        // The user is stored first so that updateProfile_json, keyed by currentUserID "2002",
        // updates an existing record whose name and picture are read back below.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RealmFacebookUser user = new RealmFacebookUser();
            user.setId("2002");
            r.copyToRealmOrUpdate(user);
        });
        SessionBridge bridge = (SessionBridge) feed.getJavascriptInterface("SessionBridge");
        fromPage(() -> {
            bridge.updateProfile_json("{\"currentUserID\":\"2002\",\"picture\":\"https://p.example/a.jpg\",\"name\":\"Ann\"}");
            // These calls switch off the showcase and clipboard prompts and turn the anonymous
            // story option on, checked afterwards through _displaySettingsShowcase,
            // _canShareClipboardLink and json_preferences.
            bridge._closeShowcase();
            bridge._closeShareLinkOnFacebook();
            bridge._toggleAnonymousStory();
            bridge._openSettingsFromShowcase("{\"key\":\"feedPreference\"}");
        });
        RealmFacebookUser user = ReaderRealm.getRealmUserByID(realm, "2002");
        assertEquals("Ann", user.getName());
        assertEquals("https://p.example/a.jpg", user.getUrlPicture());
        realm.close();
        assertFalse(bridge._displaySettingsShowcase());
        assertFalse(bridge._canShareClipboardLink());
        assertTrue(bridge.json_preferences().contains("\"anonymousStory\":\"on\""));
        // _openSettingsFromShowcase puts a MainPreferenceFragment into the content view and passes
        // the showcase key as ARG_PREFERENCE_ROOT.
        MainPreferenceFragment settings = (MainPreferenceFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("feedPreference", settings.requireArguments().getString(MainPreferenceFragment.ARG_PREFERENCE_ROOT));
    }

    @Test
    public void shareDialogShowsRowsWithContentAndARowClickRunsAndCloses() throws Exception {
        Dialog dialog = share("{\"storyLink\":\"https://m.facebook.com/story/1\",\"body\":\"Hello\"}");
        assertTrue(dialog.isShowing());
        List<Integer> shown = new ArrayList<>();
        // The ids are read in a fixed order so the visible ones can be compared as a list:
        // storyLink and body give the post-link and copy-text rows, fb_share also shows, and the
        // rows with no matching data stay hidden.
        for (int id : new int[]{R.id.copy_post_link, R.id.copy_ext_link, R.id.copy_text, R.id.download_video, R.id.download_photo, R.id.fb_share, R.id.app_share}) {
            if (dialog.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        assertEquals(Arrays.asList(R.id.copy_post_link, R.id.copy_text, R.id.fb_share), shown);
        // Clicking copy text both puts the body on the clipboard and dismisses the dialog.
        dialog.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoBridgePlaysAndDownloadsTheVideo() throws Exception {
        VideoPlayerBridge bridge = (VideoPlayerBridge) feed.getJavascriptInterface("VideoPlayerBridge");
        fromPage(() -> bridge.play_json("{\"src\":\"https://video.example/v.mp4\"}"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("https://video.example/v.mp4", intent.getDataString());
        fromPage(() -> bridge.download_json("{\"src\":\"https://video.example/v.mp4\"}"));
        assertEquals(Uri.parse("https://video.example/v.mp4"), lastDownload());
    }

    @Test
    public void shareRowsDownloadTheHdLinksOfThePages() throws Exception {
        try (LocalSite site = new LocalSite()) {
            // /photo/1 carries an og:image meta tag and a script with an escaped hd_src; /watch/2
            // holds an inlineVideo element whose data-store has a src; /photo/3 has only a
            // relative img.
            site.pages.put("/photo/1", "<html><head><meta property=\"og:image\" content=\"https://img.example/hd.jpg\"></head>"
                    + "<body><img src=\"/small.jpg\"><script>{\"hd_src\":\"https:\\/\\/video.example\\/hd.mp4\",\"sd_src\":\"x\"}</script></body></html>");
            site.pages.put("/watch/2", "<div data-sigil=\"inlineVideo\" data-store='{\"src\":\"https://video.example/inline.mp4\"}'></div>");
            site.pages.put("/photo/3", "<body><img src=\"/small.jpg\"></body>");

            // The expected download is the og:image link scraped from the detail page, not the
            // pictureURL in the JSON; the lookup runs off the main thread, hence the polling in
            // awaitDownload.
            share("{\"pictureURL\":\"https://img.example/sd.jpg\",\"detailURL\":\"https://m.facebook.com/photo/1\"}").findViewById(R.id.download_photo).performClick();
            awaitDownload(Uri.parse("https://img.example/hd.jpg"));
            share("{\"videoURL\":\"https://video.example/sd.mp4\",\"watchURL\":\"https://m.facebook.com/watch/2\"}").findViewById(R.id.download_video).performClick();
            awaitDownload(Uri.parse("https://video.example/inline.mp4"));

            List<String> links = new ArrayList<>();
            // get() blocks until each task's background work ends, and idle then runs the posted
            // callbacks: /photo/1 yields hd.mp4 with its slashes unescaped, /photo/3 yields the
            // img src resolved against the page with no video part added, and the unserved
            // /watch/404 hands back the SD URL.
            new HDImageRetrieverTask("https://m.facebook.com/photo/1", (image, video) -> links.add(video)).execute().get();
            new HDImageRetrieverTask("https://m.facebook.com/photo/3", (image, video) -> links.add(image + video)).execute().get();
            new HDEmbedVideoRetrieverTask("https://video.example/sd.mp4", "https://m.facebook.com/watch/404", links::add).execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("https://video.example/hd.mp4", "https://m.facebook.com/small.jpg", "https://video.example/sd.mp4"), links);
        }
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, idling the looper each round; the
     * closing assert reports the last URL seen if the expected one never arrives.
     */
    private void awaitDownload(Uri expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(lastDownload()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, lastDownload());
    }
}

/*
 * Builds the main screen under Robolectric and checks its pager of web pages. It covers which
 * pages and bottom-bar tabs are created, which bridges each page carries, and how the toolbar and
 * bottom bar slide away on a fling. It also covers what the web view client does when a page
 * finishes. The package-private start and page helpers are shared with BridgeTest. The last test
 * stores a user from the cookie read on page finish and adds favorites to that user in Realm, then
 * restarts the screen with the custom-bookmarks menu to reach the favorites pager.
 */
package io.friendly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import io.friendly.R;
import io.friendly.adapter.pager.DefaultPagerAdapterWebView;
import io.friendly.adapter.pager.FavoritePagerAdapterWebView;
import io.friendly.preference.UserPreference;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.ui.CustomViewPager;
import io.friendly.webview.NestedWebView;
import io.friendly.webview.fetcher.FileFetcher;
import io.friendly.webview.jsbridge.SessionBridge;
import io.friendly.webview.jsbridge.ShareBridge;
import io.friendly.webview.jsbridge.VideoPlayerBridge;
import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The main screen's pager of web pages, their bridges, bars and page-finished work.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs create, start and resume; idle then lets posted work such as fragment commits
     * finish, so the pages exist before callers search for them.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Matches each fragment's view on its last loaded URL and returns the first hit; a missing
     * page throws, failing the calling test.
     */
    static NestedWebView page(MainActivity activity, String url) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() instanceof NestedWebView && url.equals(shadowOf((NestedWebView) fragment.getView()).getLastLoadedUrl())) {
                return (NestedWebView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + url);
    }

    /**
     * Besides collecting the titles, this asserts that the bottom bar has exactly one child per
     * pager page.
     */
    private static List<String> titles(MainActivity activity) {
        DefaultPagerAdapterWebView adapter = (DefaultPagerAdapterWebView) ((CustomViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        assertEquals(adapter.getCount(), ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildCount());
        return titles;
    }

    /**
     * Sends DOWN, a MOVE halfway, then UP at x 100, e.g. 400 to 100 puts the MOVE at 250; idling
     * two seconds lets the bar animations finish before translations are read.
     */
    private static void fling(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void notificationLinkOpensItsPage() {
        // The intent's data URI must become a loaded page; page throws if it did not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("https://m.facebook.com/n/1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page(activity, "https://m.facebook.com/n/1");
    }

    @Test
    public void defaultPagerShowsWebPagesWithBridgesAndBarsHideOnFling() {
        MainActivity activity = start();
        assertEquals(Arrays.asList("News feed", "Notifications", "Messages", "Menu"), titles(activity));
        NestedWebView webView = page(activity, UserPreference.getUserFeedUrl(activity));
        ShadowWebView feed = shadowOf(webView);
        assertTrue(feed.getJavascriptInterface("SessionBridge") instanceof SessionBridge);
        assertTrue(feed.getJavascriptInterface("ShareBridge") instanceof ShareBridge);
        assertTrue(feed.getJavascriptInterface("VideoPlayerBridge") instanceof VideoPlayerBridge);

        View toolbar = activity.findViewById(R.id.toolbar);
        View bottomBar = activity.findViewById(R.id.bottom_bar);
        fling(webView, 400, 100);
        // An upward fling moves the toolbar up and the bottom bar down; the reverse fling returns
        // both to exactly zero.
        assertTrue(toolbar.getTranslationY() < 0);
        assertTrue(bottomBar.getTranslationY() > 0);
        fling(webView, 100, 400);
        assertEquals(0, toolbar.getTranslationY(), 0);
        assertEquals(0, bottomBar.getTranslationY(), 0);
    }

    @Test
    public void finishedFacebookPageStoresTheUserAndFavoritesPagerShowsTheirFavorites() {
        // The CSS file is written before the screen starts so the page-finished handler can inject
        // it, seen in the last evaluated JavaScript.
        FileFetcher.updateInternalFile(RuntimeEnvironment.getApplication(), "css", "a.css", "div{color:red}");
        MainActivity activity = start();
        NestedWebView webView = page(activity, UserPreference.getUserFeedUrl(activity));
        ShadowWebView feed = shadowOf(webView);
        // The cookie is set before onPageFinished because the handler saves it to preferences and
        // makes the user with id 1001 current, checked in the Realm transaction below.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=1001");
        feed.getWebViewClient().onPageFinished(webView, UserPreference.getUserFeedUrl(activity));
        assertTrue(feed.getLastEvaluatedJavascript().contains("div{color:red}"));
        assertTrue(UserPreference.getCurrentUserCookies(activity).contains("c_user=1001"));
        // A finished page on another host gets a javascript: URL loaded instead.
        feed.getWebViewClient().onPageFinished(webView, "https://www.instagram.com/");
        assertTrue(feed.getLastLoadedUrl().startsWith("javascript:"));

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RealmFacebookUser user = ReaderRealm.getRealmUserByID(r, "1001");
            assertTrue(user.isCurrent());
            // Favorites are inserted with order 2 then 1, so the expected titles "Favorite 1",
            // "Favorite 2" show the pager sorts by order, not insertion.
            for (int order : new int[]{2, 1}) {
                RealmFavorite favorite = new RealmFavorite();
                favorite.setTitle("Favorite " + order);
                favorite.setUrl("https://m.facebook.com/groups/" + order);
                favorite.setOrder(order);
                user.getFavoriteList().add(r.copyToRealm(favorite));
            }
        });
        realm.close();
        // Saving the custom-bookmarks menu before the second start switches the pager to
        // FavoritePagerAdapterWebView, with the news feed page first.
        UserPreference.saveFacebookMenu(activity, UserPreference.CUSTOM_BOOKMARKS);
        MainActivity favorites = start();
        assertTrue(((CustomViewPager) favorites.findViewById(R.id.view_pager)).getAdapter() instanceof FavoritePagerAdapterWebView);
        assertEquals(Arrays.asList("News feed", "Favorite 1", "Favorite 2"), titles(favorites));
    }
}

/*
 * Creates one web view per page, registers three JavaScript bridges under their class names, and
 * passes every touch to two gesture detectors for the toolbar and the bottom bar. When a page
 * finishes loading, the site scripts and the stored script and style files are injected. The login
 * cookie is then checked, and the logged-in user is recorded in Realm as current. That step also
 * moves favorites picked before login onto that user.
 */
package io.friendly.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.friendly.R;
import io.friendly.activity.BaseActivity;
import io.friendly.helper.Favorite;
import io.friendly.helper.Social;
import io.friendly.preference.UserPreference;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.webview.NestedWebView;
import io.friendly.webview.fetcher.FileFetcher;
import io.friendly.webview.gesture.FriendlyBottomGestureDetector;
import io.friendly.webview.gesture.FriendlyGestureDetector;
import io.friendly.webview.jsbridge.SessionBridge;
import io.friendly.webview.jsbridge.ShareBridge;
import io.friendly.webview.jsbridge.VideoPlayerBridge;
import io.realm.Realm;

import org.json.JSONObject;

/**
 * One page of the pager: a web view with the JavaScript bridges, the patched scripts and styles,
 * and the bars of the activity hiding on fling.
 */
public class WebPageFragment extends Fragment {

    private static final String URL = "url";
    private static final String FACEBOOK_URL = "https://m.facebook.com";

    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility", "JavascriptInterface"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) requireActivity();
        NestedWebView webView = new NestedWebView(activity);
        // Scripts and DOM storage are needed by the pages themselves and by the injected scripts
        // that call the bridges.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(UserPreference.getBlockImage(activity));
        // Each bridge is exposed to page scripts under its simple class name, for example
        // window.SessionBridge.
        webView.addJavascriptInterface(new SessionBridge(activity), SessionBridge.class.getSimpleName());
        webView.addJavascriptInterface(new ShareBridge(activity), ShareBridge.class.getSimpleName());
        webView.addJavascriptInterface(new VideoPlayerBridge(activity), VideoPlayerBridge.class.getSimpleName());

        GestureDetector topDetector = new GestureDetector(activity, new FriendlyGestureDetector(webView, activity.findViewById(R.id.toolbar)));
        GestureDetector bottomDetector = new GestureDetector(activity, new FriendlyBottomGestureDetector(webView, activity.findViewById(R.id.bottom_bar)));
        // Both detectors see every event. Returning false leaves the event to the web view, so
        // scrolling and taps still work.
        webView.setOnTouchListener((view, event) -> {
            topDetector.onTouchEvent(event);
            bottomDetector.onTouchEvent(event);
            return false;
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Social.loadScripts(view, url);
                // Stored scripts run after the site scripts, in the order readInternalFiles
                // returns them.
                for (String script : FileFetcher.readInternalFiles(activity, "js")) {
                    view.evaluateJavascript(script, null);
                }
                for (String style : FileFetcher.readInternalFiles(activity, "css")) {
                    // Each stylesheet is quoted as a JSON string so that quotes and line breaks in
                    // it form a valid JavaScript literal. It is then appended to the head as a
                    // style element.
                    view.evaluateJavascript("(function(){var style=document.createElement('style');style.innerHTML="
                            + JSONObject.quote(style) + ";document.head.appendChild(style);})()", null);
                }
                // Runs after every page load, so a login is picked up on the first page that loads
                // with the new cookie.
                saveCurrentUser(activity);
            }
        });
        webView.loadUrl(requireArguments().getString(URL));
        return webView;
    }

    /**
     * Once Facebook's c_user cookie is set, its value is the logged-in user's id: that user
     * becomes the current one, with the session's cookies.
     */
    private static void saveCurrentUser(Context context) {
        String cookies = CookieManager.getInstance().getCookie(FACEBOOK_URL);
        String userId = null;
        // The cookie header looks like "a=1; c_user=123; b=2". Splitting on ';' and trimming
        // yields "c_user=123", whose value 123 becomes userId. A null header yields no id, and if
        // c_user repeats, the last one wins.
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            if (cookie.trim().startsWith("c_user=")) {
                userId = cookie.trim().substring("c_user=".length());
            }
        }
        if (userId == null || userId.isEmpty()) {
            return;
        }
        // The whole cookie header is saved, not only the c_user value.
        UserPreference.saveCurrentUserCookies(context, cookies);

        // Copied into an effectively final local so the transaction lambda can use it.
        String id = userId;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Every user is unmarked first, so only this user stays marked current after the
            // transaction.
            for (RealmFacebookUser other : ReaderRealm.getAllRealmUsers(r)) {
                other.setCurrent(false);
            }
            // A known user is updated in place, keeping its name, picture and favorites.
            RealmFacebookUser user = ReaderRealm.getRealmUserByID(r, id);
            boolean known = user != null;
            if (!known) {
                user = new RealmFacebookUser();
                user.setId(id);
            }
            user.setCurrent(true);
            user.setFacebookCookie(cookies);
            if (!known) {
                // A new user is copied into Realm to get the managed object whose favorite list
                // can be changed. A known user is already managed.
                user = r.copyToRealmOrUpdate(user);
            }
            // Favorites picked before any login follow the user's own, in the order picked.
            int order = user.getFavoriteList().isEmpty() ? 0 : Favorite.getMaxOrder(user.getFavoriteList()) + 1;
            // If the user's favorites have orders 0, 1 and 2, the first unowned pick gets 3 and
            // the next gets 4. With an empty list, numbering starts at 0.
            for (RealmFavorite favorite : ReaderRealm.getFavoritesWithoutUser(r)) {
                favorite.setOrder(order++);
                user.getFavoriteList().add(favorite);
            }
        });
        realm.close();
    }
}

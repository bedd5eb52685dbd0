/*
 * Holds a fixed list of site suggestions and a page-specific style tweak for a WebView.
 * getFirstSuggestions builds a new list on each call. loadScripts runs JavaScript through a
 * javascript: URL only when the given page is an Instagram www address.
 */
package io.friendly.helper;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.friendly.R;
import io.friendly.model.ui.Suggestion;

import java.util.ArrayList;
import java.util.List;

public class Social {

    /**
     * A new ArrayList is returned on every call, so callers may change it without affecting later
     * calls. Each entry carries a label, start URL, icon resource and a hex colour string.
     */
    public static List<Suggestion> getFirstSuggestions() {
        List<Suggestion> suggestions = new ArrayList<>();
        suggestions.add(new Suggestion("Instagram", "https://instagram.com", R.drawable.instagram_icon, "#8a3ab9"));
        suggestions.add(new Suggestion("Twitter", "https://mobile.twitter.com/", R.drawable.twitter_icon, "#00aced"));
        suggestions.add(new Suggestion("Linkedin", "https://www.linkedin.com/", R.drawable.linkedin_icon, "#0077b5"));
        suggestions.add(new Suggestion("YouTube", "https://m.youtube.com/", R.drawable.youtube_icon, "#bb181e"));
        suggestions.add(new Suggestion("Medium", "https://medium.com/", R.drawable.medium_icon, "#03a87c"));
        suggestions.add(new Suggestion("Pinterest", "https://www.pinterest.com/", R.drawable.pinterest_icon, "#ab081c"));
        suggestions.add(new Suggestion("Reddit", "https://www.reddit.com/", R.drawable.reddit_icon, "#5f99cf"));
        suggestions.add(new Suggestion("News", "https://news.google.com/", R.drawable.newspaper_icon, "#777777"));
        suggestions.add(new Suggestion("Quora", "https://www.quora.com", R.drawable.quora_icon, "#0f9d58"));
        suggestions.add(new Suggestion("Search", "https://google.com/", R.drawable.google_icon, "#4285f4"));
        suggestions.add(new Suggestion("Hackernews", "https://news.ycombinator.com/", R.drawable.hackernews_icon, "#db5700"));
        suggestions.add(new Suggestion("Tumblr", "https://www.tumblr.com/", R.drawable.tumblr_icon, "#529ecc"));

        return suggestions;
    }

    /**
     * Null URLs and non-matching URLs do nothing, so this can be called after every page load
     * without checks.
     */
    public static void loadScripts(@NonNull WebView webView, @Nullable String url) {
        if (url == null) {
            return;
        }
        if (url.startsWith("https://www.instagram.") || url.startsWith("http://www.instagram.")) {
            // The script appends a style element to the page head that hides the matched
            // navigation element. Because loadUrl with a javascript: URL runs in the current page,
            // it must be called after the page's head exists.
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:(function() {");
            sb.append("var parent = document.getElementsByTagName('head').item(0);");
            sb.append("var style = document.createElement('style');");
            sb.append("style.type = 'text/css';");
            sb.append("style.innerHTML = '");
            sb.append("nav[role=\"navigation\"] ._jdrlj{display:none !important}");
            sb.append("';");
            sb.append("parent.appendChild(style)})()");
            webView.loadUrl(sb.toString());
        }
    }
}

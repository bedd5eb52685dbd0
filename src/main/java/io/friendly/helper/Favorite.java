/*
 * Static helpers and constants for favourite shortcuts. getFacebookDrawable maps a URL to a
 * bundled icon: known Facebook pages by exact match, other services by substring, and a star for
 * anything else. updateFavoriteIcon chooses between a default star, that mapped icon when the
 * stored value is the custom-icon token, and a remote image loaded with Glide. The suggestion maps
 * come from CustomBuild and are stored in public static fields shared across the app.
 */
package io.friendly.helper;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.friendly.R;
import io.friendly.realm.model.user.RealmFavorite;

import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Favorite {

    /**
     * The trailing space is part of the value, so getExternalIcon matches only text containing
     * "Google " with the space; "Google" alone returns an empty string.
     */
    public static String GOOGLE = "Google ";

    public static String FACEBOOK_FAVORITE_PROFILE_URL = "https://m.facebook.com/me/";
    public static String FACEBOOK_FAVORITE_DAY_URL = "https://m.facebook.com/onthisday";
    public static String FACEBOOK_FAVORITE_FRIENDS_URL = "https://m.facebook.com/friends/center/requests/";
    public static String FACEBOOK_FAVORITE_LATER_URL = "https://m.facebook.com/saved/";
    public static String FACEBOOK_FAVORITE_GROUPS_URL = "https://m.facebook.com/groups/";
    public static String FACEBOOK_FAVORITE_EVENTS_URL = "https://m.facebook.com/events/upcoming/";
    public static String FACEBOOK_FAVORITE_ACTIVITY_URL = "https://m.facebook.com/me/allactivity/";
    public static String FACEBOOK_FAVORITE_PAGES_URL = "https://m.facebook.com/pages/";
    public static String FACEBOOK_FAVORITE_BIRTHDAY_URL = "https://m.facebook.com/birthdays/";
    public static String FACEBOOK_FAVORITE_LOCAL_URL = "https://m.facebook.com/events/discovery/";
    public static String FACEBOOK_FAVORITE_SETTINGS_URL = "https://m.facebook.com/bookmarks?";

    public static String GOOGLE_FAVORITE_URL = "https://www.google.com/";
    public static String GMAIL_FAVORITE_URL = "https://mail.google.com/";
    public static String TWITTER_FAVORITE_URL = "https://mobile.twitter.com/";
    public static String INSTAGRAM_FAVORITE_URL = "https://www.instagram.com";
    public static String YOUTUBE_FAVORITE_URL = "https://m.youtube.com/";
    public static String LINKEDIN_FAVORITE_URL = "https://www.linkedin.com";

    /**
     * A marker compared by updateFavoriteIcon. When the stored icon equals it, the icon is taken
     * from getFacebookDrawable on the redirect URL instead of being loaded remotely.
     */
    public static String CUSTOM_ICON_TOKEN = "1337";

    /**
     * The largest getOrder value in the list, found by a linear scan. An empty list returns
     * Integer.MIN_VALUE, so a caller adding one to get the next order gets -2147483647 rather than
     * 0. A null list throws.
     */
    public static int getMaxOrder(List<RealmFavorite> list) {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrder() > max) {
                max = list.get(i).getOrder();
            }
        }
        return max;
    }

    public static int getFacebookDrawable(String url) {
        if (url.equals(FACEBOOK_FAVORITE_FRIENDS_URL)) {
            return R.drawable.ic_person_add_white_24dp;
        } else if (url.equals("about:bookmarks")) {
            return R.drawable.ic_dehaze_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_SETTINGS_URL)) {
            return R.drawable.ic_build_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_PROFILE_URL)) {
            return R.drawable.ic_person_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_ACTIVITY_URL)) {
            return R.drawable.ic_history_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_PAGES_URL)) {
            return R.drawable.ic_flag_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_GROUPS_URL)) {
            return R.drawable.ic_people_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_EVENTS_URL)) {
            return R.drawable.ic_event_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_LOCAL_URL)) {
            return R.drawable.ic_place_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_BIRTHDAY_URL)) {
            return R.drawable.ic_cake_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_DAY_URL)) {
            return R.drawable.ic_wb_sunny_white_24dp;
        } else if (url.equals(FACEBOOK_FAVORITE_LATER_URL)) {
            return R.drawable.ic_turned_in_not_white_24dp;
        } else if (url.contains(GOOGLE_FAVORITE_URL)) {
            return R.drawable.google_icon;
        } else if (url.contains(GMAIL_FAVORITE_URL)) {
            return R.drawable.gmail_icon;
        } else if (url.contains(TWITTER_FAVORITE_URL)) {
            return R.drawable.twitter_icon;
        } else if (url.contains(INSTAGRAM_FAVORITE_URL)) {
            return R.drawable.instagram_icon;
        } else if (url.contains(LINKEDIN_FAVORITE_URL)) {
            return R.drawable.linkedin_icon;
        } else if (url.contains(YOUTUBE_FAVORITE_URL)) {
            return R.drawable.youtube_icon;
        }
        return R.drawable.ic_star_white_36dp;
    }

    /**
     * This returns a CSS selector for the friend-request count only when the URL contains the
     * friends-requests URL. Every other URL gets an empty string, which callers must treat as
     * having no badge.
     */
    public static String getFavoriteBadgeSelector(String url) {
        if (url.contains(FACEBOOK_FAVORITE_FRIENDS_URL)) {
            return "#requests_jewel span[data-sigil=count]";
        } else {
            return "";
        }
    }

    @NonNull
    public static String getExternalIcon(String url) {
        if (url.contains(GOOGLE)) {
            return CUSTOM_ICON_TOKEN;
        } else {
            return "";
        }
    }

    /**
     * The result has the same length and order as urls, with each entry mapped by
     * getFacebookDrawable. A null element throws, because equals is called on it.
     */
    public static int[] getFavoriteIconsRes(String[] urls) {
        int[] intArray = new int[urls.length];
        for (int i = 0; i < urls.length; i++) {
            intArray[i] = Favorite.getFacebookDrawable(urls[i]);
        }
        return intArray;
    }

    /**
     * A null url throws on isEmpty. urlRedirect is read only in the token branch and must be
     * non-null there.
     */
    public static void updateFavoriteIcon(@NonNull Context context, @NonNull ImageView imageView, String url, String urlRedirect) {
        if (url.isEmpty()) {
            imageView.setImageResource(R.drawable.ic_star_white_36dp);
        } else if (url.equals(CUSTOM_ICON_TOKEN)) {
            imageView.setImageResource(Favorite.getFacebookDrawable(urlRedirect));
        } else {
            // The star doubles as the Glide placeholder, so a slow or failed load shows the same
            // icon as an empty url. The corners are rounded by 3dp converted to pixels for this
            // context.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_star_white_36dp)
                    .transform(new RoundedCornersTransformation(Util.dpToPx(context, 3), 0));
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * The result is passed straight through from CustomBuild, so its ordering and contents are
     * decided there.
     */
    @NonNull
    public static LinkedHashMap<String, String> createMapFb(@NonNull Context context) {
        return CustomBuild.getFacebookSuggestions(context);
    }

    @NonNull
    public static LinkedHashMap<String, String> createMapExt(@NonNull Context context) {
        return CustomBuild.getExternalSuggestions(context);
    }

    //  Facebook Suggestion
    public static LinkedHashMap<String, String> websiteSuggestionFb;
    // External Suggestion
    public static LinkedHashMap<String, String> websiteSuggestionExt;
}

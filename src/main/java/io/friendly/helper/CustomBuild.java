/*
 * Gathers in one place the settings that vary per build: the default value of each user
 * preference, which intro the first launch shows, the intro screen colours, the favorite sites
 * offered and the feature switches. Every member is static and holds no state, so callers read
 * constants or call methods in any order. The suggestion methods build a fresh ordered map on each
 * call.
 */
package io.friendly.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.friendly.R;
import io.friendly.activity.intro.IntroActivity;
import io.friendly.activity.intro.VerticalIntroActivity;
import io.friendly.preference.UserPreference;

import java.util.LinkedHashMap;

/**
 * What this build offers: default settings, the intro it shows and its switches.
 */
public class CustomBuild {

    public static final boolean DEFAULT_AMOLED_MODE = false;
    public static final boolean DEFAULT_ANONYMOUS_STORY = false;
    public static final boolean DEFAULT_ASSISTANT_DISPLAYED = true;
    public static final boolean DEFAULT_BIG_FONT = false;
    public static final boolean DEFAULT_BLOCK_IMAGE = false;
    public static final int DEFAULT_BROWSER = UserPreference.FRIENDLY_BROWSER;
    /**
     * Same text as palette entry 0 in Theme, so a custom colour that was never changed matches the
     * default theme "0".
     */
    public static final String DEFAULT_CUSTOM_COLOR = "#3b5998";
    /**
     * With start and end both "00:00", Util.isSelectedNightHours sees an empty range from 0 to 0
     * minutes. It never reports night, so selected night hours have no effect until one of the two
     * times is changed.
     */
    public static final String DEFAULT_START_NIGHT_HOURS = "00:00";
    public static final String DEFAULT_END_NIGHT_HOURS = "00:00";
    public static final int DEFAULT_FACEBOOK_MENU = UserPreference.FACEBOOK_BOOKMARK;
    public static final boolean DEFAULT_FACEBOOK_ORDER_RECENT = true;
    public static final boolean DEFAULT_FACEBOOK_PYMK = true;
    public static final boolean DEFAULT_LED = true;
    public static final boolean DEFAULT_LINK_ASSISTANT_DISPLAYED = true;
    public static final boolean DEFAULT_MESSAGE_ENABLED = true;
    public static final int DEFAULT_MESSENGER_CLIENT = UserPreference.WEB_MESSENGER_CLIENT;
    public static final int DEFAULT_NIGHT_HOURS_MODE = UserPreference.NH_ALL_DAY;
    public static final boolean DEFAULT_NIGHT_MODE = false;
    public static final boolean DEFAULT_NOTIFICATION_ENABLED = true;
    /**
     * Position in the values_interval array (15 minutes).
     */
    public static final int DEFAULT_NOTIFICATION_INTERVAL = 2;
    /**
     * Kept as text because Theme.getFriendlyPrimaryColor reads the stored theme with
     * Integer.parseInt; "0" selects the first palette colour.
     */
    public static final String DEFAULT_THEME = "0";
    public static final boolean DEFAULT_VIBRATION = true;

    /**
     * This build shows the sliding intro; the vertical intro is the other choice.
     */
    public static final boolean VERTICAL_INTRO = false;

    /**
     * Always the bookmark pager, the same value as DEFAULT_FACEBOOK_MENU.
     */
    public static int getDefaultPager() {
        return UserPreference.FACEBOOK_BOOKMARK;
    }

    public static void launchIntroActivity(Activity activity) {
        // Starts the chosen intro and then finishes the calling activity, so going back from the
        // intro does not return to it. VERTICAL_INTRO is the constant false, so IntroActivity is
        // always the one started.
        activity.startActivity(new Intent(activity, VERTICAL_INTRO ? VerticalIntroActivity.class : IntroActivity.class));
        activity.finish();
    }

    public static int getFirstIntroColor() {
        return R.color.onboard1;
    }

    public static int getFirstIntroButtonColor() {
        return R.color.onboard1_dark;
    }

    public static int getScreenShotIntroButtonColor() {
        return R.color.onboard2_dark;
    }

    /**
     * External suggestions, name to URL. Names with "Google " get the bundled Google icons.
     */
    public static LinkedHashMap<String, String> getExternalSuggestions(Context context) {
        // A LinkedHashMap keeps insertion order, so suggestions are listed in the order put here.
        // Each call returns a new map that the caller may change.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Google Search", Favorite.GOOGLE_FAVORITE_URL);
        map.put("Google Mail", Favorite.GMAIL_FAVORITE_URL);
        map.put("Twitter", Favorite.TWITTER_FAVORITE_URL);
        map.put("Instagram", Favorite.INSTAGRAM_FAVORITE_URL);
        map.put("YouTube", Favorite.YOUTUBE_FAVORITE_URL);
        map.put("LinkedIn", Favorite.LINKEDIN_FAVORITE_URL);
        return map;
    }

    /**
     * Facebook suggestions, name to URL.
     */
    public static LinkedHashMap<String, String> getFacebookSuggestions(Context context) {
        // Built like the external suggestions: a new map on every call, kept in the order entries
        // are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Profile", Favorite.FACEBOOK_FAVORITE_PROFILE_URL);
        map.put("Friend requests", Favorite.FACEBOOK_FAVORITE_FRIENDS_URL);
        map.put("Groups", Favorite.FACEBOOK_FAVORITE_GROUPS_URL);
        map.put("Events", Favorite.FACEBOOK_FAVORITE_EVENTS_URL);
        map.put("Pages", Favorite.FACEBOOK_FAVORITE_PAGES_URL);
        map.put("Saved", Favorite.FACEBOOK_FAVORITE_LATER_URL);
        map.put("On this day", Favorite.FACEBOOK_FAVORITE_DAY_URL);
        map.put("Birthdays", Favorite.FACEBOOK_FAVORITE_BIRTHDAY_URL);
        map.put("Local events", Favorite.FACEBOOK_FAVORITE_LOCAL_URL);
        map.put("Activity log", Favorite.FACEBOOK_FAVORITE_ACTIVITY_URL);
        map.put("Settings", Favorite.FACEBOOK_FAVORITE_SETTINGS_URL);
        return map;
    }

    /**
     * Each of these switches returns true in this build, so the feature it guards is always on.
     */
    public static boolean canDisplaySocialAppsFromBuild() {
        return true;
    }

    public static boolean isCollapseToolbarEnabled() {
        return true;
    }

    public static boolean inlineShareEnabled() {
        return true;
    }

    /**
     * Icon of the share button the page script adds: a plain circle.
     */
    public static String shareIconSVG() {
        // fill="currentColor" takes the colour of the surrounding text, so the icon follows the
        // page's text colour. The 24 by 24 viewBox centres a circle of radius 9.
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\" width=\"24\" height=\"24\"><circle cx=\"12\" cy=\"12\" r=\"9\" fill=\"currentColor\"/></svg>";
    }
}

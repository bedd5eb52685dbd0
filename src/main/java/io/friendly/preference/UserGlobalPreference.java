/*
 * Reads and writes the app-wide preferences file "io.friendly.global". dimensionInitialization
 * counts launches and checks Util's intro flag. saveUserAgents parses JSON into the two static
 * user agent fields and keeps the text. The remaining getters read feature switches with their
 * defaults.
 */
package io.friendly.preference;

import android.content.Context;
import android.content.SharedPreferences;

import io.friendly.helper.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide preferences, shared by every Facebook account: launch counters, user agents, feature
 * switches and the Instagram notification total.
 */
public class UserGlobalPreference {

    /**
     * Static and mutable: saveUserAgents replaces these values in memory for the rest of the
     * process.
     */
    public static String USER_AGENT_CONVERSATION = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";
    public static String USER_AGENT_FIREFOX = "Mozilla/5.0 (Android 10; Mobile; rv:120.0) Gecko/120.0 Firefox/120.0";

    public static final String LAUNCH_COUNT = "launchCount";
    public static final String SECOND_LAUNCH_COUNT = "secondLaunchCount";
    public static final String USER_AGENTS = "userAgents";
    public static final String AD_BLOCKER = "adBlocker";
    public static final String HIDE_FB_STORY = "hideFBStory";
    public static final String SELECT_TEXT = "selectText";
    public static final String SIMILAR_POST = "similarPost";
    public static final String INSTAGRAM_TOTAL = "instagramNotificationTotal";

    /**
     * Every call opens the same private file by name.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("io.friendly.global", Context.MODE_PRIVATE);
    }

    /**
     * Counts this launch. Launches after the intro was done are also counted by the second
     * counter.
     */
    public static void dimensionInitialization(Context context) {
        // A single editor holds both counters, so both are written by the one commit below.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Reads the stored count before this edit, so a stored 4 becomes 5.
        editor.putInt(LAUNCH_COUNT, getLaunchCount(context) + 1);
        // Launches before the intro is done raise only the first counter.
        if (Util.getOnBoarding(context)) {
            editor.putInt(SECOND_LAUNCH_COUNT, getSecondLaunchCount(context) + 1);
        }
        editor.commit();
    }

    public static int getLaunchCount(Context context) {
        return getPreferences(context).getInt(LAUNCH_COUNT, 0);
    }

    public static int getSecondLaunchCount(Context context) {
        return getPreferences(context).getInt(SECOND_LAUNCH_COUNT, 0);
    }

    /**
     * Stores the user agents JSON ({"conversation": ..., "firefox": ...}) and applies it. Keys
     * that are missing or empty keep the current agent; text that is not JSON changes nothing.
     */
    public static void saveUserAgents(Context context, String userAgents) {
        try {
            JSONObject json = new JSONObject(userAgents);
            // The new agent is taken only when the key holds non-empty text, so {"firefox":"X"}
            // changes only the Firefox agent.
            USER_AGENT_CONVERSATION = json.optString("conversation", "").isEmpty() ? USER_AGENT_CONVERSATION : json.getString("conversation");
            USER_AGENT_FIREFOX = json.optString("firefox", "").isEmpty() ? USER_AGENT_FIREFOX : json.getString("firefox");
            // Reached only after parsing succeeded, so the stored text is always valid JSON.
            getPreferences(context).edit().putString(USER_AGENTS, userAgents).commit();
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static boolean getAdBlocker(Context context) {
        // Defaults to true, as similar posts do; the story and text selection switches default to
        // false.
        return getPreferences(context).getBoolean(AD_BLOCKER, true);
    }

    public static boolean isHideFBStoryEnabled(Context context) {
        return getPreferences(context).getBoolean(HIDE_FB_STORY, false);
    }

    public static boolean isSelectTextEnabled(Context context) {
        return getPreferences(context).getBoolean(SELECT_TEXT, false);
    }

    public static boolean isSimilarPostEnabled(Context context) {
        return getPreferences(context).getBoolean(SIMILAR_POST, true);
    }

    public static void saveInstagramNotificationTotal(Context context, Long total) {
        // total is unboxed, so null throws NullPointerException.
        getPreferences(context).edit().putLong(INSTAGRAM_TOTAL, total).commit();
    }
}

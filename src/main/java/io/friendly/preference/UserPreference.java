/*
 * Stores and reads the user's settings as typed values in one private SharedPreferences file. Most
 * keys have a getter that falls back to a CustomBuild default and a save method that commits the
 * value. Tag filters, highlights and quiet hours are kept as single strings joined by
 * TAG_SEPARATOR, and are split back into labels, quoted array text or integer lists when read.
 * getAllUserSharedPreferencesString packs the settings into a JSON array of key/value objects.
 * realmPreferenceToSharedPreference, getThemePreference and getCustomThemePreference read such a
 * string back, so both sides must use the same key constants. Colors, LED timings, vibration
 * patterns, pager adapters and display strings are worked out from the stored values on each call.
 */
package io.friendly.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.dpizarro.autolabel.library.AutoLabelUI;

import io.friendly.R;
import io.friendly.activity.BaseActivity;
import io.friendly.adapter.pager.DefaultPagerAdapterWebView;
import io.friendly.adapter.pager.FavoritePagerAdapterWebView;
import io.friendly.adapter.pager.SocialPagerAdapterWebView;
import io.friendly.helper.CustomBuild;
import io.friendly.helper.Theme;
import io.friendly.helper.Util;
import io.friendly.model.util.Preference;
import io.friendly.model.util.QuietHours;
import io.friendly.realm.ThreadReaderRealm;
import io.friendly.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state, so each call reads the preferences file
 * again through getUserPreferences.
 */
public class UserPreference {
    /**
     * Night-hours mode values stored under NIGHT_HOURS_MODE and switched on in isNightModeEnabled.
     * They also index the three labels built by getArrayNightMode.
     */
    public static final int NH_ALL_DAY = 0;
    public static final int NH_AUTO = 1;
    public static final int NH_SELECT = 2;

    /**
     * Browser choice values stored under BROWSER. CUSTOM_TABS below fills the value 1 between
     * these two.
     */
    public final static int FRIENDLY_BROWSER = 0;
    public final static int EXTERNAL_BROWSER = 2;

    public final static int CUSTOM_TABS = 1;
    /**
     * Pager values stored under PAGER. getPagerAdapter and getStringFromFacebookMenu compare the
     * stored int with CUSTOM_BOOKMARKS and SOCIAL_PAGER, so 0 and any unlisted value take the
     * default branch.
     */
    public final static int FACEBOOK_BOOKMARK = 0;
    public final static int CUSTOM_BOOKMARKS = 1;

    /**
     * Keys for raw cookie strings. Neither key is exported by getAllUserSharedPreferencesString or
     * cleared by reset.
     */
    public final static String FALLBACK_COOKIE = "fallbackCookie";
    public final static String CURRENT_USER_COOKIE = "currentUserCookie";

    /**
     * Joins several values into one stored string, for example tags "cat###dog". It is compiled as
     * a regex on every split, so any new value must still read as the same literal pattern.
     */
    public static final String TAG_SEPARATOR = "###";

    /**
     * The text of each key is both the on-disk preference key and the "key" field of the exported
     * JSON, so renaming a constant leaves values already stored under the old text unread.
     */
    public static final String NIGHT_MODE_TOGGLE = "nightModeToggle";
    public static final String QUIET_HOURS = "quietHours";
    public static final String COVER_URL = "coverUrl";
    public static final String HOURS_SEPARATOR = ":";
    public static final String TAG_FILTER = "tagsFilter";

    public static final String TAG_HIGHLIGHTS = "tagsHighlight";
    public static final String NIGHT_MODE_ENABLED = "nightModeEnabled";
    public static final String AMOLED_ENABLED = "amoledModeEnabled";
    public static final String BIG_FONT_ENABLED = "bigFontEnabled";
    public static final String START_NIGHT_HOURS = "startNightHours";
    public static final String END_NIGHT_HOURS = "endNightHours";
    public static final String CUSTOM_COLOR = "customColor";

    public static final String MESSENGER_CLIENT = "messengerClient";
    public static final String LAST_NOTIF_TIMESTAMP = "notificationsLastTimestamp_";
    public static final String LAST_MESSAGE_TIMESTAMP = "messageLastTimestamp";
    public static final String LAST_REQUEST_NAME = "requestNameLast";

    public static final String FORCE_TOP_FEED_HACK = "force_top_feed_hack";
    public static final String PAGER = "facebookMenuBookmark";
    public static final String NOTIFS_SOUND = "notificationSound#4";
    public static final String NOTIFS_ENABLED = "isNotificationEnabled";
    public static final String NOTIFS_MESSAGE_ENABLED = "isMessageEnabled";
    public static final String NOTIFS_VIBRATION = "notificationVibration";
    public static final String DATA_BLOCK_IMAGE = "dataBlockImage";
    public static final String NOTIFS_LED = "notificationLed";
    public static final String NOTIFS_INTERVAL = "notificationInterval";
    public static final String LOCK_INTERVAL = "lockInterval";

    public final static String IMAGE_BLOCKED = "imageBlocked";

    public static final String FB_BOOKMARK_JSON = "bookmarkJson#1";
    public static final String NIGHT_HOURS_MODE = "nightHoursMode";
    public static final String BROWSER = "browsers";
    public static final String CURRENT_THEME = "currentTheme";
    public static final String ANONYMOUS_STORY = "anonymousStory#1";

    public static final String FACEBOOK_ORDER_RECENT = "facebookOrderRecent";
    public static final String FACEBOOK_PYMK = "facebookPYMK";

    /**
     * Set with which external messenger application (client)
     */
    public static final int WEB_MESSENGER_CLIENT = 0;
    /**
     * Indexes 1 and 2 of the array from getAllMessengerClientName line up with these values, and
     * index 0 with WEB_MESSENGER_CLIENT.
     */
    public static final int APP_MESSENGER_CLIENT = 1;
    public static final int APP_MESSENGER_LITE_CLIENT = 2;

    /**
     * Third pager value, which selects SocialPagerAdapterWebView in getPagerAdapter.
     */
    public static final int SOCIAL_PAGER = 2;

    /**
     * Retrieve key and values of all user shared preferences as a JSON (optimised for Realm)
     *
     * @return JSON with value and keys user shared preferences
     */
    public static String getAllUserSharedPreferencesString(Context context) {
        // Builds one {"key", "value"} object per setting in a fixed order, and
        // getAllUserPreferencesObject reads the same shape back. Every key written here has a
        // matching branch in realmPreferenceToSharedPreference, so a newly exported key needs one
        // there too. Cookies, cover URL, lock interval and IMAGE_BLOCKED are not included.
        JSONArray jsonArray = new JSONArray();

        jsonArray.put(toKeyValueJson(CURRENT_THEME, getCurrentTheme(context)));
        jsonArray.put(toKeyValueJson(NOTIFS_ENABLED, getIsNotificationEnabled(context)));
        jsonArray.put(toKeyValueJson(NOTIFS_MESSAGE_ENABLED, getIsMessageEnabled(context)));
        jsonArray.put(toKeyValueJson(NOTIFS_INTERVAL, getNotificationInterval(context)));
        jsonArray.put(toKeyValueJson(QUIET_HOURS, getQuietHours(context)));
        jsonArray.put(toKeyValueJson(FACEBOOK_ORDER_RECENT, getFacebookOrderRecent(context)));
        jsonArray.put(toKeyValueJson(FACEBOOK_PYMK, getPYMK(context)));
        jsonArray.put(toKeyValueJson(BIG_FONT_ENABLED, getBigFontEnabled(context)));
        jsonArray.put(toKeyValueJson(DATA_BLOCK_IMAGE, getBlockImage(context)));
        jsonArray.put(toKeyValueJson(TAG_FILTER, getTagFilter(context)));
        jsonArray.put(toKeyValueJson(TAG_HIGHLIGHTS, getHighlights(context)));
        jsonArray.put(toKeyValueJson(NIGHT_MODE_ENABLED, getNightModeEnabled(context)));
        jsonArray.put(toKeyValueJson(AMOLED_ENABLED, getAMOLEDModeEnabled(context)));
        jsonArray.put(toKeyValueJson(START_NIGHT_HOURS, getStartNightHours(context)));
        jsonArray.put(toKeyValueJson(END_NIGHT_HOURS, getEndNightHours(context)));
        jsonArray.put(toKeyValueJson(NIGHT_HOURS_MODE, getNightHoursMode(context)));
        jsonArray.put(toKeyValueJson(BROWSER, getBrowser(context)));
        jsonArray.put(toKeyValueJson(NOTIFS_VIBRATION, getVibrationEnabled(context)));
        // getSoundNotification can return null, and org.json's put removes a mapping given a null
        // value. That entry is then written without a "value" field and is skipped on import.
        jsonArray.put(toKeyValueJson(NOTIFS_SOUND, getSoundNotification(context)));
        jsonArray.put(toKeyValueJson(NOTIFS_LED, getLed(context)));
        jsonArray.put(toKeyValueJson(CUSTOM_COLOR, getCustomColor(context)));
        jsonArray.put(toKeyValueJson(PAGER, getPager(context)));
        jsonArray.put(toKeyValueJson(MESSENGER_CLIENT, getMessengerClient(context)));
        jsonArray.put(toKeyValueJson(LAST_NOTIF_TIMESTAMP, getLastNotificationTimestamp(context)));
        jsonArray.put(toKeyValueJson(LAST_MESSAGE_TIMESTAMP, getLastMessageTimestamp(context)));
        jsonArray.put(toKeyValueJson(LAST_REQUEST_NAME, getLastRequestName(context)));
        jsonArray.put(toKeyValueJson(FORCE_TOP_FEED_HACK, isForceTopFeedHackDone(context)));
        jsonArray.put(toKeyValueJson(ANONYMOUS_STORY, isAnonymousStoryEnabled(context)));
        jsonArray.put(toKeyValueJson(FB_BOOKMARK_JSON, getBookmarkJSON(context)));

        return jsonArray.toString();
    }

    /**
     * Get value of notifications sound
     */
    public static String getDefaultSound() {
        // Null is the fallback for NOTIFS_SOUND in getSoundNotification. reset also passes it to
        // saveSoundNotification, where a null putString removes the key.
        return null;
    }

    /**
     * Build a single key/value entry of the user shared preferences JSON
     *
     * @param key   realm entry property key
     * @param value realm entry property value
     */
    private static JSONObject toKeyValueJson(String key, Object value) {
        // Values keep their JSON types (boolean, int, long or string). getAllUserPreferencesObject
        // later turns each one back into text with getString.
        JSONObject entry = new JSONObject();

        // If put throws, the trace is printed and the entry is still returned with whatever had
        // been put before the failure.
        try {
            entry.put("key", key);
            entry.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entry;
    }

    /**
     * Add tags/highlights to the auto label ui widget
     *
     * @param editText    Source text change listener
     * @param autoLabelUI Target to display the labels
     * @param highlights  {@code true} if adding highlights, else tags filter
     */
    public static void addTag(final Context context, final EditText editText,
                              final AutoLabelUI autoLabelUI, final boolean highlights) {
        // Reads the typed text, adds it as a new label after the existing ones and empties the
        // field. The labels are not saved to preferences here.
        final String text = editText.getText().toString();

        if (!text.isEmpty()) {
            // Strips - + . ^ : , = ; and double quotes first, so "a,b" becomes the label "ab". The
            // index is the current label count, which places the new label last.
            autoLabelUI.addLabel(text.replaceAll("[-+.^:,=;\"]", ""), autoLabelUI.getLabelsCounter());
        }

        // The field is emptied even when nothing was added.
        editText.setText("");
    }

    /**
     * A missing key gives CustomBuild.DEFAULT_BIG_FONT, the same value reset writes, so after a
     * reset this reads the same as on a fresh install.
     */
    public static boolean getBigFontEnabled(Context context) {
        return getUserPreferences(context).getBoolean(BIG_FONT_ENABLED,
                CustomBuild.DEFAULT_BIG_FONT);
    }

    /*
    * {@code true} if night mode is switched on in the settings
    */
    public static boolean getNightModeEnabled(Context context) {
        return getUserPreferences(context).getBoolean(NIGHT_MODE_ENABLED,
                CustomBuild.DEFAULT_NIGHT_MODE);
    }

    /*
    * Set to {@code true} if AMOLED mode should start
    */
    public static boolean getAMOLEDModeEnabled(Context context) {
        return getUserPreferences(context).getBoolean(AMOLED_ENABLED,
                CustomBuild.DEFAULT_AMOLED_MODE);
    }

    public static int getLockInterval(Context context) {
        // Falls back to 2 until saveLockInterval has stored a value.
        return getUserPreferences(context).getInt(LOCK_INTERVAL, 2);
    }

    public static boolean checkQuietHours(Context context) {
        // HOUR_OF_DAY is 0 to 23 in the device's default time zone. The result is true when that
        // hour is one of the stored quiet-hour integers; for example, stored "22###23" at 22:40
        // gives true.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        for (int i : getQuietHoursList(context)) {
            if (hour == i) {
                return true;
            }
        }

        return false;
    }

    public static String getTagsString(Context context, boolean highlights) {
        // Turns the joined string into one display line: "cat###dog" gives "cat dog " with a
        // trailing space. An empty store splits into one empty item, nothing is appended, and the
        // add_keyword text is returned instead.
        String tags = highlights ? getHighlights(context) : getTagFilter(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        StringBuilder builder = new StringBuilder();

        for (String item : items) {
            if (!item.isEmpty()) {
                builder.append(item);
                builder.append(" ");
            }
        }

        return builder.length() == 0 ? context.getString(R.string.add_keyword) : builder.toString();
    }

    /**
     * Fill the auto label ui widget with the stored highlights or tags filter
     *
     * @param autoLabelUI Target to display the labels
     * @param highlights  {@code true} for highlights, else tags filter
     */
    public static void getTags(Context context, AutoLabelUI autoLabelUI, boolean highlights) {
        // Nothing happens for a null widget.
        if (autoLabelUI == null) {
            return;
        }

        // Clearing first means repeated calls show the stored list once instead of appending
        // duplicates.
        autoLabelUI.clear();
        String tags = highlights ? getHighlights(context) : getTagFilter(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        int position = 0;

        for (String item : items) {
            // Empty pieces from leading or doubled separators are skipped, and so is the
            // placeholder text. position counts only the labels actually added, so label indexes
            // stay contiguous.
            if (!item.isEmpty() && !item.equals(context.getString(R.string.add_keyword))) {
                autoLabelUI.addLabel(item, position);
                position++;
            }
        }
    }

    /**
     * Retrieve highlighted tags from shared preferences
     *
     * @return highlighted tags string, split by {@link UserPreference#TAG_SEPARATOR}
     */
    public static String getHighlights(Context context) {
        // Empty when unset, which every splitting caller here treats as no items.
        return getUserPreferences(context).getString(TAG_HIGHLIGHTS, "");
    }

    public static String getHighlightsArray(Context context) {
        // Produces array text with each stored highlight in double quotes: "cat###dog" becomes
        // ["cat","dog"], and an empty store becomes [].
        String tags = getHighlights(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        String returnString = "";

        for (int i = 0; i < items.length; i++) {
            // split drops trailing empty strings, so apart from an empty store (one empty item)
            // the last element is non-empty and gets no trailing comma. Every earlier non-empty
            // item is followed by a comma.
            if (!items[i].isEmpty() && i < items.length - 1) {
                returnString += "\"" + items[i] + "\",";
            } else if (!items[i].isEmpty()) {
                returnString += "\"" + items[i] + "\"";
            }
        }

        // Line breaks inside items are removed before the brackets are added.
        returnString = "[" + stripLineBreaks(returnString) + "]";
        return returnString;
    }

    /**
     * Committed synchronously. getCurrentUserCookies reads it back and returns an empty string
     * when none is stored.
     */
    public static void saveCurrentUserCookies(Context context, String cookies) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(CURRENT_USER_COOKIE, cookies).commit();
    }

    /**
     * Store the current theme
     *
     * @param context entry point
     * @param theme   the new Facebook theme
     */
    public static void saveCurrentTheme(Context context, String theme) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getCurrentTheme right after this call already sees the new theme.
        editor.putString(CURRENT_THEME, theme).apply();
    }

    public static String getCurrentUserCookies(Context context) {
        return getUserPreferences(context).getString(CURRENT_USER_COOKIE, "");
    }

    public static void saveFallbackCookie(Context context, String cookies) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(FALLBACK_COOKIE, cookies).commit();
    }

    public static boolean getIsImageBlockEnabled(Context context) {
        // Defaults to false. This is a separate key from DATA_BLOCK_IMAGE, which getBlockImage
        // reads.
        return getUserPreferences(context).getBoolean(IMAGE_BLOCKED, false);
    }

    public static boolean getIsMessageEnabled(Context context) {
        return getUserPreferences(context).getBoolean(NOTIFS_MESSAGE_ENABLED,
                CustomBuild.DEFAULT_MESSAGE_ENABLED);
    }

    public static boolean getIsNotificationEnabled(Context context) {
        return getUserPreferences(context).getBoolean(NOTIFS_ENABLED,
                CustomBuild.DEFAULT_NOTIFICATION_ENABLED);
    }

    public static SharedPreferences.Editor getUserPreferencesEditor(Context context) {
        // Opens the same private file as getUserPreferences. Each call returns a new editor, so
        // its changes are stored only when commit or apply is called on that editor.
        SharedPreferences sharedPreferences = context.getSharedPreferences("io.friendly.app", Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    /**
     * Retrieve current know user preferences from shared preferences
     *
     * @param context entry point
     * @return current know user preferences
     */
    public static SharedPreferences getUserPreferences(Context context) {
        // Returns null for a null context. The getters here call methods on the result directly,
        // so they need a non-null context.
        return context == null ? null : context.getSharedPreferences("io.friendly.app", Context.MODE_PRIVATE);
    }

    /**
     * Retrieve the stored fallback cookie
     *
     * @param context entry point
     * @return fallback cookies
     */
    public static String getFallbackCookie(Context context) {
        // Returns null, not an empty string, when no fallback cookie was saved.
        return getUserPreferences(context).getString(FALLBACK_COOKIE, null);
    }

    public static long getLastNotificationTimestamp(Context context) {
        // 0 until a timestamp is saved; the save methods name their parameter in seconds.
        return getUserPreferences(context).getLong(LAST_NOTIF_TIMESTAMP, 0);
    }

    public static int getMessengerClient(Context context) {
        return getUserPreferences(context).getInt(MESSENGER_CLIENT,
                CustomBuild.DEFAULT_MESSENGER_CLIENT);
    }

    public static String getCurrentMessengerClient(Context context) {
        String[] messengerClientNames = getAllMessengerClientName(context);
        int messengerClientNumber = getMessengerClient(context);

        // A client number at or beyond the array length falls back to the raw
        // messenger_client_name string, without the app name that getAllMessengerClientName
        // formats into index 0.
        return messengerClientNumber < messengerClientNames.length
                ? messengerClientNames[messengerClientNumber]
                : context.getResources().getString(R.string.messenger_client_name);
    }

    public static String getCustomColor(Context context) {
        return getUserPreferences(context).getString(CUSTOM_COLOR,
                CustomBuild.DEFAULT_CUSTOM_COLOR);
    }

    public static void saveCustomColor(Context context, String customColor) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(CUSTOM_COLOR, customColor).commit();
    }

    public static int getNightColor(Context context) {
        // Returns the dark color only when night mode is active right now (switch on and schedule
        // matching), otherwise the legacy primary color.
        return isNightModeEnabled(context) ? Color.parseColor("#101010") :
                ContextCompat.getColor(context, R.color.theme_color_primary_trans_legacy);
    }

    public static int getAMOLEDColor(Context context) {
        // Checks only the AMOLED switch; no schedule applies to it.
        return getAMOLEDModeEnabled(context) ? Color.parseColor("#000000") :
                ContextCompat.getColor(context, R.color.theme_color_primary_trans_legacy);
    }

    /**
     * Color for the refresh button
     */
    public static int getAMOLEDColorRefresh(Context context) {
        // Light grey when AMOLED is on, white otherwise.
        return getAMOLEDModeEnabled(context) ? Color.parseColor("#bbbbbb") : Color.parseColor("#ffffff");
    }


    public static int getNightColorRefresh(Context context) {
        return isNightModeEnabled(context) ? Color.parseColor("#bbbbbb") : Color.parseColor("#ffffff");
    }

    public static int getNightOrAMOLEDColor(Context context) {
        // AMOLED takes priority: with both modes on, the AMOLED color is returned whatever the
        // night schedule says.
        if (getAMOLEDModeEnabled(context)) {
            return getAMOLEDColor(context);
        }

        if (isNightModeEnabled(context)) {
            return getNightColor(context);
        }

        return ContextCompat.getColor(context, R.color.theme_color_primary_trans_legacy);
    }

    public static String getStartNightHours(Context context) {
        return getUserPreferences(context).getString(START_NIGHT_HOURS,
                CustomBuild.DEFAULT_START_NIGHT_HOURS);
    }

    public static List<QuietHours> getQuietHoursListObject(Context context) {
        // Builds one QuietHours row per entry of the quiet_hours_values resource and marks row i
        // selected when the stored integers contain i. For example, stored "0###5" selects rows 0
        // and 5.
        Resources resources = context.getResources();
        String[] arrayHours = resources.getStringArray(R.array.quiet_hours_values);
        List<QuietHours> quietHoursList = new ArrayList<>();
        List<Integer> selectedHoursIDs = getQuietHoursList(context);

        for (int i = 0; i < arrayHours.length; i++) {
            boolean selected = false;
            // The inner loop does not stop at a match; a row is selected if any stored value
            // equals i.
            for (int j : selectedHoursIDs) {
                if (j == i) {
                    selected = true;
                }
            }

            quietHoursList.add(new QuietHours(arrayHours[i], selected));
        }

        return quietHoursList;
    }

    public static String getQuietHoursArrayString(Context context) {
        // Quotes items the same way as getHighlightsArray, but over the quiet-hours string and
        // without brackets: "1###2" gives "1","2".
        String tags = getQuietHours(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        String returnString = "";

        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty() && i < items.length - 1) {
                returnString += "\"" + items[i] + "\",";
            } else if (!items[i].isEmpty()) {
                returnString += "\"" + items[i] + "\"";
            }
        }

        return stripLineBreaks(returnString);
    }

    public static List<Integer> getQuietHoursList(Context context) {
        // Parses each non-empty piece with Integer.valueOf, so "8###9" gives [8, 9]. A non-numeric
        // piece throws NumberFormatException, which neither this method nor checkQuietHours
        // catches.
        String tags = getQuietHours(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        List<Integer> integers = new ArrayList<>();

        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) {
                integers.add(Integer.valueOf(items[i]));
            }
        }

        return integers;
    }

    public static String getEndNightHours(Context context) {
        return getUserPreferences(context).getString(END_NIGHT_HOURS,
                CustomBuild.DEFAULT_END_NIGHT_HOURS);
    }

    public static String getNightHours(Context context) {
        // Returns the none string when the stored start equals either default night-hours string.
        // Otherwise both stored times go through Util.formatTime and are joined with " - ".
        if (getStartNightHours(context).equals(CustomBuild.DEFAULT_END_NIGHT_HOURS)
                || getStartNightHours(context).equals(CustomBuild.DEFAULT_START_NIGHT_HOURS)) {
            return context.getString(R.string.none);
        }

        //start to end
        return Util.formatTime(context, getStartNightHours(context)) + " - "
                + Util.formatTime(context, getEndNightHours(context));
    }

    public static int getNightHoursMode(Context context) {
        return getUserPreferences(context).getInt(NIGHT_HOURS_MODE, CustomBuild.DEFAULT_NIGHT_HOURS_MODE);
    }

    public static String getNightHoursModeStr(Context context) {
        // Uses the stored mode as an index into the three-element array, so it expects a value
        // from 0 to 2, the NH_* constants.
        return getArrayNightMode(context)[getNightHoursMode(context)];
    }

    public static String[] getArrayNightMode(Context context) {
        // Only the third (selected hours) label carries the range from getNightHours, as the
        // label, a space and then either the formatted times or the none string.
        return new String[]{
                context.getResources().getString(R.string.night_hours_mode_1),
                context.getResources().getString(R.string.night_hours_mode_2),
                context.getResources().getString(R.string.night_hours_mode_3)
                        + " " + getNightHours(context)
        };
    }

    /*
     * Set to {@code true} if night mode is started
     */
    public static boolean isNightModeEnabled(Context context) {
        // The switch is checked first; when it is off, the schedule is never consulted.
        boolean isEnabled = getNightModeEnabled(context);

        if (!isEnabled) {
            return false;
        }

        // A mode outside the NH_* values matches no case and leaves isEnabled true, so it behaves
        // like all day.
        switch (getNightHoursMode(context)) {
            case NH_ALL_DAY:
                isEnabled = true;
                break;

            case NH_AUTO:
                isEnabled = Util.isAutoNight();
                break;

            case NH_SELECT:
                isEnabled = Util.isSelectedNightHours(context);
                break;
        }

        return isEnabled;
    }

    public static boolean isNightOrAMOLED(Context context) {
        // True if either mode is on right now; the AMOLED flag short-circuits the night-hours
        // check.
        return getAMOLEDModeEnabled(context) || isNightModeEnabled(context);
    }

    /**
     * Whether the top feed hack has already been applied
     */
    public static boolean isForceTopFeedHackDone(Context context) {
        return getUserPreferences(context).getBoolean(FORCE_TOP_FEED_HACK, false);
    }

    /**
     * Switch the feed order to top stories once
     */
    public static void forceTopFeedHack(Context context) {
        // Runs at most once: the first call sets the recent-order flag to false and records the
        // marker, so later calls leave the user's own order choice alone. reset clears the marker
        // again.
        if (!UserPreference.isForceTopFeedHackDone(context)) {
            UserPreference.saveFacebookOrderRecent(context, false);
            UserPreference.saveForceTopFeedHack(context, true);
        }
    }

    public static String getCurrentTheme(Context context) {
        return getUserPreferences(context).getString(CURRENT_THEME,
                CustomBuild.DEFAULT_THEME);
    }

    public static int getLedColor(Context context) {
        // 0 when the LED option is off; otherwise the theme primary color from Theme.
        return getLed(context) ? Theme.getFriendlyPrimaryColor(context, R.color.theme_color_primary) : 0;
    }

    public static int getLedMaxS(Context context) {
        // 1700 with the LED on and 0 with it off; getLedMinS pairs with it as 300 or 0.
        return getLed(context) ? 1700 : 0;
    }

    public static int getLedMinS(Context context) {
        return getLed(context) ? 300 : 0;
    }

    // Display names of the messenger clients, indexed by client id
    public static String[] getAllMessengerClientName(Context context) {
        // Index 0 formats messenger_client_name with the app name. Callers index this array with
        // the stored client number, as getCurrentMessengerClient does.
        return new String[]{String.format(context.getResources().getString(R.string.messenger_client_name), context.getResources().getString(R.string.app_name)),
                context.getResources().getString(R.string.messenger_client_app_name),
                context.getResources().getString(R.string.messenger_client_lite_name)};
    }

    public static String getLastRequestName(Context context) {
        return getUserPreferences(context).getString(LAST_REQUEST_NAME, "");
    }

    /*
    * Store the name of the last request
    */
    public static void saveLastRequestName(Context context, String lastRequestName) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(LAST_REQUEST_NAME, lastRequestName).commit();
    }

    /**
     * Remember whether the top feed hack has been applied
     */
    public static void saveForceTopFeedHack(Context context, boolean hackDone) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(FORCE_TOP_FEED_HACK, hackDone).commit();
    }

    /**
     * Every path returns an ARGB color int, whether it comes from the theme, the custom color or
     * the fallback resource.
     */
    @ColorInt
    public static int getColorPreference(Context context, String realmPreference) {
        // Reads the theme from the given JSON string, not from shared preferences. CUSTOM_THEME
        // reads CUSTOM_COLOR from the same JSON, another number such as "3" goes to
        // Theme.getColorFromTheme, and a non-numeric theme falls back to the color resource below.
        try {
            int theme = Integer.valueOf(UserPreference.getThemePreference(realmPreference));

            if (theme == Theme.CUSTOM_THEME) {
                return getCustomThemePreference(context, realmPreference);
            } else {
                return Theme.getColorFromTheme(context, theme);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return ContextCompat.getColor(context, R.color.facebook);
        }
    }

    public static Spannable getWarningMessengerClientSwitching(Context context, String messengerClient) {
        // Each part ends with a space so words stay apart, and the bold ranges are computed from
        // the part lengths. With a first part of length 10 and a name of length 5, the name is
        // bold over 10 to 15, trailing space included; the client name's span starts after the
        // last part.
        String name = ThreadReaderRealm.getCurrentUserName() + " ";
        String firstPart = context.getResources().getString(R.string.messenger_client_indicator_1) + " ";
        String lastPart = context.getResources().getString(R.string.messenger_client_indicator_2) + " ";

        Spannable word = new SpannableString(firstPart + name + lastPart + messengerClient);

        // name
        word.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), firstPart.length(),
                firstPart.length() + name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // messengerClient
        word.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                firstPart.length() + name.length() + lastPart.length(),
                firstPart.length() + name.length() + lastPart.length() + messengerClient.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return word;
    }

    public static long getLastMessageTimestamp(Context context) {
        return getUserPreferences(context).getLong(UserPreference.LAST_MESSAGE_TIMESTAMP, 0);
    }

    public static void saveLastMessageTimestamp(Context context, long timestampInSec) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        // Overwrites without comparing, so an older timestamp replaces a newer one.
        editor.putLong(UserPreference.LAST_MESSAGE_TIMESTAMP, timestampInSec).commit();
    }

    public static void saveLastNotificationTimestamp(Context context, long timestampInSec) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putLong(UserPreference.LAST_NOTIF_TIMESTAMP, timestampInSec).commit();
    }

    public static void saveMessengerClient(Context context, int messengerClient) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(UserPreference.MESSENGER_CLIENT, messengerClient).commit();
    }

    public static String getQuietHours(Context context) {
        // Empty when unset. Holds integers joined with TAG_SEPARATOR, written by saveQuietHours
        // and parsed by getQuietHoursList.
        return getUserPreferences(context).getString(QUIET_HOURS, "");
    }

    public static int getNotificationInterval(Context context) {
        return getUserPreferences(context).getInt(NOTIFS_INTERVAL,
                CustomBuild.DEFAULT_NOTIFICATION_INTERVAL);
    }

    public static String getCoverUrl(Context context) {
        return getUserPreferences(context).getString(COVER_URL, "");
    }

    public static int getValueFromLockInterval(Context context, int position) {
        // Maps a list position to the value at that index of values_interval_lock; a position at
        // or beyond the array length gives 60.
        Resources resources = context.getResources();
        int[] intervals = resources.getIntArray(R.array.values_interval_lock);

        return (position < intervals.length) ? intervals[position] : 60;
    }

    public static int getValueFromNotificationInterval(Context context, int position) {
        // Same mapping over values_interval, with 300 as the fallback.
        Resources resources = context.getResources();
        int[] intervals = resources.getIntArray(R.array.values_interval);

        return (position < intervals.length) ? intervals[position] : 300;
    }

    public static String getStringFromFacebookMenu(Context context) {
        // Any pager other than CUSTOM_BOOKMARKS, SOCIAL_PAGER included, gets the default label.
        return getPager(context) != CUSTOM_BOOKMARKS ?
                context.getResources().getString(R.string.facebook_menu_default)
                : context.getResources().getString(R.string.facebook_menu_favorites);
    }

    public static boolean getPYMK(Context context) {
        return getUserPreferences(context).getBoolean(FACEBOOK_PYMK,
                CustomBuild.DEFAULT_FACEBOOK_PYMK);
    }

    public static void savePYMK(Context context, boolean pPymk) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(FACEBOOK_PYMK, pPymk).commit();
    }

    public static boolean getFacebookOrderRecent(Context context) {
        return getUserPreferences(context).getBoolean(FACEBOOK_ORDER_RECENT,
                CustomBuild.DEFAULT_FACEBOOK_ORDER_RECENT);
    }

    public static void saveFacebookOrderRecent(Context context, boolean facebookOrderRecent) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(FACEBOOK_ORDER_RECENT, facebookOrderRecent).commit();
    }

    public static String getUserFeedUrl(Context context) {
        // The two feed addresses differ only in their sk query value, chosen by the recent-order
        // flag.
        return getFacebookOrderRecent(context) ? "https://m.facebook.com/home.php?sk=h_chr"
                : "https://m.facebook.com/home.php?sk=h_nor";
    }

    public static long[] getVibration(Context context) {
        // Four values of 250 when vibration is on; a single 0 when it is off.
        return getVibrationEnabled(context) ? new long[]{250, 250, 250, 250} : new long[]{0};
    }

    public static int getPager(Context context) {
        // The default comes from CustomBuild.getDefaultPager() rather than a constant.
        return getUserPreferences(context).getInt(PAGER, CustomBuild.getDefaultPager());
    }

    public static DefaultPagerAdapterWebView getPagerAdapter(CustomViewPager viewPager, FragmentManager fragmentManager,
                                                             BaseActivity activity, String url) {
        // FACEBOOK_BOOKMARK and any unknown pager value use DefaultPagerAdapterWebView. The other
        // two adapters are returned through the same declared type, so they must be its
        // subclasses.
        switch (getPager(activity)) {
            case CUSTOM_BOOKMARKS:
                return new FavoritePagerAdapterWebView(viewPager, fragmentManager, activity, url);

            case SOCIAL_PAGER:
                return new SocialPagerAdapterWebView(viewPager, fragmentManager, activity, url);

            default:
                return new DefaultPagerAdapterWebView(viewPager, fragmentManager, activity, url);
        }
    }

    public static void saveFacebookMenu(Context context, int pager) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(PAGER, pager).commit();
    }

    public static void saveBrowser(Context context, int browser) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(BROWSER, browser).commit();
    }

    public static void saveNightHoursMode(Context context, int nightHoursMode) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(NIGHT_HOURS_MODE, nightHoursMode).commit();
    }

    public static void saveBookmarkJSON(Context context, String bookmarkJSON) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(FB_BOOKMARK_JSON, bookmarkJSON).commit();
    }

    public static String getBookmarkJSON(Context context) {
        return getUserPreferences(context).getString(FB_BOOKMARK_JSON, "");
    }

    public static void saveCoverUrl(Context context, String coverUrl) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(COVER_URL, coverUrl).commit();
    }

    public static void saveEndNightHours(Context context, String endNightHours) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(END_NIGHT_HOURS, endNightHours).commit();
    }

    public static void saveStartNightHours(Context context, String startNightHours) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(START_NIGHT_HOURS, startNightHours).commit();
    }

    /**
     * Store highlights as a string with a special delimiter {@link UserPreference#TAG_SEPARATOR}
     *
     * @param context    entry point
     * @param highlights new highlights string
     */
    public static void saveHighlights(Context context, String highlights) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(TAG_HIGHLIGHTS, highlights).commit();
    }

    public static void saveNightModeEnabled(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(NIGHT_MODE_ENABLED, isEnabled).commit();
    }

    /*
    * Store value of AMOLED boolean
    */
    public static void saveAMOLEDModeEnabled(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(AMOLED_ENABLED, isEnabled).commit();
    }

    public static void saveSoundNotification(Context context, String soundNotification) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        // A null value removes the key, so getSoundNotification then falls back to
        // getDefaultSound.
        editor.putString(NOTIFS_SOUND, soundNotification).commit();
    }

    public static void saveVibrationEnabled(Context context, Boolean vibrationEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        editor.putBoolean(NOTIFS_VIBRATION, vibrationEnabled).commit();
    }

    public static void saveBigFontEnabled(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(BIG_FONT_ENABLED, isEnabled).commit();
    }

    public static void saveIsNotificationEnabled(Context context, Boolean isNotificationEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(NOTIFS_ENABLED, isNotificationEnabled).commit();
    }

    public static void saveIsMessageEnabled(Context context, Boolean isMessageEnabled) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(NOTIFS_MESSAGE_ENABLED, isMessageEnabled).commit();
    }

    public static void saveNotificationInterval(Context context, int notificationInterval) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(NOTIFS_INTERVAL, notificationInterval).commit();
    }

    public static void saveQuietHours(Context context, String quietHours) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(QUIET_HOURS, quietHours).commit();
    }

    /**
     * Store tags filter string into shared preferences.
     *
     * @param context entry point
     * @param tags    string of tags which need to be formatted (splittable)
     */
    public static void saveTagFilter(Context context, String tags) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putString(TAG_FILTER, tags).commit();
    }

    /**
     * Retrieve tags filter from shared preferences
     *
     * @return tags filter string, split by {@link UserPreference#TAG_SEPARATOR}
     */
    public static String getTagFilter(Context context) {
        return getUserPreferences(context).getString(TAG_FILTER, "");
    }

    public static String getTagFilterArray(Context context) {
        // Same output shape as getHighlightsArray, but over the tags filter: "spam###ads" gives
        // ["spam","ads"].
        String tags = getTagFilter(context);
        Pattern pattern = Pattern.compile(TAG_SEPARATOR);
        String[] items = pattern.split(tags);
        String returnString = "";

        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty() && i < items.length - 1) {
                returnString += "\"" + items[i] + "\",";
            } else if (!items[i].isEmpty()) {
                returnString += "\"" + items[i] + "\"";
            }
        }

        returnString = "[" + stripLineBreaks(returnString) + "]";
        return returnString;
    }

    /**
     * Store a boolean valued for the user declining image usage
     *
     * @param context entry point
     * @param blocked boolean about if image is wanted or not
     */
    public static void saveBlockImage(Context context, boolean blocked) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);
        editor.putBoolean(DATA_BLOCK_IMAGE, blocked).commit();
    }

    public static boolean getBlockImage(Context context) {
        return getUserPreferences(context).getBoolean(DATA_BLOCK_IMAGE,
                CustomBuild.DEFAULT_BLOCK_IMAGE);
    }

    /**
     * Store brute data of an receive JSON
     *
     * @param realmPreference JSON body with key and values for all user shared preferences
     */
    public static void realmPreferenceToSharedPreference(Context context, String realmPreference) {
        // Null or empty input leaves every stored value as it is.
        if (realmPreference == null || realmPreference.isEmpty()) {
            return;
        }

        // Values arrive as text. Each known key is converted with Boolean.valueOf, Integer.valueOf
        // or Long.valueOf and saved through its own setter, so each key is written on its own.
        // Unknown keys are ignored.
        List<Preference> preferenceRealm = getAllUserPreferencesObject(realmPreference);

        for (Preference userPreference : preferenceRealm) {
            if (userPreference.getKey().equals(CURRENT_THEME)) {
                saveCurrentTheme(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(NOTIFS_ENABLED)) {
                // Boolean.valueOf gives true only for "true" in any letter case; other text, such
                // as "1", restores false.
                saveIsNotificationEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NOTIFS_MESSAGE_ENABLED)) {
                saveIsMessageEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NOTIFS_VIBRATION)) {
                saveVibrationEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NOTIFS_SOUND)) {
                saveSoundNotification(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(FACEBOOK_ORDER_RECENT)) {
                saveFacebookOrderRecent(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(FACEBOOK_PYMK)) {
                savePYMK(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(UserPreference.FB_BOOKMARK_JSON)) {
                UserPreference.saveBookmarkJSON(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(TAG_FILTER)) {
                saveTagFilter(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(TAG_HIGHLIGHTS)) {
                saveHighlights(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(BIG_FONT_ENABLED)) {
                saveBigFontEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NIGHT_MODE_ENABLED)) {
                saveNightModeEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(AMOLED_ENABLED)) {
                saveAMOLEDModeEnabled(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(ANONYMOUS_STORY)) {
                saveAnonymousStory(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NOTIFS_INTERVAL)) {
                // Integer.valueOf throws NumberFormatException for non-numeric text, and it leaves
                // this method uncaught. Keys handled earlier in the loop are already saved by
                // then.
                saveNotificationInterval(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(QUIET_HOURS)) {
                saveQuietHours(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(DATA_BLOCK_IMAGE)) {
                saveBlockImage(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(START_NIGHT_HOURS)) {
                saveStartNightHours(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(END_NIGHT_HOURS)) {
                saveEndNightHours(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(NIGHT_HOURS_MODE)) {
                saveNightHoursMode(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(BROWSER)) {
                saveBrowser(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(PAGER)) {
                saveFacebookMenu(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(NOTIFS_LED)) {
                saveLed(context, Boolean.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(CUSTOM_COLOR)) {
                saveCustomColor(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(MESSENGER_CLIENT)) {
                saveMessengerClient(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(LAST_MESSAGE_TIMESTAMP)) {
                saveLastMessageTimestamp(context, Integer.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(LAST_NOTIF_TIMESTAMP)) {
                saveLastNotificationTimestamp(context, Long.valueOf(userPreference.getValue()));
            }

            if (userPreference.getKey().equals(LAST_REQUEST_NAME)) {
                saveLastRequestName(context, userPreference.getValue());
            }

            if (userPreference.getKey().equals(FORCE_TOP_FEED_HACK)) {
                saveForceTopFeedHack(context, Boolean.valueOf(userPreference.getValue()));
            }
        }
    }

    public static void reset(Context context) {
        // Writes the defaults key by key, each with its own commit except the theme, which uses
        // apply. Cookies, both timestamps, the last request name, lock interval and IMAGE_BLOCKED
        // are left alone; resetNotification clears the tracking values.
        saveCurrentTheme(context, CustomBuild.DEFAULT_THEME);
        saveIsNotificationEnabled(context, CustomBuild.DEFAULT_NOTIFICATION_ENABLED);
        saveIsMessageEnabled(context, CustomBuild.DEFAULT_MESSAGE_ENABLED);
        saveFacebookOrderRecent(context, CustomBuild.DEFAULT_FACEBOOK_ORDER_RECENT);
        savePYMK(context, CustomBuild.DEFAULT_FACEBOOK_PYMK);

        saveBigFontEnabled(context, CustomBuild.DEFAULT_BIG_FONT);
        saveNightModeEnabled(context, CustomBuild.DEFAULT_NIGHT_MODE);
        saveAMOLEDModeEnabled(context, CustomBuild.DEFAULT_AMOLED_MODE);
        saveNotificationInterval(context, CustomBuild.DEFAULT_NOTIFICATION_INTERVAL);
        saveQuietHours(context, "");

        saveBlockImage(context, CustomBuild.DEFAULT_BLOCK_IMAGE);
        saveTagFilter(context, "");
        saveHighlights(context, "");
        
        saveStartNightHours(context, CustomBuild.DEFAULT_START_NIGHT_HOURS);
        saveEndNightHours(context, CustomBuild.DEFAULT_END_NIGHT_HOURS);
        saveNightHoursMode(context, CustomBuild.DEFAULT_NIGHT_HOURS_MODE);

        saveBrowser(context, CustomBuild.DEFAULT_BROWSER);
        saveVibrationEnabled(context, CustomBuild.DEFAULT_VIBRATION);
        // getDefaultSound is null, so this removes the sound key.
        saveSoundNotification(context, getDefaultSound());
        saveCoverUrl(context, "");

        saveLed(context, CustomBuild.DEFAULT_LED);
        saveCustomColor(context, CustomBuild.DEFAULT_CUSTOM_COLOR);
        saveBookmarkJSON(context, "");
        saveFacebookMenu(context, CustomBuild.DEFAULT_FACEBOOK_MENU);
        saveMessengerClient(context, CustomBuild.DEFAULT_MESSENGER_CLIENT);

        saveForceTopFeedHack(context, false);
        saveAnonymousStory(context, CustomBuild.DEFAULT_ANONYMOUS_STORY);
    }

    /**
     * Reset notification tracking values
     *
     * @param context entry point
     */
    public static void resetNotification(Context context) {
        // Zeroes both timestamps, resets the global notification total kept by
        // UserGlobalPreference, and stores "-#-" as the last request name.
        UserPreference.saveLastMessageTimestamp(context, 0);
        UserPreference.saveLastNotificationTimestamp(context, 0);
        UserGlobalPreference.saveInstagramNotificationTotal(context, 0L);
        UserPreference.saveLastRequestName(context, "-#-");
    }

    /**
     * Retrieve user shared preference from a realm stored JSON string
     *
     * @param realmString data JSON string stored in realm db
     * @return list of key/value preferences
     */
    public static List<Preference> getAllUserPreferencesObject(String realmString) {
        // Failures do not throw. Input that is not a JSON array returns an empty list, and an
        // element that is not an object stops parsing there, returning the entries read so far.
        List<Preference> preferences = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(realmString);
            JSONObject entry;
            Preference item;

            for (int i = 0; i < jsonArray.length(); ++i) {
                entry = jsonArray.getJSONObject(i);

                // Entries missing either field, such as a null value dropped on export, are
                // skipped. getString returns other value types as text, so true becomes "true" and
                // 5 becomes "5".
                if (entry != null && entry.has("key") && entry.has("value")) {
                    item = new Preference();
                    item.setKey(entry.getString("key"));
                    item.setValue(entry.getString("value"));

                    preferences.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return preferences;
    }

    public static String getSoundTitle(Context context) {
        // Looks up the stored sound URI through RingtoneManager and returns its title. A null
        // sound, a URI with no ringtone, or a ringtone without a title gives the none string.
        String sound = getSoundNotification(context);

        //调用铃声管理器
        if (sound != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(sound));
            if (ringtone != null) {
                String title = ringtone.getTitle(context);
                if (title != null) {
                    return title;
                }
            }
        }

        return context.getString(R.string.none);
    }

    public static String getSoundNotification(Context context) {
        // Falls back to getDefaultSound, which is null, so callers must handle a null result.
        return getUserPreferences(context).getString(NOTIFS_SOUND, getDefaultSound());
    }

    public static String getStringFromBrowser(Context context, int position) {
        // A position beyond the browsers array gives an empty string.
        String[] entries = context.getResources().getStringArray(R.array.browsers);

        return (position < entries.length) ? entries[position] : "";
    }

    public static String getStringFromLockInterval(Context context, int position) {
        // A position beyond entries_interval_lock gives an empty string.
        String[] entries = context.getResources().getStringArray(R.array.entries_interval_lock);

        return (position < entries.length) ? entries[position] : "";
    }

    public static boolean getVibrationEnabled(Context context) {
        return getUserPreferences(context).getBoolean(NOTIFS_VIBRATION,
                CustomBuild.DEFAULT_VIBRATION);
    }

    public static Uri getSoundNotificationUri(Context context) {
        String sound = getSoundNotification(context);

        // A null sound stays null instead of being parsed.
        return (sound != null) ? Uri.parse(sound) : null;
    }

    public static boolean getLed(Context context) {
        return getUserPreferences(context).getBoolean(NOTIFS_LED, CustomBuild.DEFAULT_LED);
    }

    public static boolean isAnonymousStoryEnabled(Context context) {
        return getUserPreferences(context).getBoolean(ANONYMOUS_STORY, CustomBuild.DEFAULT_ANONYMOUS_STORY);
    }

    public static void saveAnonymousStory(Context context, boolean isAnonymousStory) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(ANONYMOUS_STORY, isAnonymousStory).commit();
    }

    public static void saveLed(Context context, boolean isLedOn) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putBoolean(NOTIFS_LED, isLedOn).commit();
    }

    public static int getBrowser(Context context) {
        return getUserPreferences(context).getInt(BROWSER, CustomBuild.DEFAULT_BROWSER);
    }

    public static void saveLockInterval(Context context, int lockInterval) {
        SharedPreferences.Editor editor = getUserPreferencesEditor(context);

        editor.putInt(LOCK_INTERVAL, lockInterval).commit();
    }

    public static String getThemePreference(String realmPreference) {
        // Returns the first CURRENT_THEME value in the JSON. Null, empty or unparseable input, or
        // a missing key, gives the default theme.
        if (realmPreference == null || realmPreference.isEmpty()) {
            return CustomBuild.DEFAULT_THEME;
        }

        List<Preference> preferenceRealm = getAllUserPreferencesObject(realmPreference);

        for (Preference userPreference : preferenceRealm) {
            if (userPreference.getKey().equals(CURRENT_THEME)) {
                return userPreference.getValue();
            }
        }

        return CustomBuild.DEFAULT_THEME;
    }

    /**
     * Color stored for the custom theme
     */
    public static int getCustomThemePreference(Context context, String realmPreference) {
        // Returns the parsed CUSTOM_COLOR from the JSON. Empty input, a missing key, or a value
        // Color.parseColor rejects, such as "red2", falls back to the color resource.
        if (realmPreference == null || realmPreference.isEmpty()) {
            return ContextCompat.getColor(context, R.color.facebook);
        }

        List<Preference> preferenceRealm = getAllUserPreferencesObject(realmPreference);

        try {
            for (Preference userPreference : preferenceRealm) {
                if (userPreference.getKey().equals(CUSTOM_COLOR)) {
                    return Color.parseColor(userPreference.getValue());
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return ContextCompat.getColor(context, R.color.facebook);
    }

    /**
     * Remove line break characters
     *
     * @param value string with combination of char, symbol or etc ..
     * @return string without the new line symbol
     */
    private static String stripLineBreaks(final String value) {
        // Removes every \n and \r, so "a\r\nb" becomes "ab".
        return value.replaceAll("\\n", "").replaceAll("\\r", "");
    }
}

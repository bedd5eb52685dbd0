/*
 * Classifies a page URL into a named level and offers null-safe string membership checks.
 * determineLevel tests the URL against fixed patterns in a set order and returns the first match,
 * falling back to OTHER. The isSet and isAnyOf family treats null and empty strings alike as not
 * set.
 */
package io.friendly.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class Level {

    public static String ROOT = "root";

    public static String NOTIFICATION = "notification";
    public static String CONVERSATION = "conversation";
    public static String MESSAGE = "message";
    public static String BOOKMARK = "menu";

    public static String LOGIN = "login";

    public static String OTHER = "other";

    public static String SHARER_DEFAULT = "sharer";
    public static String SHARER_PICTURE = "sharer_picture";
    public static String SHARER_LINK = "sharer_link";
    public static String SHARER_LOCATION = "sharer_location";
    public static String SHARER_MORE = "sharer_more";
    public static String INSTAGRAM = "instagram";

    public static String determineLevel(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return Level.OTHER;
        } else if (url.equals("https://m.facebook.com/messages/")) {
            return Level.MESSAGE;
        } else if (url.contains(".facebook.com/messages")) {
            return Level.CONVERSATION;
        } else if (url.contains("sharer-dialog.php")) {
            return Level.SHARER_MORE;
        } else if (url.contains("about:bookmarks")) {
            return Level.BOOKMARK;
        } else if (url.startsWith("https://m.facebook.com/home.php?sk=h_chr") || url.startsWith("https://m.facebook.com/home.php?sk=h_nor")) {
            return Level.ROOT;
        } else if (url.startsWith("https://m.facebook.com/notifications/")) {
            return Level.NOTIFICATION;
        } else {
            return Level.OTHER;
        }
    }

    /**
     * A null or empty key is false even if values contains "". Otherwise this is an equals-based
     * search through the array, so isNotAnyOf returns true for null.
     */
    public static boolean isAnyOf(@Nullable String key, @NonNull String[] values) {
        return isSet(key) && Arrays.asList(values).contains(key);
    }

    public static boolean isSet(@Nullable String key) {
        return key != null && !key.isEmpty();
    }

    public static boolean isNotSet(@Nullable String key) {
        return !isSet(key);
    }

    public static boolean isNotAnyOf(@Nullable String key, @NonNull String[] values) {
        return !isAnyOf(key, values);
    }
}

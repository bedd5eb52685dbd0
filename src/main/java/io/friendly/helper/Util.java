/*
 * Provides helpers shared across screens: the intro-done flag, launching activities and external
 * links, file downloads through the system download manager, clipboard text, and the time
 * arithmetic behind night mode. Every store and share helper builds its link and opens it through
 * launchExternalURL, and downloadPicture goes through download. Night hours are stored as time
 * text and turned into minutes since midnight by getMinutes before any comparison.
 */
package io.friendly.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import io.friendly.R;
import io.friendly.activity.MainActivity;
import io.friendly.preference.UserPreference;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class Util {

    private static final String ONBOARDING = "onBoarding";

    /**
     * False until saveOnBoarding(context, true) has been called, so a fresh install shows the
     * intro.
     */
    public static boolean getOnBoarding(Context context) {
        return UserPreference.getUserPreferences(context).getBoolean(ONBOARDING, false);
    }

    public static void saveOnBoarding(Context context, boolean done) {
        // commit writes synchronously, so the flag is stored before the caller moves on.
        UserPreference.getUserPreferencesEditor(context).putBoolean(ONBOARDING, done).commit();
    }

    public static void launchMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void launchExternalURL(String url, Context context) {
        // A null context has nothing to start the activity from, so the call is dropped.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a context that is not an activity start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The store's page of this app's version for another social site.
     */
    private static void launchFriendlyVersion(Activity activity, String site) {
        // Uri.encode escapes the space and any reserved characters, e.g. an app name "App" with
        // "Twitter" gives q=App%20Twitter.
        launchExternalURL("https://play.google.com/store/search?c=apps&q="
                + Uri.encode(activity.getString(R.string.app_name) + " " + site), activity);
    }

    public static void launchFriendlyTwitterVersion(Activity activity) {
        launchFriendlyVersion(activity, "Twitter");
    }

    public static void launchFriendlyInstagramVersion(Activity activity) {
        launchFriendlyVersion(activity, "Instagram");
    }

    /**
     * Opens Facebook's share dialog for link.
     */
    public static void sharePage(Activity activity, String link) {
        // A null link is shared as an empty address. URLEncoder escapes ":" and "/", so the whole
        // link stays one query value.
        launchExternalURL("https://m.facebook.com/sharer.php?u=" + URLEncoder.encode(link == null ? "" : link, StandardCharsets.UTF_8), activity);
    }

    public static void downloadPicture(Context context, String url) {
        // With a null MIME type, guessFileName works from the url alone.
        download(context, url, Environment.DIRECTORY_PICTURES, null);
    }

    /**
     * Queues the file at url with the system download manager, into the given public folder.
     */
    public static void download(Context context, String url, String folder, String mimeType) {
        // isNetworkUrl accepts only http and https urls, so null, data: or file: urls are ignored
        // without notice.
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(folder, URLUtil.guessFileName(url, null, mimeType));
        // enqueue returns at once. The download runs in the system service, and its notification
        // stays after it completes.
        manager.enqueue(request);
    }

    /**
     * Text of the clip's first item, or "" when there is none.
     */
    public static String getText(Context context, ClipData clipData) {
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a uri or intent item into text, so clips that are not plain text
        // still give a string.
        CharSequence text = clipData.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * Extension of the file an url points to, e.g. "mp4", or "" when it has none.
     */
    public static String getFileExtension(String url) {
        String extension = url == null ? null : MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? "" : extension;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 8 dp at density 2.75 is 22 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Formats a stored "HH:mm" time in the device's 12 or 24 hour style.
     */
    public static String formatTime(Context context, String time) {
        // For example, "07:30" is 450 minutes, giving hour 7 and minute 30. It is shown as 7:30 AM
        // or 07:30, depending on the device's 24 hour setting. Only hour and minute are set on
        // today's calendar, since the time format reads nothing else.
        int minutes = getMinutes(time);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /**
     * Night from 20:00 until 07:00.
     */
    public static boolean isAutoNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // True from 20:00 through 06:59 local time.
        return hour >= 20 || hour < 7;
    }

    /**
     * Whether now lies in the selected night hours; a range may run past midnight and an empty
     * range (start equal to end) is never night.
     */
    public static boolean isSelectedNightHours(Context context) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = getMinutes(UserPreference.getStartNightHours(context));
        int end = getMinutes(UserPreference.getEndNightHours(context));
        // Times are compared as minutes since midnight. With a range from 22:00 to 06:00 (1320 to
        // 360), start is greater than end, so 23:30 (1410) and 05:00 (300) are night and 12:00 is
        // not. When start equals end, neither test can hold.
        return start <= end ? minutes >= start && minutes < end : minutes >= start || minutes < end;
    }

    private static int getMinutes(String time) {
        // The separator is used as a regular expression by split. Text without it throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException to the
        // caller.
        String[] parts = time.split(UserPreference.HOURS_SEPARATOR);
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}

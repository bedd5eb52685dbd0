/*
 * Polls the mobile web notification and message pages with the current user's cookies and turns
 * new unread entries into Android notifications. The entry point first checks foreground state,
 * login and quiet hours, then runs each check only when its preference is on. Each kind keeps its
 * own saved timestamp. Entries are compared against it, and the newest shown entry's time is saved
 * only after the whole page has been read. show posts one notification per link, on a channel
 * chosen from the user's current vibration, LED and sound settings.
 */
package io.friendly.service.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Arrays;
import java.util.Objects;

import io.friendly.R;
import io.friendly.activity.MainActivity;
import io.friendly.helper.Tracking;
import io.friendly.model.notification.MessageFacebook;
import io.friendly.model.notification.NotificationFacebook;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.preference.UserPreference;

/**
 * Background check of the current user's notifications and messages. While the app is not in the
 * foreground, each unread entry newer than the stored timestamp becomes an Android notification
 * that opens its link in MainActivity (as the intent's data).
 * Markup read: notifications.php holds {@code <div data-notification data-unread="true"
 * data-link="/story.php?id=1" data-time="seconds">text</div>}, messages/ holds {@code <div
 * data-thread data-unread="true" data-user-id="4" data-user-name="Name" data-time="seconds">last
 * message</div>}.
 */
public class GlobalCheckTask {

    public static final String NOTIFICATIONS_URL = "https://m.facebook.com/notifications.php";
    public static final String MESSAGES_URL = "https://m.facebook.com/messages/";
    /**
     * Every channel this class creates starts with this prefix, which lets channel() find and
     * delete the channels it made earlier without touching any others.
     */
    private static final String CHANNEL_PREFIX = "notifications_";

    /**
     * Returns without any network call when the app is in the foreground, when no cookies are
     * stored for the current user, or during quiet hours. The notification and message checks then
     * run one after the other, each guarded by its own toggle, so one can fail without stopping
     * the other.
     */
    public static void checkAppIsForegroundBeforeNotificationTask(Context context, int source) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with this process's current importance, which is compared against the
        // foreground level below.
        ActivityManager.getMyMemoryState(info);
        if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || UserPreference.getCurrentUserCookies(context).isEmpty()
                || UserPreference.checkQuietHours(context)) {
            return;
        }
        if (UserPreference.getIsNotificationEnabled(context)) {
            checkNotifications(context);
        }
        if (UserPreference.getIsMessageEnabled(context)) {
            checkMessages(context);
        }
    }

    /**
     * Any failure, including a timeout, is thrown to the caller's catch, so a failed page shows
     * nothing and saves no timestamp.
     */
    private static Document fetch(Context context, String url) throws Exception {
        return Jsoup.connect(url)
                .header("Cookie", UserPreference.getCurrentUserCookies(context))
                .userAgent(UserGlobalPreference.USER_AGENT_CONVERSATION)
                .timeout(NotificationWorker.JSOUP_TIMEOUT)
                .get();
    }

    private static void checkNotifications(Context context) {
        try {
            long last = UserPreference.getLastNotificationTimestamp(context);
            // newest starts at last so the saved value never goes backwards. Example: with
            // last=100 and unread entries timed 90, 120 and 150, only 120 and 150 are shown and
            // 150 is saved.
            long newest = last;
            for (Element element : fetch(context, NOTIFICATIONS_URL).select("[data-notification]")) {
                NotificationFacebook notification = new NotificationFacebook();
                // An entry counts as unread only when data-unread is exactly "true"; a missing
                // attribute gives "" and the entry is treated as read.
                notification.setIsRead(!"true".equals(element.attr("data-unread")));
                notification.setLink(element.attr("data-link"));
                notification.setTimestamp(element.attr("data-time"));
                notification.setDescription(element.text());
                // A missing data-time gives "", and that or any non-numeric value throws here. The
                // loop then ends in the catch before the timestamp is saved.
                long time = Long.parseLong(notification.getTimestamp());
                // Read entries and entries no newer than the saved time are skipped and do not
                // move the timestamp.
                if (!notification.getIsRead() && time > last) {
                    show(context, context.getString(R.string.app_name), notification.getDescription(), notification.getLink());
                    newest = Math.max(newest, time);
                }
            }
            // Saved once after the loop, so entries shown in this run are not shown again on the
            // next run.
            UserPreference.saveLastNotificationTimestamp(context, newest);
        } catch (Exception e) {
            e.printStackTrace();
            Tracking.trackNotificationError(context, "Notification Check Failed");
        }
    }

    private static void checkMessages(Context context) {
        try {
            long last = UserPreference.getLastMessageTimestamp(context);
            long newest = last;
            // Same flow as checkNotifications, with its own timestamp and with a separate element
            // selector for threads.
            for (Element element : fetch(context, MESSAGES_URL).select("[data-thread]")) {
                MessageFacebook message = new MessageFacebook();
                message.setIsRead(!"true".equals(element.attr("data-unread")));
                message.setUserId(element.attr("data-user-id"));
                message.setUserName(element.attr("data-user-name"));
                message.setTimestamp(element.attr("data-time"));
                message.setDescription(element.text());
                long time = Long.parseLong(message.getTimestamp());
                if (!message.getIsRead() && time > last) {
                    // The sender's name becomes the title, and the conversation link is built by
                    // the message model from the context.
                    show(context, message.getUserName(), message.getDescription(), message.getLink(context));
                    newest = Math.max(newest, time);
                }
            }
            UserPreference.saveLastMessageTimestamp(context, newest);
        } catch (Exception e) {
            e.printStackTrace();
            Tracking.trackNotificationError(context, "Message Check Failed");
        }
    }

    /**
     * Settings are read again on every call, so a change takes effect on the next notification.
     * The link is both the intent's data and, through hashCode, the notification id and the
     * PendingIntent request code. A later entry with the same link therefore replaces the earlier
     * notification.
     */
    private static void show(Context context, String title, String text, String link) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long[] vibration = UserPreference.getVibration(context);
        int ledColor = UserPreference.getLedColor(context);
        Uri sound = UserPreference.getSoundNotificationUri(context);
        // NEW_TASK is needed because the context here is not an activity. CLEAR_TOP brings an
        // existing MainActivity forward instead of stacking another.
        Intent intent = new Intent(context, MainActivity.class).setData(Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                channel(context, manager, vibration, ledColor, sound))
                .setSmallIcon(R.drawable.ic_facebook_white_36dp)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(PendingIntent.getActivity(context, link.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .setVibrate(vibration)
                .setSound(sound);
        // A colour of 0 means the LED is off, so no light timing is set.
        if (ledColor != 0) {
            builder.setLights(ledColor, UserPreference.getLedMinS(context), UserPreference.getLedMaxS(context));
        }
        manager.notify(link.hashCode(), builder.build());
    }

    /**
     * A channel's settings can't change once created, so each set of settings has its own
     * channel and the older ones are deleted.
     */
    private static String channel(Context context, NotificationManager manager, long[] vibration, int ledColor, Uri sound) {
        // The id hashes the vibration array's contents, the colour and the sound. Equal settings
        // therefore always give the same id; for example, a hash of -1 gives the id
        // "notifications_ffffffff".
        String id = CHANNEL_PREFIX + Integer.toHexString(Objects.hash(Arrays.hashCode(vibration), ledColor, sound));
        // Below API 26 channels don't exist, so the id is only passed along. A channel that
        // already exists for these settings is reused as it is.
        if (Build.VERSION.SDK_INT < 26 || manager.getNotificationChannel(id) != null) {
            return id;
        }
        // Reaching here means the settings changed, so every earlier channel with the prefix is
        // deleted before the new one is created.
        for (NotificationChannel old : manager.getNotificationChannels()) {
            if (old.getId().startsWith(CHANNEL_PREFIX)) {
                manager.deleteNotificationChannel(old.getId());
            }
        }
        NotificationChannel channel = new NotificationChannel(id, context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_HIGH);
        // A pattern needs at least one delay and one vibration length, so an array of length 0 or
        // 1 turns vibration off.
        channel.enableVibration(vibration.length > 1);
        if (vibration.length > 1) {
            channel.setVibrationPattern(vibration);
        }
        channel.enableLights(ledColor != 0);
        channel.setLightColor(ledColor);
        channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        manager.createNotificationChannel(channel);
        return id;
    }
}

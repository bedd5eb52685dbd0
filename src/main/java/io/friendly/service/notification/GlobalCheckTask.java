package io.friendly.service.notification;

import android.content.Context;

/**
 * Background check of the current user's notifications and messages.
 */
public class GlobalCheckTask {

    public static void checkAppIsForegroundBeforeNotificationTask(Context context, int source) {
    }
}

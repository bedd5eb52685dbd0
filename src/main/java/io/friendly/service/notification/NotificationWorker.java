/*
 * Schedules and runs a periodic background job through WorkManager. updateScheduledTask reads the
 * user's notification and message settings. If both are off, it cancels the unique work. Otherwise
 * it enqueues a network-constrained periodic request under a fixed unique name and keeps any
 * existing one. Each run of doWork hands off to GlobalCheckTask with the periodic-fetcher source
 * and then reports success.
 */
package io.friendly.service.notification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.friendly.helper.Tracking;
import io.friendly.preference.UserPreference;
import io.friendly.service.ad.OwRequestTask;

import java.util.concurrent.TimeUnit;

public class NotificationWorker extends Worker {

    /**
     * Flex window for the periodic request, in minutes; WorkManager may start each period's run
     * within this last part of the interval.
     */
    public static final int FLEX_MINUTES = 1;
    public static final String TAG = "NotificationWorker";
    /**
     * Timeout in milliseconds; the search view also uses it for its Jsoup page download.
     */
    public static final int JSOUP_TIMEOUT = 20000;


    public NotificationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static void cancelRepeat(Context context) {
        // Cancels the unique work enqueued by updateScheduledTask (the names must match).
        WorkManager.getInstance(context).cancelUniqueWork("__NotificationJobTask");
    }

    /*
     * Cancels the work if notifications and messages are both disabled, otherwise schedules the periodic job
     * based on @{@link UserPreference.getNotificationInterval(Context)} (an already scheduled job is kept)
     */
    public static void updateScheduledTask(Context context) {
        try {
            if (!UserPreference.getIsNotificationEnabled(context)
                    && !UserPreference.getIsMessageEnabled(context)) {
                // No need to check for Notification
                NotificationWorker.cancelRepeat(context);
                return;
            }
            // The stored interval choice is converted to a count that the request below treats as
            // seconds, so a result of 300 is raised to 900.
            int timeInSeconds = UserPreference.getValueFromNotificationInterval(
                    context, UserPreference.getNotificationInterval(context));

            // WorkManager's minimum periodic interval is 15 minutes
            if (timeInSeconds < 900) {
                timeInSeconds = 900;
            }

            // Each run waits for a connected network; the period is given in seconds and the flex
            // in minutes.
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorker.class,
                    timeInSeconds,
                    TimeUnit.SECONDS,
                    FLEX_MINUTES, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            // Because of KEEP, a changed interval only takes effect once cancelRepeat has removed
            // the old work under this same name.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("__NotificationJobTask", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading preferences or enqueuing is swallowed and reported only
            // through this tracking call.
            Tracking.trackNotificationError(context, "Scheduling Failed");
        }

    }

    @NonNull
    @Override
    public Result doWork() {
        // Success is returned whatever the check does, so WorkManager does not retry a run that
        // returns normally.
        GlobalCheckTask.checkAppIsForegroundBeforeNotificationTask(getApplicationContext(), OwRequestTask.PERIODIC_FETCHER);
        return Result.success();
    }

}

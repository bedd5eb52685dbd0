/*
 * Runs the scheduled notification worker against a local site, the way WorkManager would. setUp
 * installs a WorkManager on a single-thread executor, stores a cookie and timestamps of 1000,
 * marks the process as background, and schedules the unique work. runWorker then reads that work's
 * stored spec and builds the worker through the configured factory. Each test first puts pages on
 * the site, then checks the posted notifications, the saved timestamps and the recorded requests.
 * The worker is run by hand, so a run happens even after the work has been cancelled.
 */
package io.friendly.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import io.friendly.LocalSite;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.preference.UserPreference;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The scheduled worker turns the current user's new unread notifications and messages into
 * Android notifications while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    /**
     * Unique work name the scheduler is expected to use; runWorker looks the work up by this name.
     */
    private static final String WORK = "__NotificationJobTask";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One thread does all of WorkManager's background work, so database access and worker runs
     * happen one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Configuration configuration = new Configuration.Builder().setExecutor(executor).build();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        // Makes WorkManager.getInstance return this instance, built on the test executor; tearDown
        // clears it so the next test installs a fresh one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(executor)));
        // Every fetch should carry this cookie; the test asserts it on the recorded request.
        UserPreference.saveCurrentUserCookies(context, "c_user=4; xs=secret");
        // Entries with a time of 1000 or less count as already seen, so the entry at 900 on the
        // page is never posted.
        UserPreference.saveLastNotificationTimestamp(context, 1000);
        UserPreference.saveLastMessageTimestamp(context, 1000);
        // A cached process counts as background, so the worker posts; the second test switches to
        // foreground to show that it then does nothing.
        setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Must run after the preferences are saved, since the scheduler reads them to decide
        // whether to enqueue or cancel the work.
        NotificationWorker.updateScheduledTask(context);
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
        executor.shutdown();
    }

    /**
     * Replaces the shadowed process list with a single entry for this pid, so any importance
     * lookup for the current process sees the given value.
     */
    private void setImportance(int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = importance;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    /** Starts the scheduled work as WorkManager does: its worker built by the configured factory. */
    private void runWorker() throws Exception {
        WorkInfo work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK).get().get(0);
        // The database lookup is submitted to the WorkManager executor, and the call waits for its
        // result.
        WorkSpec spec = executor.submit(() -> WorkManagerImpl.getInstance(context).getWorkDatabase()
                .workSpecDao().getWorkSpec(work.getId().toString())).get();
        WorkerParameters parameters = new WorkerParameters(work.getId(), spec.input, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                configuration.getWorkerFactory(), null, null);
        // The worker class and its input come from the stored spec, so the test runs exactly what
        // the scheduler enqueued.
        ListenableWorker worker = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        // Every run must report success, including the runs later in which fetching fails or
        // nothing is posted.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
    }

    @Test
    public void newUnreadEntriesBecomeNotificationsOnce() throws Exception {
        try (LocalSite site = new LocalSite()) {
            // Five entries. The first three are unread and newer than 1000, so they are posted:
            // the first two relative links get the mobile host prefixed, and the absolute link is
            // kept. The entry marked read (2500) and the entry older than 1000 (900) are skipped.
            site.pages.put("/notifications.php",
                    "<div data-notification data-unread=\"true\" data-link=\"/story.php?id=1\" data-time=\"1500\">Ann liked your photo.</div>"
                    + "<div data-notification data-unread=\"true\" data-link=\"/groups/httpclub/permalink/5/\" data-time=\"1600\">Eve posted.</div>"
                    + "<div data-notification data-unread=\"true\" data-link=\"https://m.facebook.com/groups/2\" data-time=\"2000\">Bob posted.</div>"
                    + "<div data-notification data-unread=\"false\" data-link=\"/story.php?id=3\" data-time=\"2500\">Read.</div>"
                    + "<div data-notification data-unread=\"true\" data-link=\"/story.php?id=4\" data-time=\"900\">Old.</div>");
            // Only the unread thread at 1800 is posted, with a link built from its user id 7.
            site.pages.put("/messages/",
                    "<div data-thread data-unread=\"true\" data-user-id=\"7\" data-user-name=\"Cy\" data-time=\"1800\">Hi!</div>"
                    + "<div data-thread data-unread=\"false\" data-user-id=\"8\" data-user-name=\"Di\" data-time=\"1900\">Yo</div>");
            runWorker();

            // Four notifications are expected: three from notifications.php and one message.
            assertEquals(new HashSet<>(Arrays.asList("https://mobile.facebook.com/story.php?id=1",
                    "https://mobile.facebook.com/groups/httpclub/permalink/5/",
                    "https://m.facebook.com/groups/2", "https://mobile.facebook.com/messages/read/?fbid=7")),
                    shadowOf(manager).getAllNotifications().stream()
                            .map(n -> shadowOf(n.contentIntent).getSavedIntent().getDataString()).collect(Collectors.toSet()));
            Notification message = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> "Cy".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
            assertEquals("Hi!", message.extras.getString(Notification.EXTRA_TEXT));
            assertTrue(Arrays.equals(UserPreference.getVibration(context), manager.getNotificationChannel(message.getChannelId()).getVibrationPattern()));
            // The notification timestamp advances to the newest posted time, 2000; the read entry
            // at 2500 does not count.
            assertEquals(2000, UserPreference.getLastNotificationTimestamp(context));
            assertEquals(1800, UserPreference.getLastMessageTimestamp(context));
            // The first recorded request is discarded, so the checks apply to the second one.
            site.server.takeRequest();
            RecordedRequest request = site.server.takeRequest();
            assertEquals("/notifications.php", request.getPath());
            assertEquals("c_user=4; xs=secret", request.getHeader("Cookie"));
            assertEquals(UserGlobalPreference.USER_AGENT_CONVERSATION, request.getHeader("User-Agent"));

            // With the timestamps now at 2000 and 1800, the same pages are fetched again, but no
            // entry is newer, so nothing is posted.
            manager.cancelAll();
            int requests = site.server.getRequestCount();
            runWorker();
            assertTrue(site.server.getRequestCount() > requests);
            assertEquals(0, shadowOf(manager).size());

            UserPreference.saveVibrationEnabled(context, false);
            // The message time of 3000 is newer than 1800, so it is posted. It is the only
            // notification, so get(0) returns it, and its channel must not vibrate.
            site.pages.put("/messages/", "<div data-thread data-unread=\"true\" data-user-id=\"7\" data-user-name=\"Cy\" data-time=\"3000\">Hi!</div>");
            runWorker();
            assertFalse(manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId()).shouldVibrate());
        }
    }

    @Test
    public void foregroundQuietHoursSwitchesOffAndFailuresPostNothing() throws Exception {
        try (LocalSite site = new LocalSite()) {
            // One unread entry that would be posted if any of the runs below went through.
            site.pages.put("/notifications.php", "<div data-notification data-unread=\"true\" data-link=\"/a\" data-time=\"1500\">New</div>");
            setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            // With the process in the foreground, the run makes no request; the request count
            // checked at the end covers this run.
            runWorker();
            setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Quiet hours run from the current hour to the next one, wrapping at midnight; at hour
            // 23, for example, the end hour is 0. This run makes no request either.
            UserPreference.saveQuietHours(context, hour + UserPreference.TAG_SEPARATOR + (hour + 1) % 24);
            runWorker();
            UserPreference.saveQuietHours(context, "");
            UserPreference.saveIsMessageEnabled(context, false);
            UserPreference.saveIsNotificationEnabled(context, false);
            // With both message and notification checks off, the scheduler cancels the unique
            // work.
            NotificationWorker.updateScheduledTask(context);
            assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context)
                    .getWorkInfosForUniqueWork(WORK).get().get(0).getState());
            // Even though the work is cancelled, the worker run by hand makes no request and posts
            // nothing.
            runWorker();
            assertEquals(0, site.server.getRequestCount());
            assertEquals(0, shadowOf(manager).size());

            // Only the message check is turned back on, and no /messages/ page was put on the
            // site.
            UserPreference.saveIsMessageEnabled(context, true);
            runWorker();
        }
        // The failed message check leaves the message timestamp at 1000 and records a tracking log
        // ending in "Message Check Failed".
        assertEquals(1000, UserPreference.getLastMessageTimestamp(context));
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.endsWith("Message Check Failed")));
    }
}

/*
 * Opens the pager intro at its fourth slide and reaches the settings fragments nested in the feed
 * and notification slides. It checks that stored user preferences drive what those fragments show
 * and that changes write back. A WorkManager instance is installed as the delegate before the
 * activity starts and cleared after the test, so turning notifications on can be checked as
 * enqueued unique work. Preferences are saved before the activity is built because the sections
 * read them when they are created.
 */
package io.friendly.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import io.friendly.R;
import io.friendly.activity.intro.IntroActivity;
import io.friendly.adapter.StringSettingsAdapter;
import io.friendly.fragment.intro.FeedIntroFragment;
import io.friendly.fragment.intro.NotificationIntroFragment;
import io.friendly.preference.UserPreference;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed and notification sections, as the intro slides show them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPreferenceFragmentTest {

    @After
    public void tearDown() {
        // Clearing the delegate keeps this test's WorkManager from leaking into later tests.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void sectionsShowAndStoreUserPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder().build();
        // The delegate runs with the configuration's own task executor, so work requests made by
        // the fragments go to this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        UserPreference.savePYMK(context, false);
        UserPreference.saveFacebookOrderRecent(context, false);
        UserPreference.saveNotificationInterval(context, 3);
        UserPreference.saveIsNotificationEnabled(context, false);
        UserPreference.saveIsMessageEnabled(context, false);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.intro_pager)).setCurrentItem(3);
        // Index 3 is the notification slide; idle lets the pager create it and its neighbour, the
        // feed slide, along with their nested settings.
        shadowOf(Looper.getMainLooper()).idle();

        MainPreferenceFragment feed = section(activity, FeedIntroFragment.class);
        // The feed section has no interval setting; the stored values show as "Top stories" and an
        // unchecked switch, and one click stores true.
        assertNull(feed.findPreference(UserPreference.NOTIFS_INTERVAL));
        assertEquals("Top stories", feed.findPreference(UserPreference.FACEBOOK_ORDER_RECENT).getSummary());
        SwitchPreferenceCompat pymk = feed.findPreference(UserPreference.FACEBOOK_PYMK);
        assertFalse(pymk.isChecked());
        pymk.performClick();
        assertTrue(UserPreference.getPYMK(context));

        MainPreferenceFragment notifications = section(activity, NotificationIntroFragment.class);
        Preference interval = notifications.findPreference(UserPreference.NOTIFS_INTERVAL);
        // Stored interval 3 reads "30 minutes"; in the list dialog row 3, the current choice,
        // takes a fixed highlight color, and row 4 rebuilt from the same view gets the normal
        // rowText color back.
        assertEquals("30 minutes", interval.getSummary());
        interval.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        StringSettingsAdapter adapter = (StringSettingsAdapter) list.getAdapter();
        View row = adapter.getView(3, null, list);
        assertEquals(0xff3b5998, ((TextView) row.findViewById(R.id.text1)).getCurrentTextColor());
        row = adapter.getView(4, row, list);
        assertEquals(ContextCompat.getColor(context, R.color.rowText), ((TextView) row.findViewById(R.id.text1)).getCurrentTextColor());
        // Choosing position 4 stores 4 and updates the summary, yet no work is enqueued while
        // notifications are off.
        list.performItemClick(null, 4, 4);
        assertEquals(4, UserPreference.getNotificationInterval(context));
        assertEquals("1 hour", interval.getSummary());
        assertTrue(works(context).isEmpty());

        ((SwitchPreferenceCompat) notifications.findPreference(UserPreference.NOTIFS_ENABLED)).performClick();
        assertTrue(UserPreference.getIsNotificationEnabled(context));
        // Switching notifications on enqueues work under the unique name the works helper reads.
        assertEquals(WorkInfo.State.ENQUEUED, works(context).get(0).getState());
    }

    private static List<WorkInfo> works(Context context) throws Exception {
        // get() blocks until WorkManager has answered the query.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("__NotificationJobTask").get();
    }

    /**
     * Returns the first child fragment of the first slide of the given class, or null when no such
     * slide is attached.
     */
    private static MainPreferenceFragment section(IntroActivity activity, Class<? extends Fragment> slide) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (slide.isInstance(fragment)) {
                return (MainPreferenceFragment) fragment.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }
}

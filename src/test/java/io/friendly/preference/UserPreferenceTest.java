/*
 * Exercises the static UserPreference store against the application's shared preferences: JSON
 * export and import, night mode and quiet-hour schedules, tag lists, theme colours, lookups by
 * stored index, and the top feed switch. Checks that depend on the time move the default time zone
 * so the local hour is the one needed, and restoreZone puts the original zone back after each
 * test.
 */
package io.friendly.preference;

import static io.friendly.preference.UserPreference.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dpizarro.autolabel.library.AutoLabelUI;

import io.friendly.activity.MainActivity;
import io.friendly.adapter.pager.*;
import io.friendly.model.util.QuietHours;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.ui.CustomViewPager;
import io.realm.Realm;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user preference store. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built so restoreZone can undo atHour.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Picks a whole-hour GMT offset that makes the local hour equal hour. It first waits while
     * fewer than ten seconds remain in the current UTC hour, so the hour read next cannot roll
     * over before the check runs.
     */
    private static void atHour(int hour) throws InterruptedException {
        while (System.currentTimeMillis() % 3600000 > 3590000) Thread.sleep(1000);
        long utc = System.currentTimeMillis() / 3600000;
        // Example: at 14:xx UTC with hour 3, (3 - 14 + 36) % 24 - 12 = 25 % 24 - 12 = -11, giving
        // GMT-11:00 and a local time of 03:xx. Adding 36 keeps the sum positive, and subtracting
        // 12 keeps offsets in -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - utc % 24 + 36) % 24 - 12)));
    }

    @Test
    public void exportedSettingsComeBackAfterReset() {
        // Sets strings, booleans and a long so the export covers each stored type.
        saveCurrentTheme(ctx, "5");
        saveQuietHours(ctx, "1###2");
        saveTagFilter(ctx, "a###b");
        saveNightModeEnabled(ctx, true);
        saveNightHoursMode(ctx, NH_SELECT);
        saveSoundNotification(ctx, "content://media/7");
        saveFacebookMenu(ctx, SOCIAL_PAGER);
        saveLastMessageTimestamp(ctx, 1700000000L);
        saveForceTopFeedHack(ctx, true);
        String exported = getAllUserSharedPreferencesString(ctx);

        // reset clears the sound but keeps the last message timestamp; importing the export
        // afterwards must restore every exported key exactly.
        reset(ctx);
        assertNull(getSoundNotification(ctx));
        assertEquals(1700000000L, getLastMessageTimestamp(ctx));

        realmPreferenceToSharedPreference(ctx, exported);
        assertEquals(exported, getAllUserSharedPreferencesString(ctx));
    }

    @Test
    public void importSkipsBadInputAndStopsAtABadNumber() {
        // Null and non-JSON input are ignored, an entry with no value is skipped, "TRUE" parses as
        // true, and "yes" leaves the LED off.
        realmPreferenceToSharedPreference(ctx, null);
        realmPreferenceToSharedPreference(ctx, "not json");
        realmPreferenceToSharedPreference(ctx, json(TAG_FILTER, null, BIG_FONT_ENABLED, "TRUE", NOTIFS_LED, "yes"));
        assertTrue(getBigFontEnabled(ctx));
        assertFalse(getLed(ctx));

        // A non-numeric value for the numeric BROWSER key throws. The entry before it is already
        // saved and the one after is never reached, because entries are applied in order as they
        // are read.
        assertThrows(NumberFormatException.class, () -> realmPreferenceToSharedPreference(ctx,
                json(TAG_FILTER, "x", BROWSER, "two", TAG_HIGHLIGHTS, "y")));
        assertEquals("x", getTagFilter(ctx));
        assertEquals("", getHighlights(ctx));
    }

    @Test
    public void nightModeFollowsItsScheduleAndAmoledWins() throws Exception {
        int legacy = 0xe63b5998, night = 0xff101010;
        assertFalse(isNightModeEnabled(ctx));
        // Without night mode the legacy colour is returned; night mode gives the night colour, and
        // AMOLED mode overrides it with opaque black.
        assertEquals(legacy, getNightOrAMOLEDColor(ctx));

        saveNightModeEnabled(ctx, true);
        assertTrue(isNightModeEnabled(ctx));
        assertEquals(night, getNightOrAMOLEDColor(ctx));
        saveAMOLEDModeEnabled(ctx, true);
        assertEquals(0xff000000, getNightOrAMOLEDColor(ctx));
        saveAMOLEDModeEnabled(ctx, false);

        // In auto mode 21:00 counts as night and 12:00 does not.
        saveNightHoursMode(ctx, NH_AUTO);
        atHour(21);
        assertTrue(isNightModeEnabled(ctx));
        atHour(12);
        assertFalse(isNightModeEnabled(ctx));

        // The 22:00 to 06:00 range crosses midnight: the local hour is still 12 here, so this is
        // false, and at 03:00 it is true. The 01:00 to 03:00 range then excludes 03:xx, so the end
        // hour is exclusive.
        saveNightHoursMode(ctx, NH_SELECT);
        saveStartNightHours(ctx, "22:00");
        saveEndNightHours(ctx, "06:00");
        assertFalse(isNightModeEnabled(ctx));
        atHour(3);
        assertTrue(isNightModeEnabled(ctx));
        assertEquals(night, getNightOrAMOLEDColor(ctx));
        saveStartNightHours(ctx, "01:00");
        saveEndNightHours(ctx, "03:00");
        assertFalse(isNightModeEnabled(ctx));
    }

    @Test
    public void quietHoursMatchTheCurrentHourAndSelectListEntries() throws Exception {
        atHour(5);
        assertFalse(checkQuietHours(ctx));
        // Quiet hours are hours joined with ###; once 5 is in the list, hour 5 is quiet.
        saveQuietHours(ctx, "1###5");
        assertTrue(checkQuietHours(ctx));

        // Empty and out-of-range pieces such as 30 are ignored, and the 24-entry list marks only
        // hour 3, even though it appears twice.
        saveQuietHours(ctx, "3######30###3");
        List<QuietHours> list = getQuietHoursListObject(ctx);
        for (int i = 0; i < 24; i++) {
            assertEquals(i == 3, list.get(i).isSelected());
        }
    }

    @Test
    public void tagsAreCleanedListedAndQuoted() {
        AutoLabelUI labels = new AutoLabelUI(ctx);
        EditText input = new EditText(ctx);
        input.setText("a-b+c.d^e:f,g=h;i\"j");
        // addTag strips the punctuation in the first input; the third call adds nothing, so "k"
        // appears only once.
        addTag(ctx, input, labels, true);
        input.setText("k");
        addTag(ctx, input, labels, true);
        addTag(ctx, input, labels, true);
        assertEquals("abcdefghij|k", texts(labels));

        // Loading skips empty entries and the "Add a keyword" placeholder. The highlights JSON
        // array still keeps that placeholder, while the filter array strips CR LF from "p\r\nq".
        saveHighlights(ctx, "x######Add a keyword###y###");
        saveTagFilter(ctx, "p\r\nq###r");
        getTags(ctx, labels, true);
        assertEquals("x|y", texts(labels));
        getTags(ctx, labels, false);
        assertEquals("p\r\nq|r", texts(labels));

        assertEquals("[\"x\",\"Add a keyword\",\"y\"]", getHighlightsArray(ctx));
        assertEquals("[\"pq\",\"r\"]", getTagFilterArray(ctx));
        saveTagFilter(ctx, "");
        assertEquals("[]", getTagFilterArray(ctx));
    }

    /**
     * Joins the label texts with | in child order, up to getLabelsCounter.
     */
    private static String texts(AutoLabelUI labels) {
        String s = "";
        for (int i = 0; i < labels.getLabelsCounter(); i++) {
            s += (i == 0 ? "" : "|") + ((TextView) labels.getChildAt(i)).getText();
        }
        return s;
    }

    @Test
    public void themeColourComesFromThePreferenceJson() {
        // Theme "4" maps to a fixed palette colour, and theme "13" reads CUSTOM_COLOR as a hex
        // string. An unparsable custom colour or a theme that is not a number falls back to the
        // colour the test calls facebook.
        assertEquals(0xff7cb342, getColorPreference(ctx, json(CURRENT_THEME, "4")));
        assertEquals(0xff123456, getColorPreference(ctx, json(CURRENT_THEME, "13", CUSTOM_COLOR, "#123456")));
        int facebook = 0xff3b5998;
        assertEquals(facebook, getColorPreference(ctx, json(CURRENT_THEME, "13", CUSTOM_COLOR, "blue-ish")));
        assertEquals(facebook, getColorPreference(ctx, json(CURRENT_THEME, "dark")));
    }

    /** Entries as exported; a null value is left out. */
    private static String json(String... pairs) {
        String s = "";
        for (int i = 0; i < pairs.length; i += 2) {
            // Example: json("a", "1", "b", null) gives [{"key":"a","value":"1"},{"key":"b"}]; an
            // odd number of arguments throws on pairs[i + 1].
            s += (i == 0 ? "{" : ",{") + "\"key\":\"" + pairs[i] + (pairs[i + 1] == null ? "\"}" : "\",\"value\":\"" + pairs[i + 1] + "\"}");
        }
        return "[" + s + "]";
    }

    @Test
    public void storedIndexesChooseAnEntryOrFallBack() {
        // The messenger client is stored as an index; index 3 returns a template that still holds
        // %s.
        assertEquals("Friendlier messages", getCurrentMessengerClient(ctx));
        saveMessengerClient(ctx, APP_MESSENGER_LITE_CLIENT);
        assertEquals("Messenger Lite app", getCurrentMessengerClient(ctx));
        saveMessengerClient(ctx, 3);
        assertEquals("%s messages", getCurrentMessengerClient(ctx));

        // Interval indexes map through a table: 2 gives 900 and 6 gives 300.
        assertEquals(900, getValueFromNotificationInterval(ctx, 2));
        assertEquals(300, getValueFromNotificationInterval(ctx, 6));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        CustomViewPager pager = new CustomViewPager(activity);
        Class<?>[] expected = {DefaultPagerAdapterWebView.class, FavoritePagerAdapterWebView.class,
                SocialPagerAdapterWebView.class, DefaultPagerAdapterWebView.class};
        // Pager values 0, 1 and 2 select the default, favorite and social adapters; the unknown
        // value 9 falls back to the default.
        for (int pagerValue = 0; pagerValue < 4; pagerValue++) {
            saveFacebookMenu(activity, pagerValue == 3 ? 9 : pagerValue);
            assertSame(expected[pagerValue], getPagerAdapter(pager, activity.getSupportFragmentManager(), activity, "u").getClass());
        }
    }

    @Test
    public void messengerWarningNamesTheCurrentUserInBold() {
        // A current user is stored first because the warning names whoever is current. The name
        // and the client name are bold, and the name's span includes its trailing space.
        RealmFacebookUser user = new RealmFacebookUser();
        user.setId("42");
        user.setName("Ann");
        user.setCurrent(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        Spannable text = getWarningMessengerClientSwitching(ctx, "Messenger app");
        assertEquals("Messages of Ann will open in Messenger app", text.toString());
        String bold = "";
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            bold += text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + "|";
        }
        assertEquals("Ann |Messenger app|", bold);
    }

    @Test
    public void topFeedHackSwitchesTheFeedOnceUntilReset() {
        // The first forceTopFeedHack switches the recent feed to top. After recent order is
        // chosen, a second call keeps recent, and after reset the call switches to top again.
        String recent = "https://m.facebook.com/home.php?sk=h_chr", top = "https://m.facebook.com/home.php?sk=h_nor";
        assertEquals(recent, getUserFeedUrl(ctx));
        forceTopFeedHack(ctx);
        assertEquals(top, getUserFeedUrl(ctx));
        saveFacebookOrderRecent(ctx, true);
        forceTopFeedHack(ctx);
        assertEquals(recent, getUserFeedUrl(ctx));
        reset(ctx);
        forceTopFeedHack(ctx);
        assertEquals(top, getUserFeedUrl(ctx));
    }
}

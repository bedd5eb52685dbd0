/*
 * Builds one settings section from the preference XML. Its data store routes each key to its own
 * UserPreference getter and setter instead of shared preferences. Switches go through getBoolean
 * and putBoolean. The three choices go through bindChoice, which shows a list dialog and stores
 * the picked position through getInt and putInt, where positions are mapped to stored values.
 * Changes to notification settings also reschedule the notification work.
 */
package io.friendly.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

import io.friendly.R;
import io.friendly.adapter.StringSettingsAdapter;
import io.friendly.preference.UserPreference;
import io.friendly.service.notification.NotificationWorker;

/**
 * One section of the settings, named by its key ("feedPreference" or "notificationPreference" in
 * res/xml/preferences). Values are read and stored through UserPreference.
 */
public class MainPreferenceFragment extends PreferenceFragmentCompat {

    public static MainPreferenceFragment newInstance(String key) {
        MainPreferenceFragment fragment = new MainPreferenceFragment();
        Bundle args = new Bundle();
        // The key becomes rootKey in onCreatePreferences, so only that screen of the XML is shown.
        args.putString(ARG_PREFERENCE_ROOT, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The store must be set before the XML is inflated so that the preferences read their
        // initial values from it.
        getPreferenceManager().setPreferenceDataStore(new UserPreferenceStore(requireContext().getApplicationContext()));
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // The entry order must match the positions getInt returns: 0 for most recent and 1 for top
        // stories.
        bindChoice(UserPreference.FACEBOOK_ORDER_RECENT, new String[]{getString(R.string.facebook_order_recent), getString(R.string.facebook_order_top)});
        bindChoice(UserPreference.NOTIFS_INTERVAL, getResources().getStringArray(R.array.entries_interval));
        bindChoice(UserPreference.PAGER, new String[]{getString(R.string.facebook_menu_default), getString(R.string.facebook_menu_favorites)});
        // Replaces the pager's summary with the stored menu's text, overriding the entry name that
        // bindChoice just set.
        if (findPreference(UserPreference.PAGER) != null)
            findPreference(UserPreference.PAGER).setSummary(UserPreference.getStringFromFacebookMenu(requireContext()));
    }

    /**
     * A choice shows its entry as summary and opens a list of the entries, the current one
     * highlighted; the chosen position is stored.
     */
    private void bindChoice(String key, String[] entries) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return;
        }
        PreferenceDataStore store = getPreferenceManager().getPreferenceDataStore();
        // The stored position indexes entries directly, so it must lie between 0 and
        // entries.length - 1. For example, an interval stored as 2 shows the third entry of
        // entries_interval.
        preference.setSummary(entries[store.getInt(key, 0)]);
        // Returning true consumes the click, so the preference's default click handling does not
        // run.
        preference.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle(p.getTitle())
                    .setAdapter(new StringSettingsAdapter(requireContext(), entries, store.getInt(key, 0)), (dialog, which) -> {
                        // which is the tapped row's position. It is stored as is, and putInt maps
                        // it to the stored value.
                        store.putInt(key, which);
                        p.setSummary(entries[which]);
                    })
                    .show();
            return true;
        });
    }

    /**
     * Maps each preference key onto UserPreference's typed methods. Keys not listed here return
     * the default on read and are ignored on write.
     */
    private static class UserPreferenceStore extends PreferenceDataStore {

        private final Context context;

        UserPreferenceStore(Context context) {
            this.context = context;
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            switch (key) {
                case UserPreference.FACEBOOK_PYMK:
                    return UserPreference.getPYMK(context);
                case UserPreference.BIG_FONT_ENABLED:
                    return UserPreference.getBigFontEnabled(context);
                case UserPreference.DATA_BLOCK_IMAGE:
                    return UserPreference.getBlockImage(context);
                case UserPreference.NOTIFS_ENABLED:
                    return UserPreference.getIsNotificationEnabled(context);
                case UserPreference.NOTIFS_MESSAGE_ENABLED:
                    return UserPreference.getIsMessageEnabled(context);
                case UserPreference.NOTIFS_VIBRATION:
                    return UserPreference.getVibrationEnabled(context);
                case UserPreference.NOTIFS_LED:
                    return UserPreference.getLed(context);
                default:
                    return defValue;
            }
        }

        @Override
        public void putBoolean(String key, boolean value) {
            switch (key) {
                case UserPreference.FACEBOOK_PYMK:
                    UserPreference.savePYMK(context, value);
                    break;
                case UserPreference.BIG_FONT_ENABLED:
                    UserPreference.saveBigFontEnabled(context, value);
                    break;
                case UserPreference.DATA_BLOCK_IMAGE:
                    UserPreference.saveBlockImage(context, value);
                    break;
                case UserPreference.NOTIFS_ENABLED:
                    UserPreference.saveIsNotificationEnabled(context, value);
                    // Turning notifications on or off also updates the scheduled work to match.
                    NotificationWorker.updateScheduledTask(context);
                    break;
                case UserPreference.NOTIFS_MESSAGE_ENABLED:
                    UserPreference.saveIsMessageEnabled(context, value);
                    NotificationWorker.updateScheduledTask(context);
                    break;
                case UserPreference.NOTIFS_VIBRATION:
                    UserPreference.saveVibrationEnabled(context, value);
                    break;
                case UserPreference.NOTIFS_LED:
                    UserPreference.saveLed(context, value);
                    break;
            }
        }

        /**
         * Choices by position: the feed order (0 most recent, 1 top stories), the pages (0 the
         * Facebook menu, 1 favorites) and the interval.
         */
        @Override
        public int getInt(String key, int defValue) {
            if (UserPreference.FACEBOOK_ORDER_RECENT.equals(key)) {
                // The order is stored as a boolean, where true maps to position 0.
                return UserPreference.getFacebookOrderRecent(context) ? 0 : 1;
            }
            if (UserPreference.PAGER.equals(key)) {
                // Any pager value other than CUSTOM_BOOKMARKS, including FACEBOOK_BOOKMARK, reads
                // as position 0.
                return UserPreference.getPager(context) == UserPreference.CUSTOM_BOOKMARKS ? 1 : 0;
            }
            // The interval is stored as the position itself, so it needs no mapping.
            return UserPreference.NOTIFS_INTERVAL.equals(key) ? UserPreference.getNotificationInterval(context) : defValue;
        }

        @Override
        public void putInt(String key, int value) {
            if (UserPreference.FACEBOOK_ORDER_RECENT.equals(key)) {
                // Position 0 saves true, meaning most recent. Position 1 saves false.
                UserPreference.saveFacebookOrderRecent(context, value == 0);
            } else if (UserPreference.PAGER.equals(key)) {
                // Position 0 stores FACEBOOK_BOOKMARK and position 1 stores CUSTOM_BOOKMARKS, the
                // inverse of getInt.
                UserPreference.saveFacebookMenu(context, value == 0 ? UserPreference.FACEBOOK_BOOKMARK : UserPreference.CUSTOM_BOOKMARKS);
            } else if (UserPreference.NOTIFS_INTERVAL.equals(key)) {
                UserPreference.saveNotificationInterval(context, value);
                // The schedule keeps an existing work, so it is cancelled for the new interval to apply.
                NotificationWorker.cancelRepeat(context);
                NotificationWorker.updateScheduledTask(context);
            }
        }
    }
}

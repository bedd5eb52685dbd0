/*
 * Decides whether assistant prompts may be shown: the pro-version offer, social apps and
 * clipboard-link sharing. It combines launch counters from UserGlobalPreference, premium status
 * and build flags with stored on/off switches. Most switches live in the io.friendly.app shared
 * preferences, but the clipboard-link switch lives in UserPreference's store. Every save writes
 * synchronously through commit.
 */
package io.friendly.preference;

import android.content.Context;
import android.content.SharedPreferences;

import io.friendly.helper.CustomBuild;
import io.friendly.util.PremiumManager;

/**
 * Assistant preferences to know what should be displaying assistant.
 */
public class Assistant {
    /**
     * True only from the 3rd through the 20th launch, while the pro prompt is still switched on
     * and the app is not premium. A launch count of 2 or 21 gives false.
     */
    public static boolean canDisplayProVersion(Context context) {
        return UserGlobalPreference.getLaunchCount(context) >= 3 && UserGlobalPreference.getLaunchCount(context) <= 20 &&
                isProVersionDisplayed(context) && !PremiumManager.isPremiumVersion(context);
    }

    public static boolean canDisplayShareClipboardLink(Context context) {
        return isShareClipboardLinkEnabled(context) && CustomBuild.canDisplaySocialAppsFromBuild();
    }

    public static boolean canDisplaySocialApps(Context context) {
        // Needs at least 10 on the second launch counter and at most 30 on the main counter. It
        // also needs the pro and social-app switches both on and the build flag to allow social
        // apps.
        return UserGlobalPreference.getSecondLaunchCount(context) >= 10 && UserGlobalPreference.getLaunchCount(context) <= 30
                && isProVersionDisplayed(context) &&
                isSocialAppsDisplayed(context) && CustomBuild.canDisplaySocialAppsFromBuild();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("io.friendly.app", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return context.getSharedPreferences("io.friendly.app", Context.MODE_PRIVATE).edit();
    }

    /**
     * This switch and the social-app switch both default to true until a value is saved.
     */
    private static boolean isProVersionDisplayed(Context context) {
        return getPreferences(context).getBoolean("1#proVersion", true);
    }

    private static boolean isSocialAppsDisplayed(Context context) {
        return getPreferences(context).getBoolean("0#socialApp", true);
    }

    public static boolean isSettingsEnabled(Context context) {
        return getPreferences(context).getBoolean("assistant", CustomBuild.DEFAULT_ASSISTANT_DISPLAYED);
    }

    public static boolean isShareClipboardLinkEnabled(Context context) {
        return UserPreference.getUserPreferences(context).getBoolean("1#clipboardLink", CustomBuild.DEFAULT_LINK_ASSISTANT_DISPLAYED);
    }

    public static void saveProVersionDisplayed(Context context, boolean displayed) {
        getPreferencesEditor(context).putBoolean("1#proVersion", displayed).commit();
    }

    public static void saveSettingsEnabled(Context context, boolean value) {
        getPreferencesEditor(context).putBoolean("assistant", value).commit();
    }

    public static void saveShareClipboardLinkEnabled(Context context, boolean enabled) {
        UserPreference.getUserPreferencesEditor(context).putBoolean("1#clipboardLink", enabled).commit();
    }

    public static void saveSocialAppsDisplayed(Context context, boolean displayed) {
        getPreferencesEditor(context).putBoolean("0#socialApp", displayed).commit();
    }
}

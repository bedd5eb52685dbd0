/*
 * Records app events by writing them to the Android log. Each public method names one event and
 * passes its details to track, which joins them into a single line. No state is kept, so events
 * may be logged in any order.
 */
package io.friendly.helper;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * Analytics events. No analytics service is bundled, so each event is written to the Android log
 * under the "Tracking" tag.
 */
public class Tracking {

    public static final String TAG = "Tracking";

    private static void track(Context context, String event, String... params) {
        // Details follow the event name after a space, separated by " | ". For example,
        // trackPatchingError(context, "2", "7", "timeout") logs "Patching Error 2 | 7 | timeout",
        // and with no details only the event name is logged.
        Log.i(TAG, event + (params.length == 0 ? "" : " " + String.join(" | ", params)));
    }

    public static void trackLoginUSUser(Context context) {
        // Compares only the country of the default locale with Locale.US's "US", so any language
        // paired with country US counts, e.g. es_US.
        if (Locale.US.getCountry().equals(Locale.getDefault().getCountry())) {
            track(context, "Login US User");
        }
    }

    public static void trackOnBoardingStarted(Context context) {
        track(context, "OnBoarding Started");
    }

    public static void trackInlineShareOpened(Context context) {
        track(context, "Inline Share Opened");
    }

    public static void trackInlineShareClicked(Context context, String action) {
        track(context, "Inline Share Clicked", action);
    }

    public static void trackNotificationError(Context context, String error) {
        track(context, "Notification Error", error);
    }

    public static void trackPatchingSuccess(Context context, String version, String patchNumber) {
        track(context, "Patching Success", version, patchNumber);
    }

    public static void trackPatchingError(Context context, String version, String patchNumber, String error) {
        track(context, "Patching Error", version, patchNumber, error);
    }
}

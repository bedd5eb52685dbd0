/*
 * Keeps one long in a private preferences file. 0 is both the default and the "no patch" value
 * that FileFetcherFireBase writes when none is configured.
 */
package io.friendly.webview.fetcher;

import android.content.Context;

/**
 * Number of the patch the app expects, as given by the remote configuration.
 */
public class FileFetcherPreference {

    public static final String PATCH_VERSION = "patchVersionNumber";

    public static long getPatchVersionNumber(Context context) {
        return context.getSharedPreferences("io.friendly.patch", Context.MODE_PRIVATE).getLong(PATCH_VERSION, 0);
    }

    public static void savePatchVersionNumber(Context context, long patchNumber) {
        // commit writes synchronously, so the value is on disk before the download starts.
        context.getSharedPreferences("io.friendly.patch", Context.MODE_PRIVATE).edit().putLong(PATCH_VERSION, patchNumber).commit();
    }
}

/*
 * Records the patch number from the remote configuration, then, for a positive number, downloads
 * that patch's JSON in the background and passes the body to FileFetcherParser. Failures are
 * reported to Tracking rather than thrown, and the saved number is not changed by a failed
 * download.
 */
package io.friendly.webview.fetcher;

import android.content.Context;

import androidx.annotation.NonNull;

import io.friendly.helper.Tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the patch document named by the remote configuration and hands it to the parser.
 */
public class FileFetcherFireBase {

    public static final String PATCH_URL = "http://app.example/patch/";

    /**
     * Stores the expected patch number and fetches its document. 0 means no patch.
     */
    public static void fetchDataFromRemoteConfig(Context context, long patchNumber) {
        // The application context is kept because the callback runs later on an OkHttp thread and
        // must not hold onto an activity.
        final Context appContext = context.getApplicationContext();
        // Saved before the check, so 0 or a negative value is stored as well, marking that no
        // patch is expected.
        FileFetcherPreference.savePatchVersionNumber(appContext, patchNumber);
        if (patchNumber <= 0) {
            return;
        }
        // The document's URL is the base URL followed by the number and ".json"; for example,
        // patch 7 requests "7.json" under PATCH_URL.
        Request request = new Request.Builder().url(PATCH_URL + patchNumber + ".json").build();
        // enqueue returns at once, and both callbacks run on OkHttp's worker thread, not the main
        // thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Tracking.trackPatchingError(appContext, "1.2.5", "" + patchNumber, "download_fail");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response and its body on every path, including the
                // early return.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        Tracking.trackPatchingError(appContext, "1.2.5", "" + patchNumber, "download_fail");
                        return;
                    }
                    // The body is read as a string and parsed on the same worker thread.
                    FileFetcherParser.workflowPatchJsonFiles(appContext, r.body().string());
                }
            }
        });
    }
}

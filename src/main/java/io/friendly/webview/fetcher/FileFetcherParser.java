/*
 * Applies a JSON patch document. The text is parsed, its patch number is compared with the version
 * held in FileFetcherPreference, and on a match each entry's directory, name and content go to
 * FileFetcher.updateInternalFile in array order. Every outcome is reported through Tracking, and
 * the finally block saves the stored version number back whether parsing succeeded or not.
 */
package io.friendly.webview.fetcher;

import android.content.Context;

import io.friendly.helper.Tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a patch JSON document and applies its entries to internal files.
 */
public class FileFetcherParser {

    // Checks that the patch number matches the stored patch version
    public static boolean checkJSONVersion(Context context, long patchNumber) {
        // True only on exact equality: with a stored version of 7, a patch numbered 7 passes,
        // while 6 or 8 fails.
        return patchNumber == FileFetcherPreference.getPatchVersionNumber(context);
    }

    public static void workflowPatchJsonFiles(Context context, String contents) {
        try {
            JSONObject jsonObject = new JSONObject(contents);
            // getLong and getJSONArray throw JSONException when patchNumber or entries is missing
            // or has the wrong type, which jumps to the parsing_fail report in the catch block.
            long patchNumber = jsonObject.getLong("patchNumber");
            JSONArray jsonArray = jsonObject.getJSONArray("entries");
            if (jsonArray != null && checkJSONVersion(context, patchNumber)) {
                // Entries are written one at a time, so an entry that throws partway leaves
                // earlier files updated and later ones untouched, and no success is reported.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject currentJsonObject = jsonArray.getJSONObject(i);
                    FileFetcher.updateInternalFile(context, (currentJsonObject != null) ? currentJsonObject.getString("directory") : "",
                            (currentJsonObject != null) ? currentJsonObject.getString("name") : "",
                            (currentJsonObject != null) ? currentJsonObject.getString("content") : "");
                }

                Tracking.trackPatchingSuccess(context, "165", "" + FileFetcherPreference.getPatchVersionNumber(context));

            } else if (jsonArray != null && !checkJSONVersion(context, patchNumber)) {
                // An error occurred
                Tracking.trackPatchingError(context, "1.2.5", "" + FileFetcherPreference.getPatchVersionNumber(context), "error_patch_number");
            } else {
                Tracking.trackPatchingError(context, "1.2.5", "" + FileFetcherPreference.getPatchVersionNumber(context), "parsing_fail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Tracking.trackPatchingError(context, "165", "" + FileFetcherPreference.getPatchVersionNumber(context), "parsing_fail");
        } finally {
            // Save the patch version
            FileFetcherPreference.savePatchVersionNumber(context, FileFetcherPreference.getPatchVersionNumber(context));
        }
    }
}

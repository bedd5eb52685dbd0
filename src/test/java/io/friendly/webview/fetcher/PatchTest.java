/*
 * Checks the patch workflow. Fetching a patch by number downloads the JSON and writes each entry's
 * content as a file under its directory. Parsing rejects a patch whose number differs from the
 * saved version, and rejects malformed JSON; both log a tracking message and write nothing.
 */
package io.friendly.webview.fetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import io.friendly.LocalSite;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The patch named by the remote configuration is fetched and written, only when its number
 * is the expected one.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void patchWithTheExpectedNumberIsWritten() throws Exception {
        try (LocalSite site = new LocalSite()) {
            // The entries are listed with b.js before a.js, to show that the read-back order does
            // not follow the listing order.
            site.pages.put("/patch/7.json", "{\"patchNumber\":7,\"entries\":["
                    + "{\"directory\":\"js\",\"name\":\"b.js\",\"content\":\"two()\"},"
                    + "{\"directory\":\"js\",\"name\":\"a.js\",\"content\":\"one()\"}]}");
            FileFetcherFireBase.fetchDataFromRemoteConfig(context, 7);
            // Writing happens in the background, so the test polls for the two files, for at most
            // 100 × 50 ms = 5 s.
            for (int i = 0; i < 100 && FileFetcher.readInternalFiles(context, "js").size() < 2; i++) {
                Thread.sleep(50);
            }
            assertEquals("GET http://app.example/patch/7.json HTTP/1.1", site.server.takeRequest().getRequestLine());
        }
        // Read after the site has closed, the contents come back in name order: a.js ("one()")
        // before b.js ("two()").
        assertEquals(Arrays.asList("one()", "two()"), FileFetcher.readInternalFiles(context, "js"));
    }

    @Test
    public void wrongNumberOrBadJsonWritesNothingAndTracksTheError() {
        // The saved version 7 is the number that every parsed patch must match.
        FileFetcherPreference.savePatchVersionNumber(context, 7);
        // Patch number 6 does not match 7, so its css file is not written.
        FileFetcherParser.workflowPatchJsonFiles(context, "{\"patchNumber\":6,\"entries\":[{\"directory\":\"css\",\"name\":\"a.css\",\"content\":\"x\"}]}");
        FileFetcherParser.workflowPatchJsonFiles(context, "{\"patchNumber\":7,\"entries\":");

        // The css directory stays empty even though the patch numbered 6 had a css entry.
        assertEquals(Collections.emptyList(), FileFetcher.readInternalFiles(context, "css"));
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.endsWith("7 | error_patch_number")));
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.endsWith("7 | parsing_fail")));
        // Neither failed parse changes the saved version.
        assertEquals(7, FileFetcherPreference.getPatchVersionNumber(context));
    }
}

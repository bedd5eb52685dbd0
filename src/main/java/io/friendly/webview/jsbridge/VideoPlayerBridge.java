/*
 * Routes video playback and download requests from page JavaScript to the activity, passing each
 * JSON string through unparsed. jsMapping returns a fixed JSON array of method names for the page.
 */
package io.friendly.webview.jsbridge;

import android.webkit.JavascriptInterface;

import io.friendly.activity.BaseActivity;

public class VideoPlayerBridge {
    private BaseActivity activity;

    public VideoPlayerBridge(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String jsMapping() {
        return "[\"play_json\"]";
    }

    @JavascriptInterface
    public void play_json(String jsonStr) {
        activity.playVideo(jsonStr);
    }

    @JavascriptInterface
    public void download_json(String jsonStr) {
        activity.downloadVideo(jsonStr);
    }
}

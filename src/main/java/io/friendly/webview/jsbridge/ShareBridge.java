/*
 * Lets page scripts ask whether inline sharing is enabled, fetch the label and SVG icon for a
 * share control, and hand share data to the activity. Build-dependent values come from
 * CustomBuild, and shareData_json passes its JSON string on unparsed.
 */
package io.friendly.webview.jsbridge;

import android.webkit.JavascriptInterface;

import io.friendly.R;
import io.friendly.activity.BaseActivity;
import io.friendly.helper.CustomBuild;

/**
 * JavaScript bridge for sharing.
 */
public class ShareBridge {
    private BaseActivity activity;

    public ShareBridge(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public boolean _inlineShareEnabled() {
        return CustomBuild.inlineShareEnabled();
    }

    @JavascriptInterface
    public void shareData_json(String jsonStr) {
        activity.shareData(jsonStr);
    }

    @JavascriptInterface
    public String _shareText() {
        return activity.getString(R.string.toolbar_menu);
    }

    @JavascriptInterface
    public String _shareIconSVG() {
        return CustomBuild.shareIconSVG();
    }
}

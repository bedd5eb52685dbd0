/*
 * Adds only the two constructors a WebView needs: one for creation in code and one for inflation
 * from XML. All behaviour is WebView's own.
 */
package io.friendly.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of one page of the pager.
 */
public class NestedWebView extends WebView {

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Slides a top toolbar out of view on upward flings and back on downward ones, when CustomBuild
 * enables collapsing. The same 20-pixel vertical test as the bottom detector applies. The static
 * hide and show helpers are public, so other code can move the toolbar directly.
 */
package io.friendly.webview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import io.friendly.helper.CustomBuild;
import io.friendly.webview.NestedWebView;

/**
 * Friendly Gesture Detector
 */
public class FriendlyGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private View toolbar;
    private NestedWebView webView;

    public FriendlyGestureDetector(NestedWebView webView, View toolbar) {
        this.webView = webView;
        this.toolbar = toolbar;
    }

    public static void hideToolbar(View toolbar) {
        if (toolbar == null) {
            return;
        }
        // A negative translation equal to the view's bottom coordinate lifts its bottom edge to
        // the parent's top: a toolbar ending at y=150 moves up 150 px.
        toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
    }

    public static void showToolbar(View toolbar) {
        if (toolbar == null) {
            return;
        }
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Collapse Toolbar
        if (CustomBuild.isCollapseToolbarEnabled()) {
            // Multi-touch gestures such as pinches are ignored, and the web view reference is only
            // checked for null.
            if (toolbar != null && webView != null && e1 != null
                    && e2 != null && e1.getPointerCount() <= 1
                    && e2.getPointerCount() <= 1) {
                try {
                    if ((e1.getY() - e2.getY()) > 20) {

                        // Bottom To Top
                        hideToolbar(toolbar);

                    } else if ((e2.getY() - e1.getY()) > 20) {

                        // Top To Bottom
                        showToolbar(toolbar);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}

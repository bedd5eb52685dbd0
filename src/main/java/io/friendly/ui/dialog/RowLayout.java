package io.friendly.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the share dialog: icon, title and summary.
 */
public class RowLayout extends LinearLayout {

    public RowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSummaryText(String text) {
    }

    public void setNightMode(Activity activity, boolean nightMode) {
    }

    public void setIconView(Drawable drawable) {
    }
}

// Stand-in for the auto-label library's widget: a row of text labels.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AutoLabelUI extends LinearLayout {

    public AutoLabelUI(Context context) {
        this(context, null);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public boolean addLabel(String text, int position) {
        if (position < 0 || position > getChildCount()) {
            return false;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(0xFFFFFFFF);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF607D8B);
        background.setCornerRadius(12 * density);
        label.setBackground(background);
        int pad = (int) (8 * density);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams params = new LayoutParams(-2, -2);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        addView(label, position, params);
        return true;
    }

    public int getLabelsCounter() {
        return getChildCount();
    }

    public void clear() {
        removeAllViews();
    }
}

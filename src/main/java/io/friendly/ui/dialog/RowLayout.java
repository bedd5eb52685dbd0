/*
 * One clickable horizontal row built in code: an icon followed by a text column with a title and a
 * one-line summary. The title is set once from the XML attributes in the constructor.
 * setSummaryText, setIconView and setNightMode change the row afterwards, and the constructor
 * applies the day colours so a new row is never left uncoloured.
 */
package io.friendly.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.friendly.R;
import io.friendly.helper.Util;

/**
 * A row of the share dialog: icon, title and summary. The title comes from the title attribute,
 * else from android:text.
 */
public class RowLayout extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView summaryView;

    public RowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // 16dp of side padding and half of that above and below. The same value also spaces the
        // text column from the icon.
        int padding = Util.dpToPx(context, 16);
        setPadding(padding, padding / 2, padding, padding / 2);

        iconView = new ImageView(context);
        // The icon is a fixed 36dp square, whatever the size of the drawable given to setIconView.
        int iconSize = Util.dpToPx(context, 36);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        summaryView = new TextView(context);
        summaryView.setSingleLine(true);
        // A long summary stays on one line and ends with an ellipsis rather than growing the row.
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        texts.addView(summaryView);
        // Zero width with weight 1 makes the text column take all the width left after the icon
        // and padding.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The TypedArray must be recycled once both strings are read; recycling it earlier would
        // fail the reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RowLayout);
        String title = array.getString(R.styleable.RowLayout_title);
        // When neither the title attribute nor android:text is set, the title is null and shows as
        // empty.
        titleView.setText(title != null ? title : array.getString(R.styleable.RowLayout_android_text));
        array.recycle();
        setNightMode(null, false);
    }

    public void setSummaryText(String text) {
        summaryView.setText(text);
    }

    public void setNightMode(Activity activity, boolean nightMode) {
        // With no activity the view's own context supplies the colours, which is how the
        // constructor calls it.
        Context context = activity != null ? activity : getContext();
        // Night mode uses white and a muted white; day mode uses the row text colour and black at
        // 60%.
        titleView.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.white : R.color.rowText));
        summaryView.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.onBoard_white_sum : R.color.black_60));
    }

    public void setIconView(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
}

// Stand-in for the auto-label library's widget: text labels laid out in rows that wrap.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoLabelUI extends ViewGroup {

    public AutoLabelUI(Context context) {
        this(context, null);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        addView(label, position, new LayoutParams(-2, -2));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int[] used = flow(width, false);
        setMeasuredDimension(resolveSize(used[0], widthMeasureSpec), resolveSize(used[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        flow(right - left, true);
    }

    /**
     * Puts the labels left to right with a margin around each, starting a new row when the next
     * label would pass the width; returns the width and height used.
     */
    private int[] flow(int width, boolean place) {
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth() + 2 * margin, h = child.getMeasuredHeight() + 2 * margin;
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x + margin, y + margin, x + w - margin, y + h - margin);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        return new int[]{widest + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }

    public int getLabelsCounter() {
        return getChildCount();
    }

    public void clear() {
        removeAllViews();
    }
}

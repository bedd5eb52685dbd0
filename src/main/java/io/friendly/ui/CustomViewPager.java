package io.friendly.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging can be turned off at runtime or by user preference.
 */
public class CustomViewPager extends ViewPager {


    /**
     * Paging needs both flags true. Both start true, so paging works until one is cleared.
     */
    private boolean pagingEnabledByPreference = true, pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return pagingEnabledByPreference && pagingEnabled && super.canScroll(v, checkV, dx, x, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only pagingEnabled is checked here. The preference flag blocks paging by stopping
        // interception instead.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (pagingEnabledByPreference && pagingEnabled && super.onInterceptTouchEvent(ev)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;

        }
        return false;
    }


    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public Boolean getPagingStatus() {
        return pagingEnabled;
    }

    /*
    Sets whether or not paging is enabled by user preference.
     */
    public void setPagingEnabledByPreference(boolean pagingEnabledByPreference) {
        this.pagingEnabledByPreference = pagingEnabledByPreference;
    }
}

package io.friendly.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.friendly.activity.BaseActivity;
import io.friendly.ui.CustomViewPager;

/**
 * Pages of web views: feed, notifications, messages and menu.
 */
public class DefaultPagerAdapterWebView extends FragmentStatePagerAdapter {

    protected CustomViewPager viewPager;
    protected BaseActivity activity;
    protected String url;

    public DefaultPagerAdapterWebView(CustomViewPager viewPager, FragmentManager fragmentManager, BaseActivity activity, String url) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.activity = activity;
        this.url = url;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 0;
    }
}

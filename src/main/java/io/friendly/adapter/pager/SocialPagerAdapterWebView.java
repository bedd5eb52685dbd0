package io.friendly.adapter.pager;

import androidx.fragment.app.FragmentManager;

import io.friendly.activity.BaseActivity;
import io.friendly.ui.CustomViewPager;

public class SocialPagerAdapterWebView extends DefaultPagerAdapterWebView {

    public SocialPagerAdapterWebView(CustomViewPager viewPager, FragmentManager fragmentManager, BaseActivity activity, String url) {
        super(viewPager, fragmentManager, activity, url);
    }
}

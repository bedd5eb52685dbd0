/*
 * After the feed, adds two fixed pages, Instagram and Twitter, using addresses held in Favorite.
 * Nothing here is read from storage.
 */
package io.friendly.adapter.pager;

import androidx.fragment.app.FragmentManager;

import io.friendly.activity.BaseActivity;
import io.friendly.helper.Favorite;
import io.friendly.ui.CustomViewPager;

/**
 * The feed, then the social sites.
 */
public class SocialPagerAdapterWebView extends DefaultPagerAdapterWebView {

    public SocialPagerAdapterWebView(CustomViewPager viewPager, FragmentManager fragmentManager, BaseActivity activity, String url) {
        super(viewPager, fragmentManager, activity, url);
    }

    @Override
    protected void addPages() {
        // The titles are literal strings rather than resources.
        addPage("Instagram", Favorite.INSTAGRAM_FAVORITE_URL);
        addPage("Twitter", Favorite.TWITTER_FAVORITE_URL);
    }
}

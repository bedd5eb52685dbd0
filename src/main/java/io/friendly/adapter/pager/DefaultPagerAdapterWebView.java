/*
 * Supplies the pager with pages kept as two parallel lists, so position i has title titles[i] and
 * address urls[i]. The feed always comes first, and subclasses override addPages to choose the
 * pages that follow. Each page is a new WebPageFragment built for its address.
 */
package io.friendly.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.friendly.R;
import io.friendly.activity.BaseActivity;
import io.friendly.fragment.WebPageFragment;
import io.friendly.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of web views: feed, notifications, messages and menu.
 */
public class DefaultPagerAdapterWebView extends FragmentStatePagerAdapter {

    protected CustomViewPager viewPager;
    protected BaseActivity activity;
    protected String url;
    private final List<String> titles = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();

    public DefaultPagerAdapterWebView(CustomViewPager viewPager, FragmentManager fragmentManager, BaseActivity activity, String url) {
        // Only the visible page's fragment is resumed, while the other fragments stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.activity = activity;
        this.url = url;
        addPage(activity.getString(R.string.page_feed), url);
        // addPages is called from this constructor, so an override runs before the subclass's own
        // fields are set. It must rely only on fields set above.
        addPages();
    }

    /**
     * The pages that follow the feed.
     */
    protected void addPages() {
        addPage(activity.getString(R.string.page_notifications), "https://m.facebook.com/notifications/");
        addPage(activity.getString(R.string.page_messages), "https://m.facebook.com/messages/");
        addPage(activity.getString(R.string.page_menu), "https://m.facebook.com/bookmarks/");
    }

    protected void addPage(String title, String pageUrl) {
        titles.add(title);
        urls.add(pageUrl);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy and recreate pages, so a fresh fragment is built
        // from the stored address each time.
        return WebPageFragment.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

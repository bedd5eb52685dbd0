/*
 * Fills the pages after the feed with the current user's favorites read from Realm, one page per
 * favorite. When no user is current, only the feed is shown.
 */
package io.friendly.adapter.pager;

import androidx.fragment.app.FragmentManager;

import io.friendly.activity.BaseActivity;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.ui.CustomViewPager;
import io.realm.Realm;

/**
 * The feed, then the current user's favorites in their order.
 */
public class FavoritePagerAdapterWebView extends DefaultPagerAdapterWebView {

    public FavoritePagerAdapterWebView(CustomViewPager viewPager, FragmentManager fragmentManager, BaseActivity activity, String url) {
        super(viewPager, fragmentManager, activity, url);
    }

    @Override
    protected void addPages() {
        // Runs during the superclass constructor, so it opens and closes its own Realm instance
        // and keeps only the title and address strings it reads.
        Realm realm = Realm.getDefaultInstance();
        RealmFacebookUser user = ReaderRealm.getCurrentRealmUser(realm);
        if (user != null) {
            for (RealmFavorite favorite : ReaderRealm.getFavoritesFromUser(realm, user.getUserId())) {
                addPage(favorite.getTitle(), favorite.getUrl());
            }
        }
        realm.close();
    }
}

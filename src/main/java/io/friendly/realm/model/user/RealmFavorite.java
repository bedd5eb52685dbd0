/*
 * Stores one page a user pinned: a URL, a title, an image URL and an integer order. The owning
 * users are found back through their favoriteList links. Every getter and setter goes through a
 * realmGet$/realmSet$ pair. On a plain instance the pair reads and writes the fields here; a
 * managed proxy subclass overrides it to use its database row, so callers must go through the
 * getters and setters rather than the fields.
 */
package io.friendly.realm.model.user;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface;

/**
 * Page a user pinned; users are the accounts whose favoriteList holds it.
 */
@SuppressWarnings("all")
public class RealmFavorite extends RealmObject implements io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface {
    private String url;
    private String title;
    private String imageUrl;
    private int order;
    /**
     * Declared final and null, and nothing in this class assigns it, so a plain instance always
     * reads null here.
     */
    @LinkingObjects("favoriteList")
    private final RealmResults<RealmFacebookUser> users = null;

    public RealmFavorite() {
        // This runs before any subclass constructor body, so a proxy gets its Realm and row
        // attached here, before its own constructor marks construction finished.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }
}

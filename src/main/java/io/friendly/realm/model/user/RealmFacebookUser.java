/*
 * Realm model of a Facebook account: id, cookie, name, picture url, preferences text, favorites
 * list and a current flag. Every public getter and setter goes through its field's
 * realmGet$/realmSet$ pair. Realm's generated proxy subclass overrides that pair, so a managed
 * object reads and writes the database while an unmanaged one uses the plain fields. The id is the
 * primary key, so each id identifies one stored user.
 */
package io.friendly.realm.model.user;

import io.friendly.model.user.AbstractUserFacebook;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface;

/**
 * Facebook account known to the app; isCurrent marks the one in use.
 */
@SuppressWarnings("all")
public class RealmFacebookUser extends RealmObject implements AbstractUserFacebook.UserFacebook, io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface {
    /**
     * getUserId, getFacebookId, setId and setFacebookId all use this one field.
     */
    @PrimaryKey
    private String facebookId;
    private String name;
    private String facebookCookie;
    private String urlPicture;
    private boolean isCurrent;
    private String preferences;
    private RealmList<RealmFavorite> favoriteList;
    /**
     * Reached only through realmGet$favoriteInitialized and realmSet$favoriteInitialized; no other
     * public accessor wraps it.
     */
    private boolean favoriteInitialized;

    public RealmFacebookUser() {
        // Only a proxy instance needs its object context injected; a plain new RealmFacebookUser()
        // is unmanaged and skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean isCurrent() {
        // Goes through realmGet$ so a managed proxy answers from the database rather than from the
        // field.
        return realmGet$isCurrent();
    }

    @Override
    public String getUserId() {
        // Returns the same value as getFacebookId.
        return realmGet$facebookId();
    }

    @Override
    public String getFacebookCookie() {
        return realmGet$facebookCookie();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public String getUrlPicture() {
        return realmGet$urlPicture();
    }

    @Override
    public String getPreferences() {
        return realmGet$preferences();
    }

    @Override
    public String getFacebookId() {
        return realmGet$facebookId();
    }

    /**
     * Returns the list itself, not a copy; on a managed object, changing it writes to the database
     * and needs a write transaction.
     */
    public RealmList<RealmFavorite> getFavoriteList() {
        return realmGet$favoriteList();
    }

    @Override
    public void setId(String id) {
        // Sets the same primary key field as setFacebookId.
        realmSet$facebookId(id);
    }

    @Override
    public void setFacebookId(String facebookId) {
        realmSet$facebookId(facebookId);
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setPreferences(String preferences) {
        realmSet$preferences(preferences);
    }

    @Override
    public void setFacebookCookie(String cookie) {
        realmSet$facebookCookie(cookie);
    }

    @Override
    public void setURLPicture(String picture) {
        realmSet$urlPicture(picture);
    }

    @Override
    public void setCurrent(boolean current) {
        realmSet$isCurrent(current);
    }

    public void setFavoriteList(RealmList<RealmFavorite> favoriteList) {
        realmSet$favoriteList(favoriteList);
    }

    @Override
    public String realmGet$facebookId() {
        // On an unmanaged object this returns the plain field, while the proxy subclass overrides
        // it to read the database.
        return facebookId;
    }

    @Override
    public void realmSet$facebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$facebookCookie() {
        return facebookCookie;
    }

    @Override
    public void realmSet$facebookCookie(String facebookCookie) {
        this.facebookCookie = facebookCookie;
    }

    @Override
    public String realmGet$urlPicture() {
        return urlPicture;
    }

    @Override
    public void realmSet$urlPicture(String urlPicture) {
        this.urlPicture = urlPicture;
    }

    @Override
    public boolean realmGet$isCurrent() {
        return isCurrent;
    }

    @Override
    public void realmSet$isCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    @Override
    public String realmGet$preferences() {
        return preferences;
    }

    @Override
    public void realmSet$preferences(String preferences) {
        this.preferences = preferences;
    }

    @Override
    public RealmList<RealmFavorite> realmGet$favoriteList() {
        return favoriteList;
    }

    @Override
    public void realmSet$favoriteList(RealmList<RealmFavorite> favoriteList) {
        this.favoriteList = favoriteList;
    }

    @Override
    public boolean realmGet$favoriteInitialized() {
        return favoriteInitialized;
    }

    @Override
    public void realmSet$favoriteInitialized(boolean favoriteInitialized) {
        this.favoriteInitialized = favoriteInitialized;
    }
}

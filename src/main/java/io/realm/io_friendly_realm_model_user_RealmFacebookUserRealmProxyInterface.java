/*
 * Accessor pairs that a RealmFacebookUser proxy implements for each stored field. Managed objects
 * read and write their row through these pairs, while plain objects use the fields. favoriteList
 * is the list that RealmFavorite's users back-link follows.
 */
package io.realm;

public interface io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface {
    public String realmGet$facebookId();
    public void realmSet$facebookId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$facebookCookie();
    public void realmSet$facebookCookie(String value);
    public String realmGet$urlPicture();
    public void realmSet$urlPicture(String value);
    public boolean realmGet$isCurrent();
    public void realmSet$isCurrent(boolean value);
    public String realmGet$preferences();
    public void realmSet$preferences(String value);
    public RealmList<io.friendly.realm.model.user.RealmFavorite> realmGet$favoriteList();
    public void realmSet$favoriteList(RealmList<io.friendly.realm.model.user.RealmFavorite> value);
    public boolean realmGet$favoriteInitialized();
    public void realmSet$favoriteInitialized(boolean value);
}

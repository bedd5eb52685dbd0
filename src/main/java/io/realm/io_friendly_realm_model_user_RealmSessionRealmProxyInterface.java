package io.realm;

/**
 * Declares the getter and setter pairs for a session's id and its linked user, which the session
 * proxy implements.
 */
public interface io_friendly_realm_model_user_RealmSessionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public io.friendly.realm.model.user.RealmFacebookUser realmGet$userSession();
    public void realmSet$userSession(io.friendly.realm.model.user.RealmFacebookUser value);
}

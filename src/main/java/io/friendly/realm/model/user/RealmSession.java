/*
 * Realm model for a session that is keyed by a string id and linked to one RealmFacebookUser. The
 * public getters and setters go through the realmGet$ and realmSet$ accessors, which read and
 * write the plain fields here. A Realm-managed proxy subclass can override those accessors, so
 * reading the fields directly can bypass the stored values.
 */
package io.friendly.realm.model.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_friendly_realm_model_user_RealmSessionRealmProxyInterface;

/**
 * Session bound to a Facebook user.
 */
@SuppressWarnings("all")
public class RealmSession extends RealmObject implements io_friendly_realm_model_user_RealmSessionRealmProxyInterface {
    @PrimaryKey
    private String id;
    private RealmFacebookUser userSession;

    /**
     * When the instance is a Realm proxy, its object context is injected at construction. A plain
     * new RealmSession skips this step.
     */
    public RealmSession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmFacebookUser getUserSession() {
        return realmGet$userSession();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setUserSession(RealmFacebookUser userSession) {
        realmSet$userSession(userSession);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmFacebookUser realmGet$userSession() {
        return userSession;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$userSession(RealmFacebookUser userSession) {
        this.userSession = userSession;
    }
}

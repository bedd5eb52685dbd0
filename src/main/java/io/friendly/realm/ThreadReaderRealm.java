/*
 * Looks up the current user's name from Realm on the calling thread. It opens its own instance and
 * closes it in finally, so no instance outlives the call.
 */
package io.friendly.realm;

import io.friendly.realm.model.user.RealmFacebookUser;
import io.realm.Realm;

/**
 * Reads from Realm on the calling thread with its own instance, closed before returning.
 */
public class ThreadReaderRealm {

    /**
     * Name of the current user, or "" when there is none or Realm is not initialised.
     */
    public static String getCurrentUserName() {
        Realm realm;
        try {
            // getDefaultInstance throws IllegalStateException when Realm has no default
            // configuration, and that case returns "" instead.
            realm = Realm.getDefaultInstance();
        } catch (IllegalStateException e) {
            return "";
        }
        try {
            RealmFacebookUser user = ReaderRealm.getCurrentRealmUser(realm);
            // The name is read before close, because a managed object cannot be read once its
            // instance is closed.
            return user == null || user.getName() == null ? "" : user.getName();
        } finally {
            // Pairs with getDefaultInstance, which counts the open instances on each thread.
            realm.close();
        }
    }
}

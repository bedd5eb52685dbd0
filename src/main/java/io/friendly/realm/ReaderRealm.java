/*
 * Read-only queries over a Realm database for Facebook users, their favorites and sessions. Most
 * methods return an empty list, null or 0 when the Realm is null or closed.
 * getFavoritesWithoutUser and getCurrentRealmUser skip that check and need an open Realm.
 * Favorites are tied to users in two ways: through each favorite's users link and through each
 * user's favorite list.
 */
package io.friendly.realm;

import io.friendly.model.user.AbstractUserFacebook;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.realm.model.user.RealmSession;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ReaderRealm {

    public static List<RealmFacebookUser> getAllRealmUsers(Realm mRealm) {
        if(mRealm == null || mRealm.isClosed())
            return new ArrayList<>();

        return mRealm.where(RealmFacebookUser.class).findAll();
    }

    public static List<AbstractUserFacebook.UserFacebook> getAllUsers(Realm mRealm){
        if(mRealm == null || mRealm.isClosed())
            return  new ArrayList<>();

        // The results are copied into a plain list typed by the UserFacebook interface, so callers
        // can add to or remove from it without touching the Realm results.
        RealmResults<RealmFacebookUser> results = mRealm.where(RealmFacebookUser.class).findAll();
        List<AbstractUserFacebook.UserFacebook> friendlyUsers = new ArrayList<>();
        friendlyUsers.addAll(results);

        return friendlyUsers;
    }

    /**
     * Returns null here instead of an empty list. Otherwise it returns the favorites whose users
     * link holds the given Facebook id, sorted by ascending order.
     */
    public static List<RealmFavorite> getFavoritesFromUser(Realm realm, String facebookId) {
        if(realm == null || realm.isClosed())
            return null;

        return realm.where(RealmFavorite.class).equalTo("users.facebookId", facebookId).
                sort("order", Sort.ASCENDING).findAll();
    }

    /**
     * Favorites that no user's favoriteList holds, in ascending order.
     */
    public static List<RealmFavorite> getFavoritesWithoutUser(Realm realm) {
        // The sorted results are copied into an ArrayList so that removeAll can drop each user's
        // favorites while the remaining entries keep their order.
        List<RealmFavorite> favorites = new ArrayList<>(realm.where(RealmFavorite.class).sort("order", Sort.ASCENDING).findAll());
        for (RealmFacebookUser user : getAllRealmUsers(realm))
            favorites.removeAll(user.getFavoriteList());

        return favorites;
    }

    /**
     * The user marked current, or null when none is.
     */
    public static RealmFacebookUser getCurrentRealmUser(Realm realm) {
        return realm.where(RealmFacebookUser.class).equalTo("isCurrent", true).findFirst();
    }

    public static RealmFacebookUser getRealmUserByID(Realm realm, String userId){
        if(realm == null || realm.isClosed())
            return null;

        RealmResults<RealmFacebookUser> facebookIdRealmFacebookUsers = realm.where(RealmFacebookUser.class).findAll();

        // Scans all users one by one, comparing the user id field with equals, and returns the
        // first match.
        for(RealmFacebookUser realmFacebookUser : facebookIdRealmFacebookUsers)
            if(realmFacebookUser.getUserId().equals(userId))
                return realmFacebookUser;

        return null;
    }

    public static RealmSession getSessionById(Realm realm, String sessionId){
        if(realm == null || realm.isClosed())
            return null;

        return realm.where(RealmSession.class).equalTo("id", sessionId).findFirst();
    }

    public static int getUserCount(Realm realm){
        if(realm == null || realm.isClosed())
            return 0;

        return realm.where(RealmFacebookUser.class).findAll().size();
    }
}

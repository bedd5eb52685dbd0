/*
 * Tests ReaderRealm queries and ThreadReaderRealm against a real default Realm, initialised in
 * each test on the plain Application so the app's own Application class never runs. Helpers build
 * unmanaged users and favorites, which each test copies in inside a transaction. Results are then
 * checked as lists, nulls or counts, including on a null or already closed Realm.
 */
package io.friendly.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.friendly.model.user.AbstractUserFacebook;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.realm.model.user.RealmSession;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderRealmTest {
    /**
     * Opened in setUp and closed in tearDown; the closed-realm test closes it early.
     */
    private Realm realm;

    @Before
    public void setUp() {
        // Each test's application has its own files dir, so the default Realm starts empty.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Builds an unmanaged user; the favorites go into a fresh RealmList so that copying the user
     * in also copies them.
     */
    private static RealmFacebookUser user(String id, String name, boolean current, RealmFavorite... favorites) {
        RealmFacebookUser user = new RealmFacebookUser();
        user.setId(id);
        user.setName(name);
        user.setCurrent(current);
        RealmList<RealmFavorite> list = new RealmList<>();
        for (RealmFavorite favorite : favorites) {
            list.add(favorite);
        }
        user.setFavoriteList(list);
        return user;
    }

    private static RealmFavorite favorite(String url, int order) {
        RealmFavorite favorite = new RealmFavorite();
        favorite.setUrl(url);
        favorite.setOrder(order);
        return favorite;
    }

    /**
     * Flattens favorites to url:order strings so that content and sort order are compared in one
     * assertion.
     */
    private static List<String> urls(List<RealmFavorite> favorites) {
        List<String> urls = new ArrayList<>();
        for (RealmFavorite favorite : favorites) {
            urls.add(favorite.getUrl() + ":" + favorite.getOrder());
        }
        return urls;
    }

    @Test
    public void objectsCopiedInComeBackThroughTheQueries() {
        realm.executeTransaction(r -> {
            // Favorites go in out of order, and Bob is reachable only through the session. So the
            // queries must find users copied in by reference, and they must return favorites
            // sorted by order.
            r.copyToRealm(user("1", "Ann", false, favorite("a", 2), favorite("b", 0), favorite("c", 1)));
            RealmSession session = new RealmSession();
            session.setId("s1");
            session.setUserSession(user("2", "Bob", true, favorite("d", 7)));
            r.copyToRealmOrUpdate(session);
        });

        assertEquals(2, ReaderRealm.getUserCount(realm));
        List<String> names = new ArrayList<>();
        for (AbstractUserFacebook.UserFacebook user : ReaderRealm.getAllUsers(realm)) {
            names.add(user.getUserId() + user.getName() + user.isCurrent());
        }
        assertEquals(List.of("1Annfalse", "2Bobtrue"), names);
        assertEquals(2, ReaderRealm.getAllRealmUsers(realm).size());
        assertEquals("Bob", ReaderRealm.getRealmUserByID(realm, "2").getName());
        assertNull(ReaderRealm.getRealmUserByID(realm, "3"));

        assertEquals(List.of("b:0", "c:1", "a:2"), urls(ReaderRealm.getFavoritesFromUser(realm, "1")));
        assertEquals(List.of("d:7"), urls(ReaderRealm.getFavoritesFromUser(realm, "2")));
        // An unknown id gives an empty list, while a null or closed Realm gives null.
        assertTrue(ReaderRealm.getFavoritesFromUser(realm, "3").isEmpty());

        RealmSession session = ReaderRealm.getSessionById(realm, "s1");
        assertEquals("s1", session.getId());
        assertEquals("Bob", session.getUserSession().getName());
        assertNull(ReaderRealm.getSessionById(realm, "s2"));
    }

    @Test
    public void nullOrClosedRealmGivesEmptyAnswers() {
        realm.executeTransaction(r -> r.copyToRealm(user("1", "Ann", true, favorite("a", 0))));
        realm.close();
        // A null Realm and a closed one must both give empty lists, nulls or zero instead of
        // throwing.
        for (Realm closed : new Realm[]{null, realm}) {
            assertTrue(ReaderRealm.getAllRealmUsers(closed).isEmpty());
            assertTrue(ReaderRealm.getAllUsers(closed).isEmpty());
            assertNull(ReaderRealm.getFavoritesFromUser(closed, "1"));
            assertNull(ReaderRealm.getRealmUserByID(closed, "1"));
            assertNull(ReaderRealm.getSessionById(closed, "s1"));
            assertEquals(0, ReaderRealm.getUserCount(closed));
        }
    }

    @Test
    public void updateKeepsOneRowPerKeyAndInsertRejectsADuplicate() {
        realm.executeTransaction(r -> r.copyToRealm(user("1", "Ann", false, favorite("a", 0))));
        // copyToRealmOrUpdate replaces the name, the current flag and the whole favorite list of
        // the row with key "1".
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user("1", "Anna", true, favorite("b", 3))));
        assertEquals(1, ReaderRealm.getUserCount(realm));
        assertEquals("Anna", ReaderRealm.getRealmUserByID(realm, "1").getName());
        assertEquals(List.of("b:3"), urls(ReaderRealm.getFavoritesFromUser(realm, "1")));

        // Both insert and copyToRealm refuse an existing primary key with a RealmException; each
        // opened transaction is cancelled so the next one can begin.
        realm.beginTransaction();
        try {
            realm.insert(user("1", "Other", false));
            fail("duplicate primary key inserted");
        } catch (RealmException expected) {
            assertTrue(expected.getMessage().contains("1"));
        } finally {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        try {
            realm.copyToRealm(user("1", "Other", false));
            fail("duplicate primary key copied");
        } catch (RealmException expected) {
            realm.cancelTransaction();
        }
        // A new key still inserts after the cancelled transactions, and the first user is
        // unchanged.
        realm.executeTransaction(r -> r.insert(user("2", "Bob", false)));
        assertEquals(2, ReaderRealm.getUserCount(realm));
        assertEquals("Anna", ReaderRealm.getRealmUserByID(realm, "1").getName());
    }

    @Test
    public void currentUserNameIsReadOnTheCallingThread() throws Exception {
        // With no current user the name is empty; the FutureTask shows the lookup also works on a
        // thread other than the one holding realm.
        assertEquals("", ThreadReaderRealm.getCurrentUserName());
        realm.executeTransaction(r -> {
            r.copyToRealm(user("1", "Ann", false));
            r.copyToRealm(user("2", "Bob", true));
        });
        FutureTask<String> task = new FutureTask<>(ThreadReaderRealm::getCurrentUserName);
        new Thread(task).start();
        assertEquals("Bob", task.get());
        assertEquals("Bob", ThreadReaderRealm.getCurrentUserName());

        // Clearing Bob's current flag inside a transaction is seen by the next call, which returns
        // empty again.
        realm.executeTransaction(r -> ReaderRealm.getRealmUserByID(r, "2").setCurrent(false));
        assertEquals("", ThreadReaderRealm.getCurrentUserName());
    }
}

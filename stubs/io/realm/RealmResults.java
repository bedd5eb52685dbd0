// Stand-in for the Realm library (in-memory).
package io.realm;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

/**
 * Live results: the query runs again whenever the Realm has changed since the last read.
 */
public class RealmResults<E> extends AbstractList<E> implements RealmCollection<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<Long> rows;
    private long version;

    RealmResults(BaseRealm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private List<Long> rows() {
        realm.checkIfValid();
        long currentVersion = realm.sharedRealm.getVersion();
        if (rows == null || version != currentVersion) {
            rows = query.rows();
            version = currentVersion;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public RealmQuery<E> where() {
        List<Long> rows = rows();
        return new RealmQuery<>(realm, clazz).filter(rows::contains);
    }

    /**
     * These aggregates and deleteAllFromRealm always throw here, unlike Realm, where they compute
     * over the named field or delete the matched rows.
     */
    @Override
    public double average(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Number min(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Number max(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date maxDate(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date minDate(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Number sum(String fieldName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean deleteAllFromRealm() {
        throw new UnsupportedOperationException();
    }
}

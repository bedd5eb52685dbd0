// Stand-in for the Realm library (in-memory).
package io.realm;

import android.content.Context;

import io.realm.internal.OsObject;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Data lives in memory for the process, one store per path; the default path is the context's
 * files dir plus "default.realm", as set by init.
 */
public class Realm extends BaseRealm {
    private static final Map<String, OsSharedRealm> sharedRealms = new HashMap<>();
    private static String defaultPath;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        defaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultPath == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        OsSharedRealm sharedRealm = sharedRealms.get(defaultPath);
        if (sharedRealm == null) {
            sharedRealm = new OsSharedRealm(defaultPath, new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values()));
            sharedRealms.put(defaultPath, sharedRealm);
        }
        // A new instance is made on every call, unlike Realm, which hands repeated calls on one
        // thread the same cached, reference-counted instance; here each close affects only its own
        // instance.
        return new Realm(sharedRealm);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copyOrUpdate(object, false, flags);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copyOrUpdate(object, true, flags);
    }

    private <E extends RealmModel> E copyOrUpdate(E object, boolean update, ImportFlag[] flags) {
        checkNotNull(object);
        return mediator.copyOrUpdate(this, object, update, new HashMap<>(), new HashSet<>(Arrays.asList(flags)));
    }

    public void insert(RealmModel object) {
        checkNotNull(object);
        mediator.insert(this, object, new HashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkNotNull(object);
        mediator.insertOrUpdate(this, object, new HashMap<>());
    }

    private void checkNotNull(RealmModel object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return getSchema().getTable(clazz);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKeyColumnIndex(), primaryKeyValue);
        return mediator.newInstance(clazz, this, table.getUncheckedRow(rowIndex), getSchema().getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRow(table);
        return mediator.newInstance(clazz, this, table.getUncheckedRow(rowIndex), getSchema().getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }
}

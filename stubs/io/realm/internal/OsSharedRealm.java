// Stand-in for the Realm library (in-memory).
package io.realm.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {
    private final String path;
    private final OsSchemaInfo schemaInfo;
    private final Map<String, Table> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Table, List<Object[]>> snapshot;
    private volatile long version;

    public OsSharedRealm(String path, OsSchemaInfo schemaInfo) {
        this.path = path;
        this.schemaInfo = schemaInfo;
        for (OsObjectSchemaInfo info : schemaInfo.getObjectSchemaInfos()) {
            tables.put(info.getClassName(), new Table(this, info));
        }
    }

    public String getPath() {
        return path;
    }

    public OsSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public Table getTable(String className) {
        Table table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class '" + className + "' is not in the schema.");
        }
        return table;
    }

    public long getVersion() {
        return version;
    }

    void changed() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        // Here the version rises on every cell change and again whenever a transaction ends, even
        // when cancelled; Realm advances its version only on commit.
        version++;
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        // Rollback copies back these full row snapshots, where Realm discards the uncommitted
        // write inside its own storage.
        snapshot = new HashMap<>();
        for (Table table : tables.values()) {
            snapshot.put(table, table.copyRows());
        }
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    public void cancelTransaction() {
        endTransaction(true);
    }

    private void endTransaction(boolean rollback) {
        if (!isInTransaction()) {
            throw new IllegalStateException("The Realm is not in a write transaction.");
        }
        if (rollback) {
            for (Map.Entry<Table, List<Object[]>> entry : snapshot.entrySet()) {
                entry.getKey().restoreRows(entry.getValue());
            }
        }
        snapshot = null;
        version++;
        writeLock.unlock();
    }
}

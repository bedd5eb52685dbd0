// Stand-in for the Realm library (in-memory).
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    /**
     * Only looks the column up; unlike Realm's ColumnInfo, nothing is recorded in column-detail
     * maps.
     */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getColumnIndex(internalName);
        if (index < 0) {
            throw new IllegalStateException("Field '" + javaName + "' not found in '" + objectSchemaInfo.getClassName() + "'.");
        }
        return index;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}

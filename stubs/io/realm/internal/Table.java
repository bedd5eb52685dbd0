// Stand-in for the Realm library (in-memory).
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Table {
    /**
     * A table's native pointer is only its position in this list, which never shrinks, so every
     * table ever made stays reachable; in Realm it is the address of a native table.
     */
    private static final List<Table> nativeTables = new ArrayList<>();

    private final OsSharedRealm sharedRealm;
    private final OsObjectSchemaInfo info;
    private final List<Object[]> rows = new ArrayList<>();
    private final long nativePtr;

    Table(OsSharedRealm sharedRealm, OsObjectSchemaInfo info) {
        this.sharedRealm = sharedRealm;
        this.info = info;
        synchronized (nativeTables) {
            nativePtr = nativeTables.size();
            nativeTables.add(this);
        }
    }

    private static Table of(long nativePtr) {
        synchronized (nativeTables) {
            return nativeTables.get((int) nativePtr);
        }
    }

    public String getName() {
        return info.getClassName();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public synchronized long size() {
        return rows.size();
    }

    public long getPrimaryKeyColumnIndex() {
        for (int i = 0; i < info.persisted.size(); i++) {
            if (info.persisted.get(i).primaryKey) {
                return i;
            }
        }
        return -1;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(this, index);
    }

    Table getLinkTarget(long columnIndex) {
        return sharedRealm.getTable(info.persisted.get((int) columnIndex).linkedClassName);
    }

    void changed() {
        sharedRealm.changed();
    }

    public synchronized Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    public synchronized void set(long columnIndex, long rowIndex, Object value) {
        changed();
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    synchronized long addRow() {
        changed();
        Object[] row = new Object[info.persisted.size()];
        for (int i = 0; i < row.length; i++) {
            OsObjectSchemaInfo.Property property = info.persisted.get(i);
            if (property.type == RealmFieldType.LIST) {
                row[i] = new ArrayList<Long>();
            } else if (property.required) {
                // A required column other than a list or boolean starts as 0L here whatever its
                // type, while Realm gives each type its own zero value, such as an empty string
                // for text.
                row[i] = property.type == RealmFieldType.BOOLEAN ? (Object) Boolean.FALSE : (Object) 0L;
            }
        }
        rows.add(row);
        return rows.size() - 1;
    }

    /**
     * Lookups scan all rows with Objects.equals, where Realm answers them from native storage and
     * search indexes.
     */
    public synchronized long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) columnIndex], value)) {
                return i;
            }
        }
        return -1;
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
        of(nativePtr).set(columnIndex, rowIndex, null);
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        of(nativePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetBoolean(long nativePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        of(nativePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        of(nativePtr).set(columnIndex, rowIndex, value);
    }

    public static void nativeSetLink(long nativePtr, long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        of(nativePtr).set(columnIndex, rowIndex, targetRowIndex);
    }

    public static void nativeNullifyLink(long nativePtr, long columnIndex, long rowIndex) {
        of(nativePtr).set(columnIndex, rowIndex, null);
    }

    public static long nativeFindFirstNull(long nativePtr, long columnIndex) {
        return of(nativePtr).findFirst(columnIndex, null);
    }

    public static long nativeFindFirstString(long nativePtr, long columnIndex, String value) {
        return of(nativePtr).findFirst(columnIndex, value);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value + " .");
    }

    /**
     * Values reached from a row by a field path: "name", or "users.facebookId" through a link,
     * a list or a backlink.
     */
    @SuppressWarnings("unchecked")
    public List<Object> getValues(long rowIndex, String fieldPath) {
        int dot = fieldPath.indexOf('.');
        String name = dot < 0 ? fieldPath : fieldPath.substring(0, dot);
        long column = info.getColumnIndex(name);
        OsObjectSchemaInfo.Property backlink = info.getComputedProperty(name);
        if (column < 0 && (dot < 0 || backlink == null)) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + getName() + "'.");
        }
        if (dot < 0) {
            return Collections.singletonList(get(column, rowIndex));
        }
        List<Long> linked = new ArrayList<>();
        Table target;
        if (column >= 0) {
            target = getLinkTarget(column);
            Object value = get(column, rowIndex);
            if (value instanceof List) {
                linked.addAll((List<Long>) value);
            } else if (value != null) {
                linked.add((Long) value);
            }
        } else {
            target = sharedRealm.getTable(backlink.linkedClassName);
            long source = target.info.getColumnIndex(backlink.linkedFieldName);
            for (long i = 0; i < target.size(); i++) {
                Object value = target.get(source, i);
                if (value instanceof List ? ((List<Long>) value).contains(rowIndex) : Long.valueOf(rowIndex).equals(value)) {
                    linked.add(i);
                }
            }
        }
        List<Object> values = new ArrayList<>();
        for (long linkedRow : linked) {
            values.addAll(target.getValues(linkedRow, fieldPath.substring(dot + 1)));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    synchronized List<Object[]> copyRows() {
        List<Object[]> copy = new ArrayList<>();
        for (Object[] row : rows) {
            Object[] cells = row.clone();
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] instanceof List) {
                    cells[i] = new ArrayList<>((List<Long>) cells[i]);
                }
            }
            copy.add(cells);
        }
        return copy;
    }

    synchronized void restoreRows(List<Object[]> copy) {
        rows.clear();
        rows.addAll(copy);
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal;

public class OsObject {
    public static long createRow(Table table) {
        return table.addRow();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        // Scans every row for a duplicate key, where Realm looks the key up directly.
        if (table.findFirst(primaryKeyColumnIndex, primaryKeyValue) != -1) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowIndex = table.addRow();
        table.set(primaryKeyColumnIndex, rowIndex, primaryKeyValue);
        return rowIndex;
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class OsObjectBuilder {
    private static final Object UNSET = new Object();

    private final Table table;
    private final Object[] values;

    /**
     * flags is ignored here, so every added value is written even when unchanged; Realm skips such
     * writes when given ImportFlag.CHECK_SAME_VALUES_BEFORE_SET.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.values = new Object[(int) maxColumnIndex + 1];
        Arrays.fill(values, UNSET);
    }

    private static long rowIndexOf(RealmModel object) {
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }

    public void addString(long columnIndex, String value) {
        values[(int) columnIndex] = value;
    }

    public void addBoolean(long columnIndex, Boolean value) {
        values[(int) columnIndex] = value;
    }

    public void addInteger(long columnIndex, Integer value) {
        values[(int) columnIndex] = value == null ? null : value.longValue();
    }

    public void addObject(long columnIndex, RealmModel value) {
        values[(int) columnIndex] = value == null ? null : rowIndexOf(value);
    }

    public <T extends RealmModel> void addObjectList(long columnIndex, RealmList<T> list) {
        List<Long> links = new ArrayList<>();
        for (T item : list) {
            links.add(rowIndexOf(item));
        }
        values[(int) columnIndex] = links;
    }

    public UncheckedRow createNewObject() {
        long pkColumn = table.getPrimaryKeyColumnIndex();
        long rowIndex = pkColumn < 0 ? OsObject.createRow(table) : OsObject.createRowWithPrimaryKey(table, pkColumn, values[(int) pkColumn]);
        return write(rowIndex);
    }

    public void updateExistingObject() {
        long pkColumn = table.getPrimaryKeyColumnIndex();
        write(table.findFirst(pkColumn, values[(int) pkColumn]));
    }

    private UncheckedRow write(long rowIndex) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != UNSET) {
                table.set(i, rowIndex, values[i]);
            }
        }
        return table.getUncheckedRow(rowIndex);
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isValid() {
        // Validity here is only the index being below the row count; Realm instead tracks whether
        // the row is still attached, so after a rollback a different row may sit at this index and
        // still read as valid.
        return index < table.size();
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(columnIndex, index);
    }

    public long getLong(long columnIndex) {
        return (Long) table.get(columnIndex, index);
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    public long getLink(long columnIndex) {
        return (Long) table.get(columnIndex, index);
    }

    public OsList getModelList(long columnIndex) {
        return new OsList(this, columnIndex);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, index, null);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, index, value);
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, index, value);
    }

    public void setLink(long columnIndex, long value) {
        table.set(columnIndex, index, value);
    }

    public void nullifyLink(long columnIndex) {
        table.set(columnIndex, index, null);
    }
}

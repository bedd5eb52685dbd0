// Stand-in for the Realm library (in-memory).
package io.realm.internal;

import java.util.List;

public class OsList {
    private final Row row;
    private final long columnIndex;

    public OsList(Row row, long columnIndex) {
        this.row = row;
        this.columnIndex = columnIndex;
    }

    @SuppressWarnings("unchecked")
    private List<Long> links() {
        // Links are a plain list of row indexes kept in the row's cell, not native storage as in
        // Realm.
        return (List<Long>) row.getTable().get(columnIndex, row.getIndex());
    }

    private List<Long> changedLinks() {
        row.getTable().changed();
        return links();
    }

    public long size() {
        return links().size();
    }

    public UncheckedRow getUncheckedRow(long index) {
        return row.getTable().getLinkTarget(columnIndex).getUncheckedRow(links().get((int) index));
    }

    public void addRow(long targetRowIndex) {
        changedLinks().add(targetRowIndex);
    }

    public void insertRow(long pos, long targetRowIndex) {
        changedLinks().add((int) pos, targetRowIndex);
    }

    public void setRow(long pos, long targetRowIndex) {
        changedLinks().set((int) pos, targetRowIndex);
    }

    public void remove(long pos) {
        changedLinks().remove((int) pos);
    }

    public void removeAll() {
        changedLinks().clear();
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal;

public class UncheckedRow extends Row {
    UncheckedRow(Table table, long index) {
        super(table, index);
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.LongPredicate;

import javax.annotation.Nullable;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<LongPredicate> predicates = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    @SuppressWarnings("unchecked")
    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getSchema().getTable((Class<? extends RealmModel>) clazz);
    }

    RealmQuery<E> filter(LongPredicate predicate) {
        predicates.add(predicate);
        return this;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        realm.checkIfValid();
        return filter(row -> table.getValues(row, fieldName).contains(value));
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Integer value) {
        return equal(fieldName, value == null ? null : value.longValue());
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, this);
    }

    @Nullable
    public E findFirst() {
        realm.checkIfValid();
        List<Long> rows = rows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<Long> rows() {
        List<Long> rows = new ArrayList<>();
        next:
        for (long row = 0; row < table.size(); row++) {
            for (LongPredicate predicate : predicates) {
                if (!predicate.test(row)) {
                    continue next;
                }
            }
            rows.add(row);
        }
        if (sortField != null) {
            Comparator<Long> comparator = Comparator.comparing(row -> (Comparable) table.getValues(row, sortField).get(0), Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }
}

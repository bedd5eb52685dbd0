/*
 * Maps the two persisted RealmSession fields, id and userSession, to their column indexes, and
 * records the schema's highest column index for row building. The schema constructor looks the
 * indexes up by name. The copy constructor and the two copy overrides move all three values
 * between instances, so copies of this info stay interchangeable.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class RealmSessionColumnInfo extends ColumnInfo
{
    long idIndex;
    long userSessionIndex;
    long maxColumnIndex;

    RealmSessionColumnInfo(OsSchemaInfo schemaInfo)
    {
        // 2 matches the two columns registered below.
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmSession");
        this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
        this.userSessionIndex = addColumnDetails("userSession", "userSession", objectSchemaInfo);
        this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    RealmSessionColumnInfo(ColumnInfo src, boolean mutable)
    {
        super(src, mutable);
        // Fills the indexes from src, so the copy needs no schema lookup.
        copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable)
    {
        return new RealmSessionColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
    {
        // Both casts fail with ClassCastException for any other ColumnInfo type.
        final RealmSessionColumnInfo src = (RealmSessionColumnInfo) rawSrc;
        final RealmSessionColumnInfo dst = (RealmSessionColumnInfo) rawDst;
        dst.idIndex = src.idIndex;
        dst.userSessionIndex = src.userSessionIndex;
        dst.maxColumnIndex = src.maxColumnIndex;
    }
}

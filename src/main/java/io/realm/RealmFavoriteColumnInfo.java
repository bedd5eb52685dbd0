/*
 * Maps each RealmFavorite field to its column index in the open Realm schema. The proxy reads
 * these indexes for every get and set, and OsObjectBuilder uses maxColumnIndex to size a new row.
 * Copies made through copy(boolean) carry every index over, so all copies keep pointing at the
 * same columns.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

final class RealmFavoriteColumnInfo extends ColumnInfo
{
    long urlIndex;
    long titleIndex;
    long imageUrlIndex;
    long orderIndex;
    long maxColumnIndex;

    RealmFavoriteColumnInfo(OsSchemaInfo schemaInfo)
    {
        // 4 is the number of persisted columns registered below; the computed users link is not
        // counted.
        super(4);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmFavorite");
        // addColumnDetails takes the Java field name, then the name in the file, and returns that
        // column's index in this schema.
        this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
        this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
        this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
        this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
        // OsObjectBuilder receives this value when it builds a new RealmFavorite row.
        this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    RealmFavoriteColumnInfo(ColumnInfo src, boolean mutable)
    {
        super(src, mutable);
        // copy(src, this) runs after super, so the index fields are filled from src rather than
        // looked up again.
        copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable)
    {
        // Lets the base class clone this info, mutable or not, without knowing the concrete type.
        return new RealmFavoriteColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
    {
        // The casts assume both arguments are RealmFavoriteColumnInfo and throw ClassCastException
        // otherwise.
        final RealmFavoriteColumnInfo src = (RealmFavoriteColumnInfo) rawSrc;
        final RealmFavoriteColumnInfo dst = (RealmFavoriteColumnInfo) rawDst;
        dst.urlIndex = src.urlIndex;
        dst.titleIndex = src.titleIndex;
        dst.imageUrlIndex = src.imageUrlIndex;
        dst.orderIndex = src.orderIndex;
        dst.maxColumnIndex = src.maxColumnIndex;
    }
}

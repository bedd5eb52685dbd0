/*
 * Binds the RealmFacebookUser model to one row of the Realm table of the same name. The proxy's
 * getters and setters read and write that row through ProxyState, using column indexes that
 * RealmFacebookUserColumnInfo resolves once per schema. Static entry points bring data into the
 * table from a JSONObject, from a JsonReader stream, from an unmanaged or foreign object
 * (copyOrUpdate, copy, update) or straight into native rows (insert, insertOrUpdate), and
 * createDetachedCopy goes the other way. facebookId is the primary key, so insert, insertOrUpdate
 * and the update paths look up a row by it before reusing, rejecting or creating one. Each
 * favoriteList item is handled by the matching static method of the RealmFavorite proxy, sharing
 * one identity cache, and in this file proxies are built only while a thread-local object context
 * holds their realm, row and column info.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for RealmObject: RealmFacebookUser
 */
public class io_friendly_realm_model_user_RealmFacebookUserRealmProxy extends RealmFacebookUser
    implements
        RealmObjectProxy,
        io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface
{
    /**
     * Holds the column index of each persisted field, looked up by name in the current schema, so
     * accessors can address row cells without name lookups; maxColumnIndex sizes the
     * OsObjectBuilder used in copy and update.
     */
    static final class RealmFacebookUserColumnInfo extends ColumnInfo
    {
        /**
         * Set in the schema constructor and carried over one by one in copy(ColumnInfo,
         * ColumnInfo), so a new persisted field needs an entry in both places or copies will hold
         * a stale zero index.
         */
        long facebookIdIndex;
        long nameIndex;
        long facebookCookieIndex;
        long urlPictureIndex;
        long isCurrentIndex;
        long preferencesIndex;
        long favoriteListIndex;
        long favoriteInitializedIndex;
        /**
         * Highest column index reported by the object schema, passed to each OsObjectBuilder as
         * its column bound.
         */
        long maxColumnIndex;

        RealmFacebookUserColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The 8 matches the eight addColumnDetails calls that follow and the eight properties
            // declared in createExpectedObjectSchemaInfo.
            super(8);
            // This class name must be the same one used by the schema builder and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmFacebookUser");
            // addColumnDetails takes the Java field name and the internal column name, identical
            // here, and returns that column's index within objectSchemaInfo.
            this.facebookIdIndex = addColumnDetails("facebookId", "facebookId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.facebookCookieIndex = addColumnDetails("facebookCookie", "facebookCookie", objectSchemaInfo);
            this.urlPictureIndex = addColumnDetails("urlPicture", "urlPicture", objectSchemaInfo);
            this.isCurrentIndex = addColumnDetails("isCurrent", "isCurrent", objectSchemaInfo);
            this.preferencesIndex = addColumnDetails("preferences", "preferences", objectSchemaInfo);
            this.favoriteListIndex = addColumnDetails("favoriteList", "favoriteList", objectSchemaInfo);
            this.favoriteInitializedIndex = addColumnDetails("favoriteInitialized", "favoriteInitialized", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the base class takes the mutable flag, then copy(src, this) fills
         * the index fields that only this subclass declares.
         */
        RealmFacebookUserColumnInfo(ColumnInfo src, boolean mutable)
        {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info with the same indexes; the boolean argument becomes the
         * mutable flag of the new instance.
         */
        @Override
        protected final ColumnInfo copy(boolean src)
        {
            return new RealmFacebookUserColumnInfo(this, src);
        }

        /**
         * Both arguments must be RealmFacebookUserColumnInfo, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            final RealmFacebookUserColumnInfo src = (RealmFacebookUserColumnInfo) rawSrc;
            final RealmFacebookUserColumnInfo dst = (RealmFacebookUserColumnInfo) rawDst;
            dst.facebookIdIndex = src.facebookIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.facebookCookieIndex = src.facebookCookieIndex;
            dst.urlPictureIndex = src.urlPictureIndex;
            dst.isCurrentIndex = src.isCurrentIndex;
            dst.preferencesIndex = src.preferencesIndex;
            dst.favoriteListIndex = src.favoriteListIndex;
            dst.favoriteInitializedIndex = src.favoriteInitializedIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this proxy's row, set together with proxyState in
     * realm$injectObjectContext.
     */
    private RealmFacebookUserColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this managed object; null until
     * realm$injectObjectContext has run.
     */
    private ProxyState<RealmFacebookUser> proxyState;
    /**
     * Wrapper around the row's favoriteList link list, created on the first realmGet$favoriteList
     * call and returned by every later one.
     */
    private RealmList<RealmFavorite> favoriteListRealmList;

    /**
     * proxyState must already be non-null here, filled by realm$injectObjectContext from the
     * object context that createProxy and the copy paths set first. Marking construction finished
     * makes every setter leave its under-construction branch from then on.
     */
    io_friendly_realm_model_user_RealmFacebookUserRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the per-thread BaseRealm.objectContext the caller set; returns at once when proxyState
     * is already set, so the context is read only once per object.
     */
    @Override
    public void realm$injectObjectContext()
    {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmFacebookUserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmFacebookUser>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write anything,
        // and excludeFields lets realmSet$favoriteList skip a list the caller fills itself.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before every read and write in this class; the key may come back null
     * because the primary key column is not required.
     */
    @SuppressWarnings("cast")
    public String realmGet$facebookId()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.facebookIdIndex);
    }

    /**
     * The primary key is written when the row is created, so during construction the value is
     * ignored; afterwards any call throws RealmException once checkIfValid passes.
     */
    public void realmSet$facebookId(String value)
    {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'facebookId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * During construction a value is written only if default values are accepted, and it goes
     * through the Table with the trailing true flag marking it as a default value. After
     * construction it is written to the row directly, a null value becoming a null cell.
     */
    public void realmSet$name(String value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            return;
        }

        // Normal write path, used for every call after the constructor has finished.
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$facebookCookie()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.facebookCookieIndex);
    }

    /**
     * Same construction and null handling as realmSet$name, for the facebookCookie column.
     */
    public void realmSet$facebookCookie(String value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.facebookCookieIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.facebookCookieIndex, row$realm.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.facebookCookieIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.facebookCookieIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$urlPicture()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.urlPictureIndex);
    }

    /**
     * Same construction and null handling as realmSet$name, for the urlPicture column.
     */
    public void realmSet$urlPicture(String value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.urlPictureIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.urlPictureIndex, row$realm.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.urlPictureIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.urlPictureIndex, value);
    }

    /**
     * isCurrent is a required column, so there is no null case to handle.
     */
    public boolean realmGet$isCurrent()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isCurrentIndex);
    }

    /**
     * No null branch: the primitive parameter matches the required BOOLEAN column.
     */
    public void realmSet$isCurrent(boolean value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isCurrentIndex, row$realm.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isCurrentIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$preferences()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.preferencesIndex);
    }

    /**
     * Same construction and null handling as realmSet$name, for the preferences column.
     */
    public void realmSet$preferences(String value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.preferencesIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.preferencesIndex, row$realm.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.preferencesIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.preferencesIndex, value);
    }

    /**
     * checkIfValid runs on every call, before the cached list is returned, so a closed realm is
     * detected even after the list was built.
     */
    @SuppressWarnings("cast")
    public RealmList<RealmFavorite> realmGet$favoriteList()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (favoriteListRealmList != null) {
            return favoriteListRealmList;
        } else {
            // The RealmList is bound to the row's OsList, so later reads and writes through it act
            // on the stored links.
            OsList osList = this.proxyState.getRow$realm().getModelList(columnInfo.favoriteListIndex);
            favoriteListRealmList = new RealmList<RealmFavorite>(RealmFavorite.class, osList, this.proxyState.getRealm$realm());
            return favoriteListRealmList;
        }
    }

    /**
     * Replaces the links of the row's favoriteList with those of value. During construction it
     * returns early unless defaults are accepted and favoriteList is not excluded; an unmanaged
     * list is first rebuilt so each unmanaged item is copied into the realm. Both paths then reach
     * the same write code below.
     */
    public void realmSet$favoriteList(RealmList<RealmFavorite> value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (this.proxyState.getExcludeFields$realm().contains("favoriteList")) {
                return;
            }

            // A managed list already refers to rows, so only an unmanaged list needs its items
            // copied.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<RealmFavorite> original = value;
                value = new RealmList<RealmFavorite>();

                for (RealmFavorite item : original) {
                    // Null and managed items are kept as they are; each other item is replaced by
                    // the managed copy that copyToRealm returns.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        this.proxyState.getRealm$realm().checkIfValid();
        OsList osList = this.proxyState.getRow$realm().getModelList(columnInfo.favoriteListIndex);

        // With equal sizes links are overwritten in place: 3 stored and 3 new set positions 0, 1
        // and 2. Any other size, such as 3 stored and 2 new, clears the list and appends 2 links.
        if (value != null && value.size() == osList.size()) {
            int objs = value.size();
            for (int i = 0 ; i < objs ; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item must be a valid managed object of this realm; the link stores that
                // item's row index.
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value ends with an empty list rather than no list, because the link list
            // column always exists on the row.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objs = value.size();
            for (int i = 0 ; i < objs ; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    public boolean realmGet$favoriteInitialized()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.favoriteInitializedIndex);
    }

    public void realmSet$favoriteInitialized(boolean value)
    {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.favoriteInitializedIndex, row$realm.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.favoriteInitializedIndex, value);
    }

    /**
     * Lets the static helpers below check, through the RealmObjectProxy interface, whether an
     * object is managed and by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return this.proxyState;
    }

    /**
     * Two objects are equal only if both are this exact proxy class and point at the same row,
     * meaning the same realm file path, table name and row index. Field values are not compared,
     * and an unmanaged RealmFacebookUser never equals a proxy.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) { return true; }
        if (o == null) { return false; }

        Class clazz = o.getClass();
        if (io_friendly_realm_model_user_RealmFacebookUserRealmProxy.class != clazz) { return false; }

        io_friendly_realm_model_user_RealmFacebookUserRealmProxy object = (io_friendly_realm_model_user_RealmFacebookUserRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = object.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = object.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }

        if (proxyState.getRow$realm().getIndex() != object.proxyState.getRow$realm().getIndex()) { return false; }

        return true;
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies get equal hash codes.
     */
    @Override
    public int hashCode()
    {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long index = proxyState.getRow$realm().getIndex();

        // Seed 17, multiplier 31 for each part; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded to an int by XOR with its upper 32 bits: index 5 gives 5, and
        // 2^32 + 5 gives (2^32 + 5) ^ 1, which casts to 4.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" for an object RealmObject.isValid rejects, instead of reading its
     * fields. Otherwise lists every field in schema order, writing null strings as "null".
     */
    @Override
    public String toString()
    {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmFacebookUser = proxy[");
        stringBuilder.append("{facebookId:");
        stringBuilder.append(realmGet$facebookId() != null ? realmGet$facebookId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebookCookie:");
        stringBuilder.append(realmGet$facebookCookie() != null ? realmGet$facebookCookie() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlPicture:");
        stringBuilder.append(realmGet$urlPicture() != null ? realmGet$urlPicture() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCurrent:");
        stringBuilder.append(realmGet$isCurrent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preferences:");
        stringBuilder.append(realmGet$preferences() != null ? realmGet$preferences() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoriteList:");
        // The list is shown only by its size, for example RealmList<RealmFavorite>[2], without its
        // items.
        stringBuilder.append("RealmList<RealmFavorite>[").append(realmGet$favoriteList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoriteInitialized:");
        stringBuilder.append(realmGet$favoriteInitialized());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Declares the eight persisted properties; the three flags of addPersistedProperty are primary
     * key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 8 persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFacebookUser", 8, 0);
        // facebookId is an indexed, nullable primary key, which is why every key lookup in this
        // class has a findFirstNull branch.
        builder.addPersistedProperty("facebookId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("facebookCookie", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlPicture", RealmFieldType.STRING, false, false, false);
        // The two BOOLEAN columns are required, which matches the JSON readers throwing on a null
        // isCurrent or favoriteInitialized.
        builder.addPersistedProperty("isCurrent", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("preferences", RealmFieldType.STRING, false, false, false);
        // A link list to RealmFavorite rows, read and written through OsList.
        builder.addPersistedLinkProperty("favoriteList", RealmFieldType.LIST, "RealmFavorite");
        builder.addPersistedProperty("favoriteInitialized", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "RealmFacebookUser";
    }

    /**
     * Internal class name, the same one used in the schema builder and the column info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmFacebookUser";
    }

    /**
     * Wraps an existing row in a new proxy. The context it sets up is read by
     * realm$injectObjectContext, and clearing it afterwards keeps the next proxy made on this
     * thread from picking up this row.
     */
    private static io_friendly_realm_model_user_RealmFacebookUserRealmProxy createProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false and no excluded fields: the row already holds its values, so
        // setters during construction must not write.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmFacebookUser.class), false, Collections.<String>emptyList());
        io_friendly_realm_model_user_RealmFacebookUserRealmProxy obj = new io_friendly_realm_model_user_RealmFacebookUserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Maps a JSONObject onto a managed RealmFacebookUser. With update set it first looks for a row
     * whose key equals json's facebookId and wraps that row; otherwise it creates a row with the
     * key. Only keys present in json are written afterwards, so absent fields keep their stored or
     * default values. Creating and changing rows needs an open write transaction on realm.
     */
    public static RealmFacebookUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmFacebookUser result = null;
        // Holds at most favoriteList, added when json supplies the list because the code below
        // fills it.
        List<String> excludeFields = new ArrayList<String>(1);
        if (update) {
            Table table = realm.getTable(RealmFacebookUser.class);
            RealmFacebookUserColumnInfo columnInfo = (RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class);
            long pkColumnIndex = columnInfo.facebookIdIndex;
            long rowIndex = -1L;
            // JSONObject.isNull is also true when facebookId is absent, so on update a missing key
            // looks for the row whose key is null.
            if (json.isNull("facebookId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("facebookId"));
            }
            // -1 means no row has this key; result then stays null and a new row is created below.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the thread's context even when building the proxy
                // throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmFacebookUser.class), false, Collections.<String>emptyList());
                    result = new io_friendly_realm_model_user_RealmFacebookUserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (result == null) {
            if (json.has("favoriteList")) {
                excludeFields.add("favoriteList");
            }
            // Only presence is checked here: an explicit null creates a row with a null key, and a
            // missing key throws.
            if (json.has("facebookId")) {
                if (json.isNull("facebookId")) {
                    result = (io_friendly_realm_model_user_RealmFacebookUserRealmProxy) realm.createObjectInternal(RealmFacebookUser.class, null, true, excludeFields);
                } else {
                    result = (io_friendly_realm_model_user_RealmFacebookUserRealmProxy) realm.createObjectInternal(RealmFacebookUser.class, json.getString("facebookId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'facebookId'.");
            }
        }

        // Each setter below runs only when its key exists; an explicit JSON null clears a nullable
        // string column.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$name(null);
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("facebookCookie")) {
            if (json.isNull("facebookCookie")) {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookCookie(null);
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookCookie((String) json.getString("facebookCookie"));
            }
        }
        if (json.has("urlPicture")) {
            if (json.isNull("urlPicture")) {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$urlPicture(null);
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$urlPicture((String) json.getString("urlPicture"));
            }
        }
        // isCurrent is required, so an explicit JSON null throws instead of being stored.
        if (json.has("isCurrent")) {
            if (json.isNull("isCurrent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCurrent' to null.");
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$isCurrent((boolean) json.getBoolean("isCurrent"));
            }
        }
        if (json.has("preferences")) {
            if (json.isNull("preferences")) {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$preferences(null);
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$preferences((String) json.getString("preferences"));
            }
        }
        // A JSON null empties the list through realmSet$favoriteList. For an array, the stored
        // links are cleared and each element becomes a RealmFavorite through that class's own JSON
        // method, with the same update flag, and is appended in array order.
        if (json.has("favoriteList")) {
            if (json.isNull("favoriteList")) {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$favoriteList(null);
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmGet$favoriteList().clear();
                JSONArray array = json.getJSONArray("favoriteList");
                for (int i = 0; i < array.length(); i++) {
                    RealmFavorite item = io_friendly_realm_model_user_RealmFavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmGet$favoriteList().add(item);
                }
            }
        }
        // favoriteInitialized is required, so a JSON null throws like isCurrent.
        if (json.has("favoriteInitialized")) {
            if (json.isNull("favoriteInitialized")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteInitialized' to null.");
            } else {
                ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$favoriteInitialized((boolean) json.getBoolean("favoriteInitialized"));
            }
        }
        return result;
    }

    /**
     * Reads one JSON object from reader into a new unmanaged RealmFacebookUser, then copies it
     * into realm. Keys may come in any order; a null for a nullable field is consumed and stored
     * as null, and a null for either boolean throws. The primary key check runs only after
     * endObject, so a missing facebookId is reported once the whole object has been read.
     */
    @TargetApi(11)
    public static RealmFacebookUser createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmFacebookUser result = new RealmFacebookUser();
        // Set whenever the facebookId name appears, even with a null value, which then becomes a
        // null primary key.
        boolean hasFacebookId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("facebookId")) {
                // Peeking first lets a JSON null be consumed with skipValue, since nextString on a
                // null token throws.
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookId(null);
                }
                hasFacebookId = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$name(null);
                }
            } else if (name.equals("facebookCookie")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookCookie((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$facebookCookie(null);
                }
            } else if (name.equals("urlPicture")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$urlPicture((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$urlPicture(null);
                }
            } else if (name.equals("isCurrent")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$isCurrent((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCurrent' to null.");
                }
            } else if (name.equals("preferences")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$preferences((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$preferences(null);
                }
            } else if (name.equals("favoriteList")) {
                // A new empty list is attached, then each array element is read from the same
                // reader by RealmFavorite's stream method and appended in order.
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$favoriteList(new RealmList<RealmFavorite>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmFavorite item = io_friendly_realm_model_user_RealmFavoriteRealmProxy.createUsingJsonStream(realm, reader);
                        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmGet$favoriteList().add(item);
                    }
                    // Closes the array opened above; an unbalanced nested read would make this
                    // call throw.
                    reader.endArray();
                } else {
                    reader.skipValue();
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$favoriteList(null);
                }
            } else if (name.equals("favoriteInitialized")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) result).realmSet$favoriteInitialized((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteInitialized' to null.");
                }
            } else {
                // Unknown names are skipped, so extra JSON keys do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so the reader sits past this object
        // when the exception is thrown.
        if (!hasFacebookId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'facebookId'.");
        }
        // The managed copy returned by copyToRealm is the result, not the unmanaged object built
        // above.
        return realm.copyToRealm(result);
    }

    /**
     * Returns the managed RealmFacebookUser for object in realm. An object already managed by a
     * realm at the same path is returned as is; otherwise the cache, keyed by source object,
     * returns a proxy already made in this call tree. With update set, a row with the same
     * facebookId is overwritten through update; with no such row, or update false, copy creates
     * one.
     */
    public static RealmFacebookUser copyOrUpdate(Realm realm, RealmFacebookUserColumnInfo columnInfo, RealmFacebookUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object whose realm's threadId differs from this realm's is rejected, as the
            // exception message states.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means object already lives in this realm, so nothing is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the proxy made for it, so an object reached twice in
        // one copy yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFacebookUser) cachedRealmObject;
        } else {
            RealmFacebookUser realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmFacebookUser.class);
                long pkColumnIndex = columnInfo.facebookIdIndex;
                String value = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookId();
                long rowIndex = -1L;
                if (value == null) {
                    // A null key is looked up as a null cell, because the key column is nullable.
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new io_friendly_realm_model_user_RealmFacebookUserRealmProxy();
                        // Cached before update runs, so nested copies that reach this object again
                        // reuse this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with this key: fall through to copy, which creates it.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from newObject's values. Scalar columns, the primary key among them, go
     * into an OsObjectBuilder that createNewObject writes at once. The new proxy is cached before
     * the list is filled, so a list item that leads back to newObject gets this proxy and not a
     * second row.
     */
    public static RealmFacebookUser copy(Realm realm, RealmFacebookUserColumnInfo columnInfo, RealmFacebookUser newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFacebookUser) cachedRealmObject;
        } else {
            Table table = realm.getTable(RealmFacebookUser.class);
            // maxColumnIndex bounds the builder's columns; flags are passed through to it
            // unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addString(columnInfo.facebookIdIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$facebookId());
            builder.addString(columnInfo.nameIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$name());
            builder.addString(columnInfo.facebookCookieIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$facebookCookie());
            builder.addString(columnInfo.urlPictureIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$urlPicture());
            builder.addBoolean(columnInfo.isCurrentIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$isCurrent());
            builder.addString(columnInfo.preferencesIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$preferences());
            builder.addBoolean(columnInfo.favoriteInitializedIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$favoriteInitialized());

            io_friendly_realm_model_user_RealmFacebookUserRealmProxy realmObjectCopy = createProxy(realm, builder.createNewObject());

            cache.put(newObject, realmObjectCopy);

            // A null source list leaves the new row's list as the builder created it.
            RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$favoriteList();
            if (favoriteListList != null) {
                RealmList<RealmFavorite> favoriteListRealmList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObjectCopy).realmGet$favoriteList();
                // Cleared before appending, so the new row's list holds only the source items in
                // source order.
                favoriteListRealmList.clear();
                for (int i = 0; i < favoriteListList.size(); i++) {
                    RealmFavorite favoriteListItem = favoriteListList.get(i);
                    // A favorite already handled in this call tree is linked directly; the rest go
                    // through RealmFavorite.copyOrUpdate with the same update flag and cache.
                    RealmFavorite cacheFavoriteList = (RealmFavorite) cache.get(favoriteListItem);
                    if (cacheFavoriteList != null) {
                        favoriteListRealmList.add(cacheFavoriteList);
                    } else {
                        favoriteListRealmList.add(io_friendly_realm_model_user_RealmFavoriteRealmProxy.copyOrUpdate(realm, (io.realm.RealmFavoriteColumnInfo) realm.getSchema().getColumnInfo(RealmFavorite.class), favoriteListItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values and
     * returns realmObject. The primary key column is written with the value that matched in
     * copyOrUpdate. The favorites list is replaced as a whole through addObjectList, with items
     * taken from the cache or from RealmFavorite.copyOrUpdate with update forced to true.
     */
    static RealmFacebookUser update(Realm realm, RealmFacebookUserColumnInfo columnInfo, RealmFacebookUser realmObject, RealmFacebookUser newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(RealmFacebookUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.facebookIdIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$facebookId());
        builder.addString(columnInfo.nameIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.facebookCookieIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$facebookCookie());
        builder.addString(columnInfo.urlPictureIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$urlPicture());
        builder.addBoolean(columnInfo.isCurrentIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$isCurrent());
        builder.addString(columnInfo.preferencesIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$preferences());

        RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$favoriteList();
        if (favoriteListList != null) {
            // Collects managed favorites first, because addObjectList takes the finished list.
            RealmList<RealmFavorite> favoriteListRealmList = new RealmList<RealmFavorite>();
            for (int i = 0; i < favoriteListList.size(); i++) {
                RealmFavorite favoriteListItem = favoriteListList.get(i);
                RealmFavorite cachefavoriteList = (RealmFavorite) cache.get(favoriteListItem);
                if (cachefavoriteList != null) {
                    favoriteListRealmList.add(cachefavoriteList);
                } else {
                    favoriteListRealmList.add(io_friendly_realm_model_user_RealmFavoriteRealmProxy.copyOrUpdate(realm, (io.realm.RealmFavoriteColumnInfo) realm.getSchema().getColumnInfo(RealmFavorite.class), favoriteListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.favoriteListIndex, favoriteListRealmList);
        } else {
            // A null source list is stored as an empty list, so the row's old links are dropped.
            builder.addObjectList(columnInfo.favoriteListIndex, new RealmList<RealmFavorite>());
        }
        builder.addBoolean(columnInfo.favoriteInitializedIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) newObject).realmGet$favoriteInitialized());

        // Writes all values collected in the builder in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Writes object as a new row through native Table calls, without creating a proxy, and returns
     * its row index. An object already managed by a realm at the same path is not written again,
     * and its own index is returned. If a row with the same facebookId exists,
     * throwDuplicatePrimaryKeyException is called instead of creating a row.
     */
    public static long insert(Realm realm, RealmFacebookUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFacebookUser.class);
        long tableNativePtr = table.getNativePtr();
        RealmFacebookUserColumnInfo columnInfo = (RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class);
        long pkColumnIndex = columnInfo.facebookIdIndex;
        String primaryKeyValue = ((RealmFacebookUser) object).realmGet$facebookId();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Creates the row with its primary key set, so the key is never written separately.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Index cached before the list is walked, so a later lookup of this object in the same
        // call tree finds this row.
        cache.put(object, rowIndex);
        // Null strings are skipped: the row is new, so those cells keep what
        // createRowWithPrimaryKey left in them.
        String realmGet$name = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$facebookCookie = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookCookie();
        if (realmGet$facebookCookie != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, realmGet$facebookCookie, false);
        }
        String realmGet$urlPicture = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$urlPicture();
        if (realmGet$urlPicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, realmGet$urlPicture, false);
        }
        // Booleans have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$isCurrent(), false);
        String realmGet$preferences = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$preferences();
        if (realmGet$preferences != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preferencesIndex, rowIndex, realmGet$preferences, false);
        }

        RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteList();
        if (favoriteListList != null) {
            // Each favorite is appended by row index, taken from the cache or from
            // RealmFavorite.insert, which writes it first.
            OsList favoriteListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favoriteListIndex);
            for (RealmFavorite favoriteListItem : favoriteListList) {
                Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                if (cacheItemIndexfavoriteList == null) {
                    cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insert(realm, favoriteListItem, cache);
                }
                favoriteListOsList.addRow(cacheItemIndexfavoriteList);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteInitializedIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteInitialized(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in cache are skipped, managed objects of this realm
     * are only recorded in cache with their row index, and each other object gets a new row as in
     * the single-object insert, duplicate key check included.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFacebookUser.class);
        long tableNativePtr = table.getNativePtr();
        RealmFacebookUserColumnInfo columnInfo = (RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class);
        long pkColumnIndex = columnInfo.facebookIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Every element must be a RealmFacebookUser, or this cast throws ClassCastException.
            object = (RealmFacebookUser) objects.next();
            // Skipping cached objects means an object that appears twice, or was already written
            // through a link, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already stored in this realm: record its index so links from other objects
                    // can use it, and write nothing.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookId();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$facebookCookie = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookCookie();
                if (realmGet$facebookCookie != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, realmGet$facebookCookie, false);
                }
                String realmGet$urlPicture = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$urlPicture();
                if (realmGet$urlPicture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, realmGet$urlPicture, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$isCurrent(), false);
                String realmGet$preferences = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$preferences();
                if (realmGet$preferences != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.preferencesIndex, rowIndex, realmGet$preferences, false);
                }

                RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteList();
                if (favoriteListList != null) {
                    OsList favoriteListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favoriteListIndex);
                    for (RealmFavorite favoriteListItem : favoriteListList) {
                        Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                        if (cacheItemIndexfavoriteList == null) {
                            cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insert(realm, favoriteListItem, cache);
                        }
                        favoriteListOsList.addRow(cacheItemIndexfavoriteList);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteInitializedIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteInitialized(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same facebookId is reused and overwritten instead
     * of taking the duplicate key path. Because that row may hold old values, null strings are
     * written as explicit nulls here rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, RealmFacebookUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFacebookUser.class);
        long tableNativePtr = table.getNativePtr();
        RealmFacebookUserColumnInfo columnInfo = (RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class);
        long pkColumnIndex = columnInfo.facebookIdIndex;
        String primaryKeyValue = ((RealmFacebookUser) object).realmGet$facebookId();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the list is written, so items that lead back here get this row index.
        cache.put(object, rowIndex);
        String realmGet$name = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Clears any value the reused row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$facebookCookie = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookCookie();
        if (realmGet$facebookCookie != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, realmGet$facebookCookie, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, false);
        }
        String realmGet$urlPicture = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$urlPicture();
        if (realmGet$urlPicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, realmGet$urlPicture, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$isCurrent(), false);
        String realmGet$preferences = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$preferences();
        if (realmGet$preferences != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preferencesIndex, rowIndex, realmGet$preferences, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preferencesIndex, rowIndex, false);
        }

        // Link handling matches realmSet$favoriteList: with equal sizes, such as 4 stored and 4
        // new, positions 0 to 3 are overwritten. Any other size, or a null list, empties the list
        // and then appends, so a null list leaves it empty.
        OsList favoriteListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favoriteListIndex);
        RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteList();
        if (favoriteListList != null && favoriteListList.size() == favoriteListOsList.size()) {
            int objectCount = favoriteListList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmFavorite favoriteListItem = favoriteListList.get(i);
                Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                if (cacheItemIndexfavoriteList == null) {
                    // A favorite not yet written in this call tree is inserted or updated by its
                    // own class first, which returns its row index.
                    cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, favoriteListItem, cache);
                }
                favoriteListOsList.setRow(i, cacheItemIndexfavoriteList);
            }
        } else {
            favoriteListOsList.removeAll();
            if (favoriteListList != null) {
                for (RealmFavorite favoriteListItem : favoriteListList) {
                    Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                    if (cacheItemIndexfavoriteList == null) {
                        cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, favoriteListItem, cache);
                    }
                    favoriteListOsList.addRow(cacheItemIndexfavoriteList);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteInitializedIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteInitialized(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-realm shortcut as the batch
     * insert; each remaining object reuses or creates its row by key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFacebookUser.class);
        long tableNativePtr = table.getNativePtr();
        RealmFacebookUserColumnInfo columnInfo = (RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class);
        long pkColumnIndex = columnInfo.facebookIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Every element must be a RealmFacebookUser, or this cast throws ClassCastException.
            object = (RealmFacebookUser) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookId();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // No row with this key, so one is created; an existing row is reused without
                    // error.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Explicit null, because a reused row may still hold an old value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$facebookCookie = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$facebookCookie();
                if (realmGet$facebookCookie != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, realmGet$facebookCookie, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookCookieIndex, rowIndex, false);
                }
                String realmGet$urlPicture = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$urlPicture();
                if (realmGet$urlPicture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, realmGet$urlPicture, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlPictureIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCurrentIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$isCurrent(), false);
                String realmGet$preferences = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$preferences();
                if (realmGet$preferences != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.preferencesIndex, rowIndex, realmGet$preferences, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.preferencesIndex, rowIndex, false);
                }

                OsList favoriteListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.favoriteListIndex);
                RealmList<RealmFavorite> favoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteList();
                // Equal sizes overwrite links in place; otherwise the list is emptied and
                // refilled, or left empty when the object's list is null.
                if (favoriteListList != null && favoriteListList.size() == favoriteListOsList.size()) {
                    int objectCount = favoriteListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmFavorite favoriteListItem = favoriteListList.get(i);
                        Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                        if (cacheItemIndexfavoriteList == null) {
                            cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, favoriteListItem, cache);
                        }
                        favoriteListOsList.setRow(i, cacheItemIndexfavoriteList);
                    }
                } else {
                    favoriteListOsList.removeAll();
                    if (favoriteListList != null) {
                        for (RealmFavorite favoriteListItem : favoriteListList) {
                            Long cacheItemIndexfavoriteList = cache.get(favoriteListItem);
                            if (cacheItemIndexfavoriteList == null) {
                                cacheItemIndexfavoriteList = io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, favoriteListItem, cache);
                            }
                            favoriteListOsList.addRow(cacheItemIndexfavoriteList);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteInitializedIndex, rowIndex, ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) object).realmGet$favoriteInitialized(), false);
            }
        }
    }

    /**
     * Builds the column index table for this class from the given schema info.
     */
    public static RealmFacebookUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFacebookUserColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of realmObject whose favorites are copied down to maxDepth. cache
     * maps each managed object to its unmanaged copy and the smallest depth at which it was
     * filled, so shared references reuse one copy. Returns null for a null object or when
     * currentDepth is past maxDepth.
     */
    public static RealmFacebookUser createDetachedCopy(RealmFacebookUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmFacebookUser unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmFacebookUser();
            // Recorded before the fields are copied, so a reference back to realmObject met while
            // copying the list finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {

            // Already filled at this depth or a smaller one, so its list already reaches at least
            // as deep; reuse it unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmFacebookUser)cachedObject.object;
            }
            // Reached now at a smaller depth, for example first at 2 and now at 1: the same object
            // is filled again so its list can go one level deeper.
            unmanagedObject = (RealmFacebookUser)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$facebookId(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$facebookId());
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$name(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$name());
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$facebookCookie(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$facebookCookie());
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$urlPicture(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$urlPicture());
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$isCurrent(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$isCurrent());
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$preferences(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$preferences());
        // At the depth limit the list is set to null rather than empty. With maxDepth 1, the top
        // object at depth 0 copies its favorites at depth 1, while a RealmFacebookUser copied at
        // depth 1 gets a null list.
        if (currentDepth == maxDepth) {
            ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$favoriteList(null);
        } else {
            RealmList<RealmFavorite> managedfavoriteListList = ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$favoriteList();
            RealmList<RealmFavorite> unmanagedfavoriteListList = new RealmList<RealmFavorite>();
            ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$favoriteList(unmanagedfavoriteListList);
            // Favorites are one level deeper than their owner.
            int nextDepth = currentDepth + 1;
            int size = managedfavoriteListList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied through RealmFavorite's createDetachedCopy with the shared
                // cache, so an object reached through several lists maps to one copy.
                RealmFavorite item = io_friendly_realm_model_user_RealmFavoriteRealmProxy.createDetachedCopy(managedfavoriteListList.get(i), nextDepth, maxDepth, cache);
                unmanagedfavoriteListList.add(item);
            }
        }
        ((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) unmanagedObject).realmSet$favoriteInitialized(((io_friendly_realm_model_user_RealmFacebookUserRealmProxyInterface) realmObject).realmGet$favoriteInitialized());
        return unmanagedObject;
    }
}

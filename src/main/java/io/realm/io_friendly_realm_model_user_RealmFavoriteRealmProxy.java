/*
 * Gives managed RealmFavorite objects their database storage. Each accessor reads or writes the
 * row at the column index found in RealmFavoriteColumnInfo. The static methods cover the main ways
 * an object enters or leaves the database: JSON object, JSON stream, copy, bulk insert and
 * detached copy. RealmFavorite has no primary key, so every copy or insert makes a new row and the
 * update flags never match an existing one. A proxy gets its Realm and row from a thread-local
 * context, which createProxy must set before construction and clear after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.friendly.realm.model.user.RealmFavorite;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for RealmObject: RealmFavorite. The class has no primary key, so every copy or
 * insert makes a new row.
 */
public class io_friendly_realm_model_user_RealmFavoriteRealmProxy extends RealmFavorite
    implements
        RealmObjectProxy,
        io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface
{
    /**
     * Built once at class load and shared by every schema lookup.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private RealmFavoriteColumnInfo columnInfo;
    /**
     * Has no initializer on purpose: field initializers run after the super constructor, and an
     * initializer would wipe the state that realm$injectObjectContext has just set.
     */
    private ProxyState<RealmFavorite> proxyState;

    io_friendly_realm_model_user_RealmFavoriteRealmProxy()
    {
        // proxyState is already set here, because RealmFavorite's constructor called
        // realm$injectObjectContext; from now on the setters write through to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // Injects only once, so a second call cannot rebind the proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that createProxy filled just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmFavoriteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmFavorite>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    private String getString(long columnIndex)
    {
        // Checks the Realm instance is still usable before reading the row.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnIndex);
    }

    private void setString(long columnIndex, String value)
    {
        // While the proxy is still under construction, writes go straight to the table with the
        // default flag set. They are dropped completely when the context does not accept default
        // values, which keeps the row's stored values.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            // A null string is stored as null, because the three string columns are nullable in
            // the expected schema.
            if (value == null) {
                row$realm.getTable().setNull(columnIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnIndex, value);
        }
    }

    public String realmGet$url()
    {
        return getString(columnInfo.urlIndex);
    }

    public void realmSet$url(String value)
    {
        setString(columnInfo.urlIndex, value);
    }

    public String realmGet$title()
    {
        return getString(columnInfo.titleIndex);
    }

    public void realmSet$title(String value)
    {
        setString(columnInfo.titleIndex, value);
    }

    public String realmGet$imageUrl()
    {
        return getString(columnInfo.imageUrlIndex);
    }

    public void realmSet$imageUrl(String value)
    {
        setString(columnInfo.imageUrlIndex, value);
    }

    public int realmGet$order()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; values written through this class come from an int, so the cast
        // keeps them unchanged.
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.orderIndex);
    }

    public void realmSet$order(int value)
    {
        // Same construction rule as setString: writes are dropped when defaults are not accepted.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.orderIndex, row$realm.getIndex(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.orderIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return this.proxyState;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        ProxyState<?> other = ((io_friendly_realm_model_user_RealmFavoriteRealmProxy) o).proxyState;
        // Two proxies are equal when they point at the same row index of the same table in the
        // same Realm file. A plain RealmFavorite is a different class, so it is never equal to a
        // proxy.
        return proxyState.getRealm$realm().getPath().equals(other.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.getRow$realm().getIndex();
    }

    @Override
    public int hashCode()
    {
        // Uses exactly the three values that equals compares, so equal proxies always hash alike.
        return Objects.hash(proxyState.getRealm$realm().getPath(), proxyState.getRow$realm().getTable().getName(), proxyState.getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 4 persisted properties and 1 computed property, matching the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFavorite", 4, 1);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        // The last flag marks order as required, which is why the JSON loaders refuse null for it
        // but allow null for the strings.
        builder.addPersistedProperty("order", RealmFieldType.INTEGER, false, false, true);
        // users is computed from the favoriteList links of RealmFacebookUser rows and is never
        // stored in this table.
        builder.addComputedLinkProperty("users", "RealmFacebookUser", "favoriteList");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RealmFavoriteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFavoriteColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread-local context, constructs the proxy, then clears the context so a later
     * construction on this thread cannot pick up this row. Passing false means setter calls made
     * during construction leave the row untouched.
     */
    private static io_friendly_realm_model_user_RealmFavoriteRealmProxy createProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmFavorite.class), false, Collections.<String>emptyList());
        io_friendly_realm_model_user_RealmFavoriteRealmProxy obj = new io_friendly_realm_model_user_RealmFavoriteRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * update has no effect; without a primary key a new row is always created. Only the keys
     * present are written, and an absent key keeps the value the new row already has.
     */
    public static RealmFavorite createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true flag lets default values apply while the managed object is created.
        RealmFavorite result = realm.createObjectInternal(RealmFavorite.class, true, Collections.<String>emptyList());
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface objProxy = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) result;
        if (json.has("url")) {
            objProxy.realmSet$url(json.isNull("url") ? null : json.getString("url"));
        }
        if (json.has("title")) {
            objProxy.realmSet$title(json.isNull("title") ? null : json.getString("title"));
        }
        if (json.has("imageUrl")) {
            objProxy.realmSet$imageUrl(json.isNull("imageUrl") ? null : json.getString("imageUrl"));
        }
        if (json.has("order")) {
            // An explicit null for order throws, while a missing key leaves order as it was.
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            }
            objProxy.realmSet$order(json.getInt("order"));
        }
        return result;
    }

    /**
     * Consumes a JSON null token and returns null; any other token is read as a string.
     */
    private static String nextString(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            return reader.nextString();
        }
        reader.skipValue();
        return null;
    }

    @TargetApi(11)
    public static RealmFavorite createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds a plain unmanaged object first; it is not a proxy, so its setters only fill
        // fields until copyToRealm stores them.
        final RealmFavorite obj = new RealmFavorite();
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface objProxy = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("url")) {
                objProxy.realmSet$url(nextString(reader));
            } else if (name.equals("title")) {
                objProxy.realmSet$title(nextString(reader));
            } else if (name.equals("imageUrl")) {
                objProxy.realmSet$imageUrl(nextString(reader));
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before the exception, but the reader is left inside an
                    // unfinished object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                }
                objProxy.realmSet$order(reader.nextInt());
            } else {
                // Unknown keys are skipped, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm creates the managed row and returns the managed object, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by this same Realm file is returned as is. One from another file
     * on the same thread is copied into a new row, and one that belongs to another thread throws.
     */
    public static RealmFavorite copyOrUpdate(Realm realm, RealmFavoriteColumnInfo columnInfo, RealmFavorite object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps each source object to its copy for the duration of one copy operation, so
        // repeated references get one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFavorite) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RealmFavorite copy(Realm realm, RealmFavoriteColumnInfo columnInfo, RealmFavorite newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFavorite) cachedRealmObject;
        }
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface source = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) newObject;
        // maxColumnIndex sizes the builder; flags come straight from the caller.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RealmFavorite.class), columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.urlIndex, source.realmGet$url());
        builder.addString(columnInfo.titleIndex, source.realmGet$title());
        builder.addString(columnInfo.imageUrlIndex, source.realmGet$imageUrl());
        builder.addInteger(columnInfo.orderIndex, source.realmGet$order());
        // createNewObject writes the row in one step, and createProxy wraps it as a managed
        // object.
        io_friendly_realm_model_user_RealmFavoriteRealmProxy realmObjectCopy = createProxy(realm, builder.createNewObject());
        // Caching before returning lets later references to the same source reuse this copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static long insert(Realm realm, RealmFavorite object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file returns its own row index and is not
        // inserted again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFavorite.class);
        long tableNativePtr = table.getNativePtr();
        RealmFavoriteColumnInfo columnInfo = (RealmFavoriteColumnInfo) realm.getSchema().getColumnInfo(RealmFavorite.class);
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface source = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) object;
        // Creates an empty row, then writes each field through the native table pointer, which
        // avoids creating a proxy.
        long rowIndex = OsObject.createRow(table);
        // Records the source before the fields are written, so the iterator version can skip
        // duplicates.
        cache.put(object, rowIndex);
        // Null strings are not written, so those columns keep the new row's value.
        if (source.realmGet$url() != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, source.realmGet$url(), false);
        }
        if (source.realmGet$title() != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, source.realmGet$title(), false);
        }
        if (source.realmGet$imageUrl() != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, source.realmGet$imageUrl(), false);
        }
        // order is always written, since a primitive int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, source.realmGet$order(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            RealmFavorite object = (RealmFavorite) objects.next();
            // A list holding the same object twice inserts one row; the second occurrence is found
            // in the cache.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Without a primary key there is no row to update, so this inserts like insert.
     */
    public static long insertOrUpdate(Realm realm, RealmFavorite object, Map<RealmModel,Long> cache) {
        return insert(realm, object, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        insert(realm, objects, cache);
    }

    /**
     * Copies a managed object into a plain RealmFavorite. currentDepth counts link levels from the
     * starting object, and anything deeper than maxDepth gives null.
     */
    public static RealmFavorite createDetachedCopy(RealmFavorite realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, the starting object at depth 0 is copied, while a favorite
        // reached at depth 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmFavorite unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmFavorite();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or shallower is reused as it is. When the object
            // is reached again at a shallower depth, the same copy is refilled and its recorded
            // depth is lowered.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmFavorite) cachedObject.object;
            }
            unmanagedObject = (RealmFavorite) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface copy = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) unmanagedObject;
        final io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface source = (io_friendly_realm_model_user_RealmFavoriteRealmProxyInterface) realmObject;
        copy.realmSet$url(source.realmGet$url());
        copy.realmSet$title(source.realmGet$title());
        copy.realmSet$imageUrl(source.realmGet$imageUrl());
        // All four fields are plain values, so the copy holds no link to the managed row.
        copy.realmSet$order(source.realmGet$order());
        return unmanagedObject;
    }
}

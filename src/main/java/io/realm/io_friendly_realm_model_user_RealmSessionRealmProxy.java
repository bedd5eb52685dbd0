/*
 * Maps the RealmSession model onto a Realm table row whose string key id identifies the session
 * and whose userSession column links to one RealmFacebookUser row. Within this class, instances
 * are built through createProxy, which puts the realm, row and column info in the thread's object
 * context before construction and clears it after. Copying into a realm runs copyOrUpdate, then
 * copy or update. Bulk inserts run insertRow, JSON input goes through
 * createOrUpdateUsingJsonObject or createUsingJsonStream, and createDetachedCopy goes the other
 * way. Every path hands the linked user to the user proxy's matching method and shares one cache
 * map with it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmSession;
import io.realm.exceptions.RealmException;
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
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for RealmObject: RealmSession. id is the primary key; userSession is a single link
 * to a RealmFacebookUser row.
 */
public class io_friendly_realm_model_user_RealmSessionRealmProxy extends RealmSession
    implements
        RealmObjectProxy,
        io_friendly_realm_model_user_RealmSessionRealmProxyInterface
{
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller gets the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes of this class's table, filled from the thread's object context in
     * realm$injectObjectContext rather than in the constructor.
     */
    private RealmSessionColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. It stays null until
     * realm$injectObjectContext runs, and every accessor below reads through it.
     */
    private ProxyState<RealmSession> proxyState;

    /**
     * The setters check isUnderConstruction, so once this phase ends, realmSet$id throws and
     * realmSet$userSession no longer applies its default-value and exclude rules.
     */
    io_friendly_realm_model_user_RealmSessionRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // Returning when proxyState is already set turns a second call into a no-op, so the
        // context is read only once per instance.
        if (this.proxyState != null) {
            return;
        }
        // The context is the one createProxy fills just before construction, and its row and
        // column info stay with this object from then on.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public String realmGet$id()
    {
        // Every accessor validates the realm before it touches the row.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    public void realmSet$id(String value)
    {
        // During construction the assignment is ignored rather than written. Afterwards any call
        // throws once the validity check passes, which keeps the primary key fixed.
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public RealmFacebookUser realmGet$userSession()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        // A null link maps to null; otherwise the linked row index is wrapped as a
        // RealmFacebookUser of the same realm.
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.userSessionIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(RealmFacebookUser.class, this.proxyState.getRow$realm().getLink(columnInfo.userSessionIndex));
    }

    public void realmSet$userSession(RealmFacebookUser value)
    {
        if (this.proxyState.isUnderConstruction()) {
            // During construction a value is stored only when defaults are accepted and
            // userSession isn't excluded. createProxy passes false for defaults, and
            // createOrUpdateUsingJsonObject excludes the field when its JSON supplies one.
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("userSession")) {
                return;
            }
            // An unmanaged default is copied into the realm first, since the link can only point
            // at a stored row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        // Null clears the link and leaves the linked user row itself in place.
        if (value == null) {
            this.proxyState.getRow$realm().nullifyLink(columnInfo.userSessionIndex);
            return;
        }
        this.proxyState.checkValidObject(value);
        // The link stores only the target's row index, read from the target's own proxy state.
        this.proxyState.getRow$realm().setLink(columnInfo.userSessionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return this.proxyState;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality is by storage location: the same realm file path, the same table name and the
        // same row index, so two proxy instances for one row are equal. hashCode hashes the same
        // three values, which keeps the two methods consistent.
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        ProxyState<?> other = ((io_friendly_realm_model_user_RealmSessionRealmProxy) o).proxyState;
        return proxyState.getRealm$realm().getPath().equals(other.getRealm$realm().getPath())
                && proxyState.getRow$realm().getTable().getName().equals(other.getRow$realm().getTable().getName())
                && proxyState.getRow$realm().getIndex() == other.getRow$realm().getIndex();
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(proxyState.getRealm$realm().getPath(), proxyState.getRow$realm().getTable().getName(), proxyState.getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones. id is an indexed, nullable string primary
        // key, and userSession is an object link into the RealmFacebookUser table.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSession", 2, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedLinkProperty("userSession", RealmFieldType.OBJECT, "RealmFacebookUser");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RealmSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSessionColumnInfo(schemaInfo);
    }

    /**
     * Fills the thread's object context so that realm$injectObjectContext on the new instance
     * picks up this row, then clears it so a later construction on this thread can't reuse it.
     * Defaults are off and no fields are excluded.
     */
    private static io_friendly_realm_model_user_RealmSessionRealmProxy createProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmSession.class), false, Collections.<String>emptyList());
        io_friendly_realm_model_user_RealmSessionRealmProxy obj = new io_friendly_realm_model_user_RealmSessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    private static long findRow(Table table, long pkColumnIndex, String value) {
        // Returns the first row whose key matches, or -1 when none does, which every caller tests
        // for. A null key is searched with findFirstNull because the key column allows null.
        return value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
    }

    /**
     * Routes the linked user through the user proxy's copyOrUpdate with that table's column info.
     * It passes the same cache, so a user reached twice is copied once.
     */
    private static RealmFacebookUser copyUser(Realm realm, RealmFacebookUser user, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return io_friendly_realm_model_user_RealmFacebookUserRealmProxy.copyOrUpdate(realm, (io_friendly_realm_model_user_RealmFacebookUserRealmProxy.RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(RealmFacebookUser.class), user, update, cache, flags);
    }

    public static RealmSession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmSession result = null;
        // With update, an existing row holding the JSON's key is reused; a JSON null key looks up
        // the null-key row.
        if (update) {
            Table table = realm.getTable(RealmSession.class);
            RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
            long rowIndex = findRow(table, columnInfo.idIndex, json.isNull("id") ? null : json.getString("id"));
            if (rowIndex != -1L) {
                result = createProxy(realm, table.getUncheckedRow(rowIndex));
            }
        }
        if (result == null) {
            // A new row needs its key up front. An id that is present but null gives a null key,
            // while a missing id throws.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // Excluding userSession when the JSON carries it stops the construction-time default
            // from being written, since the JSON value is set just below.
            List<String> excludeFields = new ArrayList<String>(1);
            if (json.has("userSession")) {
                excludeFields.add("userSession");
            }
            result = realm.createObjectInternal(RealmSession.class, json.isNull("id") ? null : json.getString("id"), true, excludeFields);
        }
        // An absent userSession leaves the link untouched, and JSON null clears it. An object
        // value is built or updated by the user proxy with the same update flag. Example:
        // {"id":"s1","userSession":null} with update true and an existing s1 row keeps that row
        // and clears its link.
        if (json.has("userSession")) {
            if (json.isNull("userSession")) {
                ((io_friendly_realm_model_user_RealmSessionRealmProxyInterface) result).realmSet$userSession(null);
            } else {
                RealmFacebookUser userSessionObj = io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userSession"), update);
                ((io_friendly_realm_model_user_RealmSessionRealmProxyInterface) result).realmSet$userSession(userSessionObj);
            }
        }
        return result;
    }

    @TargetApi(11)
    public static RealmSession createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are read into an unmanaged object first because the key must be known before the
        // row can be created; unknown names are skipped.
        final RealmSession obj = new RealmSession();
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                hasId = true;
            } else if (name.equals("userSession")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userSession(io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createUsingJsonStream(realm, reader));
                } else {
                    reader.skipValue();
                    obj.realmSet$userSession(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check follows endObject, so the reader has already moved past this object even when
        // the key is missing.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm stores the whole unmanaged graph, the nested user included.
        return realm.copyToRealm(obj);
    }

    public static RealmSession copyOrUpdate(Realm realm, RealmSessionColumnInfo columnInfo, RealmSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object managed on another thread is rejected, and one managed by a realm at the same
        // path is returned as is. One from a realm at a different path falls through and is copied
        // like an unmanaged object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps each source object to its copy within this operation, so a graph that
        // reaches an object twice, or loops back to it, gets a single copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSession) cachedRealmObject;
        }
        // With update, a row with the same key is overwritten in place. The cache entry goes in
        // before update runs, so a link that leads back to this object resolves to the existing
        // row.
        if (update) {
            Table table = realm.getTable(RealmSession.class);
            long rowIndex = findRow(table, columnInfo.idIndex, object.realmGet$id());
            if (rowIndex != -1L) {
                io_friendly_realm_model_user_RealmSessionRealmProxy realmObject = createProxy(realm, table.getUncheckedRow(rowIndex));
                cache.put(object, realmObject);
                return update(realm, columnInfo, realmObject, object, cache, flags);
            }
        }
        // Otherwise a new row is created with this key.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RealmSession copy(Realm realm, RealmSessionColumnInfo columnInfo, RealmSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be called without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSession) cachedRealmObject;
        }
        // Only the key goes through the builder; the link is set afterwards, once the new row
        // exists and is in the cache.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RealmSession.class), columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        io_friendly_realm_model_user_RealmSessionRealmProxy realmObjectCopy = createProxy(realm, builder.createNewObject());
        // Caching before the link is copied means a user whose graph links back to this session
        // finds this copy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);
        RealmFacebookUser userSessionObj = newObject.realmGet$userSession();
        if (userSessionObj != null) {
            // Construction has finished by now, so the setter writes the link directly with no
            // default-value rules. update is passed on so an existing user row can be overwritten.
            realmObjectCopy.realmSet$userSession(copyUser(realm, userSessionObj, update, cache, flags));
        }
        return realmObjectCopy;
    }

    static RealmSession update(Realm realm, RealmSessionColumnInfo columnInfo, RealmSession realmObject, RealmSession newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every column is rewritten from newObject: id gets the same key that found the row, and
        // the link points to the copied or updated user or, for null, is cleared.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RealmSession.class), columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        RealmFacebookUser userSessionObj = newObject.realmGet$userSession();
        builder.addObject(columnInfo.userSessionIndex, userSessionObj == null ? null : copyUser(realm, userSessionObj, true, cache, flags));
        builder.updateExistingObject();
        // Returns the proxy passed in, whose row now holds the new column values.
        return realmObject;
    }

    private static long insertRow(Realm realm, RealmSession object, Map<RealmModel,Long> cache, boolean update) {
        // An object already managed in this realm file is not written again; its row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmSession.class);
        long tableNativePtr = table.getNativePtr();
        RealmSessionColumnInfo columnInfo = (RealmSessionColumnInfo) realm.getSchema().getColumnInfo(RealmSession.class);
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = findRow(table, columnInfo.idIndex, primaryKeyValue);
        // Example: inserting key "a" when a row for "a" already exists throws if update is false,
        // while insertOrUpdate reuses that row and rewrites its link.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, primaryKeyValue);
        } else if (!update) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the link is followed, so a user graph that refers back to this
        // session reuses this row index.
        cache.put(object, rowIndex);
        RealmFacebookUser userSessionObj = object.realmGet$userSession();
        if (userSessionObj != null) {
            // A user already written in this operation is linked by its cached row index;
            // otherwise it is inserted in the same mode as this session.
            Long cacheuserSession = cache.get(userSessionObj);
            if (cacheuserSession == null) {
                cacheuserSession = update
                        ? io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insertOrUpdate(realm, userSessionObj, cache)
                        : io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insert(realm, userSessionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userSessionIndex, rowIndex, cacheuserSession, false);
        } else if (update) {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userSessionIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Plain insert: a key that already has a row throws.
     */
    public static long insert(Realm realm, RealmSession object, Map<RealmModel,Long> cache) {
        return insertRow(realm, object, cache, false);
    }

    /**
     * Objects already in the cache, such as ones written as links of earlier elements, are
     * skipped. Every insertRow call adds to the same cache.
     */
    private static void insertRows(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache, boolean update) {
        while (objects.hasNext()) {
            RealmSession object = (RealmSession) objects.next();
            if (!cache.containsKey(object)) {
                insertRow(realm, object, cache, update);
            }
        }
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        insertRows(realm, objects, cache, false);
    }

    /**
     * Same path with update on, so a row that already holds the key is rewritten instead of
     * rejected.
     */
    public static long insertOrUpdate(Realm realm, RealmSession object, Map<RealmModel,Long> cache) {
        return insertRow(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        insertRows(realm, objects, cache, true);
    }

    public static RealmSession createDetachedCopy(RealmSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null link, the copy stops with null, which cuts the graph off at
        // that depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmSession unmanagedObject;
        // The cache records the shallowest depth at which each object was copied. Reached again at
        // the same or a deeper depth, the existing copy is returned; reached at a shallower one,
        // the same copy is refilled so its links can go further. Example: with maxDepth 1, a
        // session first met at depth 1 gets a null user, and meeting it later at depth 0 refills
        // it with a user copied at depth 1.
        if (cachedObject == null) {
            unmanagedObject = new RealmSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmSession) cachedObject.object;
            }
            unmanagedObject = (RealmSession) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Fields are set on the unmanaged object, and the user is copied one level deeper with the
        // same cache.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$userSession(io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createDetachedCopy(realmObject.realmGet$userSession(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
}

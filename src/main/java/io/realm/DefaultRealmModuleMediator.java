/*
 * Routes each per-model operation of this Realm mediator to the static methods of the proxy class
 * for one of three model classes, so callers that hold only a Class or an instance reach
 * type-specific schema, instance creation, copy, insert and JSON code. Methods given a Class call
 * checkClass first, while methods given an object take the proxy's superclass as the model class
 * when the instance is a RealmObjectProxy. Dispatch is an if/else chain on Class.equals that ends
 * in getMissingProxyClassException for any class not handled. copyOrUpdate reads its column info
 * back from realm.getSchema() instead of calling createColumnInfo itself.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator handles. It is wrapped as unmodifiable, so
     * callers of getModelClasses cannot add or remove entries.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 3 matches the number of classes added just below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(io.friendly.realm.model.user.RealmFavorite.class);
        modelClasses.add(io.friendly.realm.model.user.RealmSession.class);
        modelClasses.add(io.friendly.realm.model.user.RealmFacebookUser.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each model class maps to the schema its proxy expects. Because this is a HashMap,
        // callers must look entries up by class and not rely on iteration order.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        infoMap.put(io.friendly.realm.model.user.RealmFavorite.class, io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.friendly.realm.model.user.RealmSession.class, io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.friendly.realm.model.user.RealmFacebookUser.class, io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass from the base class runs before any branch is chosen. The else branch still
        // throws for a class that passes that check but has no branch here.
        checkClass(clazz);

        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            return io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            return io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            return io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Returns a bare literal with no package. For example, the RealmSession class yields
        // "RealmSession".
        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            return "RealmFavorite";
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            return "RealmSession";
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            return "RealmFacebookUser";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructors below take no arguments, so the realm, row, column info,
        // default-value flag and excluded fields are staged in this shared object context before
        // construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass, so the finally block below must clear it even
            // when checkClass or the missing-proxy exception throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
                return clazz.cast(new io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy());
            } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
                return clazz.cast(new io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy());
            } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
                return clazz.cast(new io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps values staged for this call from remaining in the context
            // for the next newInstance call, on both the normal and the exception path.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call, so no copy is made.
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }


    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The model class has already been resolved above. A managed instance's runtime class is
        // the proxy subclass, so its superclass is used, while an unmanaged object's own class is
        // used directly. For example, a RealmSessionRealmProxy instance resolves to RealmSession.
        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            io.friendly.realm.model.user.RealmFavorite realmObjectSource = (io.friendly.realm.model.user.RealmFavorite) obj;
            // Column info comes from the realm's schema for this class and is cast to the concrete
            // column-info type that the proxy's copyOrUpdate expects.
            final io.realm.RealmFavoriteColumnInfo columnInfo = (io.realm.RealmFavoriteColumnInfo) realm.getSchema().getColumnInfo(io.friendly.realm.model.user.RealmFavorite.class);
            // The update flag, cache and import flags are passed through unchanged. clazz.cast
            // then gives the result the caller's generic type.
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            io.friendly.realm.model.user.RealmSession realmObjectSource = (io.friendly.realm.model.user.RealmSession) obj;
            final io.realm.RealmSessionColumnInfo columnInfo = (io.realm.RealmSessionColumnInfo) realm.getSchema().getColumnInfo(io.friendly.realm.model.user.RealmSession.class);
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            io.friendly.realm.model.user.RealmFacebookUser realmObjectSource = (io.friendly.realm.model.user.RealmFacebookUser) obj;
            // Unlike the other two branches, this one uses a column-info type nested inside the
            // proxy class.
            final io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.RealmFacebookUserColumnInfo columnInfo = (io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.RealmFacebookUserColumnInfo) realm.getSchema().getColumnInfo(io.friendly.realm.model.user.RealmFacebookUser.class);
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.copyOrUpdate(realm, columnInfo, realmObjectSource, update, cache, flags));
        } else {
            // This method makes no checkClass call, so a class outside the three model classes
            // only fails here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Inserts a single object. The caller's cache map is handed to the proxy unchanged.
        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmFavorite) object, cache);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmSession) object, cache);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmFacebookUser) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by every insert in this call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips all work and returns without throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class is checked. It selects the proxy for the whole
            // collection, and the remaining elements reach that same proxy without a class check
            // in this method.
            if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
                io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmFavorite) object, cache);
            } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
                io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmSession) object, cache);
            } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
                io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insert(realm, (io.friendly.realm.model.user.RealmFacebookUser) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the proxy's iterator
            // overload receives only the rest. For example, with three objects the first is
            // inserted on its own and the other two go through the iterator.
            if(iterator.hasNext()) {
                if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
                    io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
                    io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
                    io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This else branch is reached only if the class differs from all three model
                    // classes, and the first-element dispatch above would already have thrown for
                    // such a class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The same routing as the single-object insert, but calling each proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmFavorite) object, cache);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmSession) object, cache);
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmFacebookUser) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As with insert, one cache sized to the collection is shared by the first element and the
        // iterator pass.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection makes no call. Otherwise the first element fixes the proxy used for
        // every remaining element.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
                io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmFavorite) object, cache);
            } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
                io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmSession) object, cache);
            } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
                io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insertOrUpdate(realm, (io.friendly.realm.model.user.RealmFacebookUser) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator already skips the first element, which was handled just above, so no
            // object is processed twice.
            if(iterator.hasNext()) {
                if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
                    io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
                    io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
                    io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The JSON object path: the update flag is forwarded, and the JSONException raised by the
        // proxy propagates to the caller.
        checkClass(clazz);

        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The stream path takes no update flag, and IOException from reading the stream propagates
        // to the caller.
        checkClass(clazz);

        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            return clazz.cast(io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The model class here is always the superclass, with no instanceof check. A proxy
        // instance therefore resolves to its model class, while an unmanaged model instance
        // resolves to its own parent class, matches no branch, and reaches the exception.
        if (clazz.equals(io.friendly.realm.model.user.RealmFavorite.class)) {
            // Copying starts at depth 0, and maxDepth limits how far the proxy follows links. The
            // cache map is passed to the proxy unchanged.
            return (E) clazz.cast(io.realm.io_friendly_realm_model_user_RealmFavoriteRealmProxy.createDetachedCopy((io.friendly.realm.model.user.RealmFavorite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmSession.class)) {
            return (E) clazz.cast(io.realm.io_friendly_realm_model_user_RealmSessionRealmProxy.createDetachedCopy((io.friendly.realm.model.user.RealmSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.friendly.realm.model.user.RealmFacebookUser.class)) {
            return (E) clazz.cast(io.realm.io_friendly_realm_model_user_RealmFacebookUserRealmProxy.createDetachedCopy((io.friendly.realm.model.user.RealmFacebookUser) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    static final class Property {
        final String name;
        final RealmFieldType type;
        final boolean primaryKey;
        final boolean required;
        final String linkedClassName;
        final String linkedFieldName;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName, String linkedFieldName) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
            this.linkedClassName = linkedClassName;
            this.linkedFieldName = linkedFieldName;
        }
    }

    private final String className;
    final List<Property> persisted = new ArrayList<>();
    final List<Property> computed = new ArrayList<>();

    private OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public long getMaxColumnIndex() {
        return persisted.size() - 1;
    }

    long getColumnIndex(String name) {
        for (int i = 0; i < persisted.size(); i++) {
            if (persisted.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    Property getComputedProperty(String name) {
        for (Property property : computed) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }

    public static final class Builder {
        private final OsObjectSchemaInfo info;

        /**
         * Both capacities are ignored here, where Realm uses them to size its native property
         * arrays.
         */
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(className);
        }

        /**
         * isIndexed is dropped here, while Realm would give the column a search index.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.persisted.add(new Property(name, type, isPrimaryKey, isRequired, null, null));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            info.persisted.add(new Property(name, type, false, false, linkedClassName, null));
            return this;
        }

        public Builder addComputedLinkProperty(String name, String targetClassName, String targetFieldName) {
            info.computed.add(new Property(name, RealmFieldType.LINKING_OBJECTS, false, false, targetClassName, targetFieldName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}

// Stand-in for the Realm library (in-memory).
package io.realm;

/**
 * Fewer types than Realm's enum, which also has FLOAT, DOUBLE, DATE and BINARY, among others.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    OBJECT,
    LIST,
    LINKING_OBJECTS
}

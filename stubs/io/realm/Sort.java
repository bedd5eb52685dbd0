// Stand-in for the Realm library (in-memory).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

// Stand-in for the Realm library (in-memory).
package io.realm.internal;

public interface ManagableObject {
    boolean isManaged();

    boolean isValid();
}

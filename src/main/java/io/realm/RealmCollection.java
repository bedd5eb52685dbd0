package io.realm;

import io.realm.internal.ManagableObject;

import java.util.Collection;
import java.util.Date;

import javax.annotation.Nullable;

/**
 * Defines an interface for Realm collections, which allow generic iteration, queries etc.
 *
 * @param <E> the model class or interface this collection contains.
 */
public interface RealmCollection<E> extends Collection<E>, ManagableObject {
    /**
     * Returns the average of a given field over all the elements in this collection.
     *
     * @param fieldName the name of the field whose average value should be calculated.
     * @return the average of the values found.
     */
    public double average(String fieldName);

    /**
     * Determines if this {@code RealmCollection} contains the provided object.
     *
     * @param o object to find.
     * @return {@code true} if the object belongs to this collection, {@code false} otherwise.
     */
    @Override
    boolean contains(@Nullable Object o);

    /**
     * Deletes all objects of this collection from the {@link Realm}.
     *
     * @return {@code true} if the objects were deleted, {@code false} otherwise.
     */
    public boolean deleteAllFromRealm();

    /**
     * Returns whether or not this collection has been loaded.
     *
     * @return {@code true} if the collection has been loaded, {@code false} if not.
     */
    boolean isLoaded();

    /**
     * Returns if this {@link RealmCollection} is managed or not.
     */
    @Override
    boolean isManaged();

    /**
     * Returns if the underlying collection this {@link RealmCollection} wraps is still valid.
     */
    @Override
    boolean isValid();

    /**
     * Loads this collection.
     *
     * @return {@code true} if the collection was loaded, {@code false} otherwise.
     */
    boolean load();

    /**
     * Finds the minimum value within this collection.
     *
     * @param fieldName the name of the field for which to determine the minimum value.
     * @return Number object corresponding to any Number field.
     */
    @Nullable
    Number min(String fieldName);

    /**
     * Returns the maximum value of a given field over all the elements in this collection.
     *
     * @param fieldName the name of the field for which to determine the maximum value.
     * @return Number object corresponding to any Number field.
     */
    @Nullable
    Number max(String fieldName);

    /**
     * Finds the maximum date value within this collection.
     *
     * @param fieldName the name of the field to check.
     * @return a {@link Date} corresponding to the latest date.
     */
    @Nullable
    Date maxDate(String fieldName);

    /**
     * Finds the minimum date value within this collection.
     *
     * @param fieldName the name of the field to check.
     * @return a {@link Date} corresponding to the oldest date.
     */
    @Nullable
    Date minDate(String fieldName);

    /**
     * Returns the sum of a given field over all the elements in this collection.
     *
     * @param fieldName the name of the field to sum up.
     * @return Number object corresponding to any Number field.
     */
    public Number sum(String fieldName);

    /**
     * Creates a {@link RealmQuery} over the objects in this collection.
     *
     * @return a {@link RealmQuery} over this collection.
     */
    RealmQuery<E> where();
}

package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the versioned-parcel readers and writers: the method and class caches that a parent
 * shares with its children, and the field operations each kind of parcel implements.
 */
public abstract class VersionedParcel {

    /**
     * Stored as given, not copied; ParcelWriter hands these same maps to every child, so anything
     * one parcel caches is seen by all.
     */
    public final ArrayMap<String, Method> firstMethodCache;
    public final ArrayMap<String, Method> secondMethodCache;
    public final ArrayMap<String, Class> classCache;

    public VersionedParcel(ArrayMap<String, Method> firstMethodCache,
                           ArrayMap<String, Method> secondMethodCache,
                           ArrayMap<String, Class> classCache) {
        this.firstMethodCache = firstMethodCache;
        this.secondMethodCache = secondMethodCache;
        this.classCache = classCache;
    }

    /** Closes the current field. */
    public abstract void closeField();

    /** Gives a child parcel that starts at the current position. */
    public abstract VersionedParcel createSubParcel();

    /** Moves to the field with this id, if there is one. */
    public abstract boolean readField(int fieldId);

    /** Starts the field with this id. */
    public abstract void setOutputField(int fieldId);
}

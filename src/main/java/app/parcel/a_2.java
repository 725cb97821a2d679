package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the versioned-parcel readers and writers: the method and class caches that a parent
 * shares with its children, and the field operations each kind of parcel implements.
 */
public abstract class a_2 {

    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a_2(ArrayMap<String, Method> a, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Closes the current field. */
    public abstract void a();

    /** Gives a child parcel that starts at the current position. */
    public abstract a_2 b();

    /** Moves to the field with this id, if there is one. */
    public abstract boolean h(int id);

    /** Starts the field with this id. */
    public abstract void l(int id);
}

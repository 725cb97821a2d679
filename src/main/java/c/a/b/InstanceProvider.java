package c.a.b;

/**
 * Returns the reference given at construction, including null, on every call.
 */
public final class InstanceProvider implements c.b.a.a_2, c.a.a_2 {

    public final Object instance;

    public InstanceProvider(Object instanceRef) {
        this.instance = instanceRef;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}

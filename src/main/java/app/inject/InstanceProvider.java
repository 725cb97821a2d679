/*
 * A Provider and Lazy that always returns the one object given at construction, null included.
 */
package app.inject;

import dagger.Lazy;

import javax.inject.Provider;

public final class InstanceProvider implements Provider, Lazy {

    public final Object instance;

    public InstanceProvider(Object instanceRef) {
        this.instance = instanceRef;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}

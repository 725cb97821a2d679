/*
 * Wraps a Provider so its value is computed once and then reused, serving both as a javax.inject
 * Provider and a dagger Lazy. The factory methods avoid wrapping twice. get() uses double-checked
 * locking on the volatile instance field, with UNINITIALIZED marking "not computed yet", and drops
 * the delegate after the first result.
 */
package app.inject;

import dagger.Lazy;

import javax.inject.Provider;

public final class CachingProvider<T> implements Provider<T>, Lazy<T> {

    /**
     * Sentinel that differs from every possible result, so even a null result counts as cached.
     */
    public static final Object UNINITIALIZED;
    public volatile Provider<T> delegate;
    public volatile Object instance;

    static {
        UNINITIALIZED = new Object();
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Lazy<T> lazy(P source) {
        // An existing Lazy is returned as is; null fails the instanceof test and is rejected by
        // the next check.
        if (source instanceof Lazy) {
            return (Lazy<T>) source;
        }
        if (source == null) {
            throw new NullPointerException();
        }
        return new CachingProvider<>(source);
    }

    public CachingProvider(Provider<T> source) {
        instance = CachingProvider.UNINITIALIZED;
        delegate = source;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P source) {
        // Only a CachingProvider is returned unchanged; any other Provider, even one that is Lazy,
        // gets wrapped.
        if (source instanceof CachingProvider) {
            return source;
        }
        return new CachingProvider<>(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = this.instance;
        if (result == CachingProvider.UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == CachingProvider.UNINITIALIZED) {
                    result = this.delegate.get();
                    // Re-reading after delegate.get() catches a re-entrant call on this thread
                    // (the monitor is reentrant) that already stored a value; a different value
                    // points to a dependency cycle.
                    Object current = this.instance;
                    if ((current != CachingProvider.UNINITIALIZED) && (current != result)) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Once the value is cached the delegate is released; later calls never reach
                    // it because instance is no longer the sentinel.
                    this.delegate = null;
                }
            }
        }

        return (T) result;
    }
}

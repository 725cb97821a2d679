/*
 * Stand-in for Realm's entry point. Realm is served, but its native core loads on Android devices
 * only, so this keeps just what the app sets at start: the context and the default configuration.
 */
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Unlike Realm, init sets no default configuration here.
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before setting a configuration.");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }
}

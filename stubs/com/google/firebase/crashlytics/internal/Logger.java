/*
 * Stand-in for Crashlytics' internal logger (Crashlytics is not served here): writes to the
 * Android log under Crashlytics' tag.
 */
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {

    public static final String TAG = "FirebaseCrashlytics";

    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        Log.d(TAG, text);
    }
}

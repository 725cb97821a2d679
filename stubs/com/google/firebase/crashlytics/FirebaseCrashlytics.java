/*
 * Stand-in for Firebase Crashlytics, which is not served here. Like Crashlytics' session log it
 * keeps each logged message with its time since start; nothing is sent anywhere.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final long startTime = System.currentTimeMillis();
    private final List<String> sessionLog = new ArrayList<>();

    /**
     * Unlike Crashlytics, needs no initialized FirebaseApp.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Adds the message to the session log as "milliseconds since start message". */
    public synchronized void log(String message) {
        sessionLog.add((System.currentTimeMillis() - startTime) + " " + message);
    }

    public synchronized List<String> getSessionLog() {
        return new ArrayList<>(sessionLog);
    }
}

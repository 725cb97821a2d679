package app.diagnostics;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

  @Override
  public void log(int priority, String tag, String message, Throwable t) {
    // Verbose and debug messages are dropped; every other priority is forwarded.
    if (priority == Log.VERBOSE || priority == Log.DEBUG) {
      return;
    }

    // Crashlytics keeps the message with its time since the session started.
    FirebaseCrashlytics.getInstance().log(message);
  }
}

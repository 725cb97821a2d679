package app.diagnostics;

import android.util.Log;

import e.e.b.h.d.j.f0;
import e.e.b.h.d.j.l_2;
import e.e.b.h.d.j.s;

public class CrashlyticsTree extends l.a.a_2.b_2 {

  @Override
  public void c(int priority, String tag, String message, Throwable t) {
    // Verbose and debug messages are dropped; every other priority is forwarded.
    if (priority == Log.VERBOSE || priority == Log.DEBUG) {
      return;
    }

    e.e.b.c_2 firebaseApp = e.e.b.c_2.b();
    firebaseApp.a();
    // Throws when the Crashlytics component is not registered, so logging before that component is
    // present fails.
    e.e.b.h.c_2 firebaseCrashlytics = firebaseApp.d.a(e.e.b.h.c_2.class);
    if (firebaseCrashlytics == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    f0 fa = firebaseCrashlytics.a;
    // The time is taken relative to fa.d before the message is queued on s.e_4.
    final long crashTime = System.currentTimeMillis() - fa.d;
    final s s = fa.g;
    s.e_4.b(new l_2(s, crashTime, message));
  }
}

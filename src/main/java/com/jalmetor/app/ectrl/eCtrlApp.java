package com.jalmetor.app.ectrl;

import android.app.Application;
import android.content.Context;

import app.diagnostics.b_2;
import e.e.a.b.c.o.o;
import e.g.a.i0.a_2;
import e.g.a.j0.m;
import e.g.a.u;
import e.g.a.w;
import e.g.a.z;

import g.a.q.d_2;
import g.b.c_2;
import g.b.e_2;

/**
 * Application entry point: sets up the database, diagnostics, the dependency component, logging
 * options and the RxJava error handler, in that order, before any activity runs.
 */
public class eCtrlApp extends Application {


    public z component;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code reached during the rest of onCreate can already use
        // getInstance().
        instance = this;

        //Initialize Realm

        c_2.g(this);
        e_2.a_2 configBuilder = new e_2.a_2(g.b.a_2.b);
        String realmFileName = getString(R.string.app_name) + ".realm";
        // The name comes from a string resource, so an empty app name would yield just ".realm";
        // this fails fast at startup instead.
        if (realmFileName == null || realmFileName.isEmpty()) {
            throw new IllegalArgumentException("A non-empty filename must be provided");
        }
        configBuilder.b = realmFileName;
        configBuilder.d = 2L;
        configBuilder.f = true;
        c_2.E(configBuilder.a());

        l.a.a_2.a(new b_2());

        // The component needs the application context, so it is built only after Realm and
        // diagnostics are ready; a null context stops startup here.
        u.a_2 componentBuilder = new u.a_2(null);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw null;
        }
        componentBuilder.a = applicationContext;
        component = new u(componentBuilder, null).M.get();


        //Initialize Logging.
        final w loggerOptions = new w(6, 2, null, Boolean.TRUE, null, null);
        e.g.a.j0.p.a_2 oldSetup = m.d;
        if (oldSetup == null) {
            throw null;
        }
        // Values left unset in the new options keep the current setup
        int logLevel = loggerOptions.a != null ? loggerOptions.a.intValue() : oldSetup.a;
        int macAddressLogSetting = loggerOptions.b != null ? loggerOptions.b.intValue() : oldSetup.b;
        int uuidLogSetting = loggerOptions.c != null ? loggerOptions.c.intValue() : oldSetup.c;
        boolean shouldLogAttributeValues = loggerOptions.d != null ? loggerOptions.d.booleanValue() : oldSetup.d;
        boolean shouldLogScannedPeripherals = loggerOptions.e_4 != null ? loggerOptions.e_4.booleanValue() : oldSetup.e_4;
        w.a_2 logger = loggerOptions.f == null ? oldSetup.f : loggerOptions.f;
        e.g.a.j0.p.a_2 newSetup = new e.g.a.j0.p.a_2(logLevel, macAddressLogSetting, uuidLogSetting,
                shouldLogAttributeValues, shouldLogScannedPeripherals, logger);
        m.a("Received new options (%s) and merged with old setup: %s. New setup: %s", loggerOptions, oldSetup, newSetup);
        // The merged setup replaces the old one only after it has been logged, so the log line
        // shows both.
        m.d = newSetup;

        o.f = eCtrlApp::handleUndeliverableException;
    }

    /**
     * Only a d_2 whose cause is an a_2 is logged and dropped; anything else is rethrown so real
     * errors still crash visibly.
     */
    public static void handleUndeliverableException(Throwable e) throws Exception {
        if (e instanceof d_2 && e.getCause() instanceof a_2) {
            l.a.a_2.d.a(new StringBuilder()
                    .append("Suppressed UndeliverableException: ")
                    .append(e.toString()).toString());
        } else {
            throw new RuntimeException("Unexpected Throwable in RxJavaPlugins error handler", e);
        }
    }


    // SINGLETON
    public static eCtrlApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized eCtrlApp getInstance(){
        return instance;
    }

    /**
     * Assumes the application context is an eCtrlApp; any other Application type throws
     * ClassCastException.
     */
    public static z getComponent(Context context) {
        return ((eCtrlApp) context.getApplicationContext()).component;
    }

}

package com.jalmetor.app.ectrl;

import android.app.Application;
import android.content.Context;

import app.diagnostics.CrashlyticsTree;
import com.polidea.rxandroidble2.LogConstants;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

/**
 * Application entry point: sets up the database, diagnostics, the BLE client, logging
 * options and the RxJava error handler, in that order, before any activity runs.
 */
public class eCtrlApp extends Application {


    public RxBleClient rxBleClient;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code reached during the rest of onCreate can already use
        // getInstance().
        instance = this;

        //Initialize Realm

        Realm.init(this);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        String realmFileName = getString(R.string.app_name) + ".realm";
        // The name comes from a string resource, so an empty app name would yield just ".realm";
        // this fails fast at startup instead.
        if (realmFileName == null || realmFileName.isEmpty()) {
            throw new IllegalArgumentException("A non-empty filename must be provided");
        }
        configBuilder.name(realmFileName);
        configBuilder.schemaVersion(2L);
        configBuilder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(configBuilder.build());

        Timber.plant(new CrashlyticsTree());

        // The BLE client needs the application context, so it is built only after Realm and
        // diagnostics are ready; a null context stops startup here.
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw null;
        }
        rxBleClient = RxBleClient.create(applicationContext);


        //Initialize Logging.
        final LogOptions loggerOptions = new LogOptions.Builder().setLogLevel(LogConstants.ERROR)
                .setMacAddressLogSetting(LogConstants.MAC_ADDRESS_FULL)
                .setShouldLogAttributeValues(Boolean.TRUE).build();
        // Values left unset in the new options keep the current setup
        RxBleClient.updateLogOptions(loggerOptions);

        RxJavaPlugins.setErrorHandler(eCtrlApp::handleUndeliverableException);
    }

    /**
     * Only an UndeliverableException whose cause is a BleException is logged and dropped; anything
     * else is rethrown so real errors still crash visibly.
     */
    public static void handleUndeliverableException(Throwable e) throws Exception {
        if (e instanceof UndeliverableException && e.getCause() instanceof BleException) {
            Timber.d("Suppressed UndeliverableException: " + e);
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
    public static RxBleClient getRxBleClient(Context context) {
        return ((eCtrlApp) context.getApplicationContext()).rxBleClient;
    }

}

/*
 * Checks app start under Robolectric: the application sets Realm's default configuration and
 * plants a Crashlytics Timber tree, and the splash screen opens the next screen after a delay.
 * launch() drives one splash through the main looper's clock and returns the Intent it started, so
 * each test can check which screen follows.
 */
package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.diagnostics.CrashlyticsTree;
import app.diagnostics.SettingsStore;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the manifest's launcher activity and returns the screen it opens 3 s later. */
    static Intent launch() {
        eCtrlApp app = (eCtrlApp) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        TextView version = splash.get().findViewById(R.id.txtVersion);
        assertEquals("Version 1.0", version.getText().toString());
        // At 2900 ms of idle time no screen must be started yet, so the delay is not shorter than
        // 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Another 100 ms reaches 3000 ms, when the splash must have finished and started its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startSetsUpTheAppAndTheSplashOpensTheIntroOnce() {
        eCtrlApp app = (eCtrlApp) RuntimeEnvironment.getApplication();
        assertEquals("eCtrl.realm", Realm.getDefaultConfiguration().getRealmFileName());
        assertEquals(2L, Realm.getDefaultConfiguration().getSchemaVersion());
        // The Crashlytics tree must be the last one planted in Timber's forest.
        assertTrue(Timber.forest().get(Timber.treeCount() - 1) instanceof CrashlyticsTree);

        // With no "introstatus" stored, the first launch opens the intro.
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
        SettingsStore settings = new SettingsStore(app);
        // Once "introstatus" is stored as true, the next launch skips the intro and opens
        // MainActivity.
        settings.editor.putBoolean("introstatus", true).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pressing back and destroying the splash, then idling the full 3000 ms, shows the pending
        // start is dropped rather than run late.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

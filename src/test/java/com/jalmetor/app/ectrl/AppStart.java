/*
 * Walks the app's launch path in Robolectric and prints what each screen shows. The launcher
 * intent opens the splash, the splash opens the intro, Skip opens the lift panel, and a floor
 * press must reach a local lift controller server. The base URL is written to settings before the
 * first activity starts, so the app's requests go to that server.
 */
package com.jalmetor.app.ectrl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.diagnostics.SettingsStore;

import java.time.Duration;

import liftcontroller.LiftControllerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a launcher would (README's start command): the manifest's
 * launcher activity with eCtrlApp, followed to the screen it opens, against the lift controller
 * stand-in on this machine. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (LiftControllerServer controller = new LiftControllerServer()) {
            new SettingsStore(RuntimeEnvironment.getApplication()).editor
                    .putString("baseUrl", controller.baseUrl()).commit();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.txtVersion)).getText());
            // Advancing the main looper's clock three seconds runs the splash's scheduled work,
            // after which the splash has started the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Opened: " + next.getComponent().getShortClassName());

            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
            System.out.println("Intro page " + intro.mViewPager.getCurrentItem() + " of "
                    + intro.mViewPager.getAdapter().getCount() + "; Skip pressed");
            intro.btnSkip.performClick();
            MainActivity panel = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(intro).getNextStartedActivity()).setup().get();
            System.out.println("Panel: " + panel.txtLiftName.getText() + "; floor 1 pressed");
            panel.imgFLoor1.performClick();
            // The request is sent off the main thread, so Await polls until the server has
            // recorded the call; leaving the try block closes the server.
            Await.until(() -> !controller.calls.isEmpty());
            System.out.println("Lift controller received lift=" + controller.calls.get(0).lift);
        }
    }
}

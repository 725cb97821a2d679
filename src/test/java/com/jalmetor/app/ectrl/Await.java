package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Waits for work that the app hands to other threads, running the main looper meanwhile. */
final class Await {

    static void until(Callable<Boolean> condition) throws Exception {
        // Ten-second limit; after it the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-thread callbacks while waiting, since the awaited work may post back to
            // it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Until no Dexter request runs: MainActivity starts one for the location on create. */
    static void dexterIdle() throws Exception {
        // Reads Dexter's private fields by name, so it depends on those names staying the same.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object dexter = instance.get(null);
        Field requesting = dexter.getClass().getDeclaredField("isRequestingPermission");
        requesting.setAccessible(true);
        until(() -> !((AtomicBoolean) requesting.get(dexter)).get());
    }

    /** Denies the permission that Dexter asks for from the activity, as the user would. */
    static void denyThroughDexter(Activity activity) throws Exception {
        // Dexter asks through its own activity, so wait for that activity to be started.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // A single-element result array, so only one requested permission is answered.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
    }
}

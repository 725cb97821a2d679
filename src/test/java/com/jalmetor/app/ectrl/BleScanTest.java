/*
 * Robolectric tests for the panel's BLE scan. Fake scan results are fed to the registered scanner
 * callback and the panel's view state is checked. The tests also cover starting and stopping the
 * scan over pause and resume, waiting for the location grant, and the scan-error toasts. A Timber
 * tree records the line the panel logs for each handled result, which tells the test when handling
 * is done.
 */
package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;
import android.view.View;

import app.diagnostics.ScanErrors;

import com.polidea.rxandroidble2.exceptions.BleScanException;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class BleScanTest {

    /**
     * Raw advertising bytes, parsed into the scan record of every fake result.
     */
    static final byte[] DEVAPP = {7, 9, 'D', 'e', 'v', 'a', 'p', 'p'};

    final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Written from the thread that handles scan results and read by the test thread, hence a
     * copy-on-write list.
     */
    final List<String> found = new CopyOnWriteArrayList<>();

    @Before
    public void recordFoundDevices() {
        // Other trees are removed so only this recorder sees the logs; the @After method removes
        // it again.
        Timber.uprootAll();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("My BLE Device MAC:ScanResult")) {
                    found.add(message);
                }
            }
        });
    }

    ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter.getBluetoothLeScanner());
    }

    @After
    public void uprootRecorder() {
        Timber.uprootAll();
    }

    /** Delivers a scan result and waits until the activity has handled it. */
    void see(String mac, int rssi) throws Exception {
        int before = found.size();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac),
                ScanRecord.parseFromBytes(DEVAPP), rssi, SystemClock.elapsedRealtimeNanos());
        // The first registered callback gets the result directly, and the wait ends once the panel
        // has logged it.
        scanner().getScanCallbacks().iterator().next()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        Await.until(() -> found.size() > before);
    }

    @Test
    public void scanTellsInsideFromOutsideAndFollowsTheLifecycle() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setEnabled(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity panel = controller.get();
        // The scan registers its callback asynchronously, so the test waits for it.
        Await.until(() -> !scanner().getScanCallbacks().isEmpty());

        // A strong reading from the first device puts the panel in its inside-lift state.
        see("D4:30:BE:FA:49:91", -40);
        assertEquals("Inside Lift", panel.floorIdText.getText().toString());
        assertEquals(View.VISIBLE, panel.llMainControl.getVisibility());
        assertEquals(View.GONE, panel.llOutSingle.getVisibility());

        // The second device, at the same strength, switches the panel to outside at floor 1 and
        // selects floor button 1.
        see("D4:BE:CD:A6:D7:3A", -40);
        assertEquals("Outside Lift: 1", panel.floorIdText.getText().toString());
        assertEquals(View.VISIBLE, panel.llOutSingle.getVisibility());
        assertEquals(View.GONE, panel.llMainControl.getVisibility());
        assertEquals(1, panel.selectedFloorButtonId);

        // Neither a weak reading of the first device nor an unknown device changes what is shown.
        see("D4:30:BE:FA:49:91", -70);
        see("00:11:22:33:44:55", -40);
        assertEquals("Outside Lift: 1", panel.floorIdText.getText().toString());
        assertEquals(1, panel.selectedFloorButtonId);

        // Pausing drops the scan subscription at once, while the callback is unregistered later;
        // resuming subscribes again.
        controller.pause();
        assertFalse(panel.hasScanSubscription());
        Await.until(() -> scanner().getScanCallbacks().isEmpty());
        controller.resume();
        assertTrue(panel.hasScanSubscription());
        Await.until(() -> !scanner().getScanCallbacks().isEmpty());
    }

    @Test
    public void withoutPermissionTheScanWaitsForTheGrant() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity panel = controller.get();
        Await.denyThroughDexter(panel);
        Await.until(() -> "Location permission is required".equals(ShadowToast.getTextOfLatestToast()));

        // After the denial no scan runs, and the panel has asked for exactly the client's
        // recommended scan permissions. Granting them and cycling pause and resume starts the
        // scan.
        assertFalse(panel.hasScanSubscription());
        assertArrayEquals(panel.rxBleClient.getRecommendedScanRuntimePermissions(),
                shadowOf(panel).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(panel.rxBleClient.getRecommendedScanRuntimePermissions());
        shadowOf(adapter).setEnabled(true);
        controller.pause().resume();
        assertTrue(panel.hasScanSubscription());
    }

    @Test
    public void scanErrorsShowTheirMessage() {
        // The activity is built without setup, so no lifecycle runs and no scan starts; it only
        // hosts the toasts.
        MainActivity panel = Robolectric.buildActivity(MainActivity.class).get();
        ScanErrors.showScanError(panel, new BleScanException(BleScanException.BLUETOOTH_DISABLED));
        assertEquals(app.getString(R.string.error_bluetooth_disabled), ShadowToast.getTextOfLatestToast());

        // The retry time is 30.5 s ahead; the extra 500 ms keeps the shown count at 30 even though
        // some time passes before the message is built.
        Date retry = new Date(System.currentTimeMillis() + 30_500);
        ScanErrors.showScanError(panel, new BleScanException(BleScanException.UNDOCUMENTED_SCAN_THROTTLE, retry));
        assertEquals(app.getString(R.string.error_undocumented_scan_throttle)
                + app.getString(R.string.error_undocumented_scan_throttle_retry, 30), ShadowToast.getTextOfLatestToast());

        // An unknown reason code falls through to the unknown-error message.
        panel.onBleScanError(new BleScanException(12345));
        assertEquals(app.getString(R.string.error_unknown_error), ShadowToast.getTextOfLatestToast());
    }
}

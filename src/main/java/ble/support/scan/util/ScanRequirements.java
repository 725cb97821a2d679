package ble.support.scan.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.polidea.rxandroidble2.RxBleClient;

/**
 * Asks for what a BLE scan needs before it can start.
 */
public final class ScanRequirements {

    /**
     * Asks the user for the runtime permissions that the client recommends for scanning; the
     * activity starts its scan on the next resume once they are granted.
     */
    public static void request(Activity activity, RxBleClient client) {
        // 101 comes back as requestCode in the activity's onRequestPermissionsResult, which must
        // check for that same value.
        ActivityCompat.requestPermissions(activity, client.getRecommendedScanRuntimePermissions(), 101);
    }
}

/*
 * Turns a BLE scan failure into a readable message, logs it with the exception and shows it as a
 * short toast. A static map links scan failure reason codes to string resources. The throttle
 * reason is handled on its own because its text includes a retry delay.
 */
package app.diagnostics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jalmetor.app.ectrl.R;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScanErrors {

    /** Message resources for scan failure reasons. */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, Integer> ERROR_MESSAGES = new HashMap<Integer, Integer>();
    static {
        // Keys are the reason codes returned by getReason(); the throttle code has no entry here.
        ERROR_MESSAGES.put(BleScanException.BLUETOOTH_NOT_AVAILABLE, R.string.error_bluetooth_not_available);
        ERROR_MESSAGES.put(BleScanException.BLUETOOTH_DISABLED, R.string.error_bluetooth_disabled);
        ERROR_MESSAGES.put(BleScanException.LOCATION_PERMISSION_MISSING, R.string.error_location_permission_missing);
        ERROR_MESSAGES.put(BleScanException.LOCATION_SERVICES_DISABLED, R.string.error_location_services_disabled);
        ERROR_MESSAGES.put(BleScanException.SCAN_FAILED_ALREADY_STARTED, R.string.error_scan_failed_already_started);
        ERROR_MESSAGES.put(BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, R.string.error_scan_failed_application_registration_failed);
        ERROR_MESSAGES.put(BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED, R.string.error_scan_failed_feature_unsupported);
        ERROR_MESSAGES.put(BleScanException.SCAN_FAILED_INTERNAL_ERROR, R.string.error_scan_failed_internal_error);
        ERROR_MESSAGES.put(BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES, R.string.error_scan_failed_out_of_hardware_resources);
        ERROR_MESSAGES.put(BleScanException.BLUETOOTH_CANNOT_START, R.string.error_bluetooth_cannot_start);
        ERROR_MESSAGES.put(BleScanException.UNKNOWN_ERROR_CODE, R.string.error_unknown_error);
    }

    /**
     * Unmapped reasons fall back to the generic unknown-error text, so a message is always shown.
     */
    public static void showScanError(Activity activity, BleScanException e) {
        int reason = e.getReason();
        String errorMessage;
        // undocumented scan throttle
        if (reason == BleScanException.UNDOCUMENTED_SCAN_THROTTLE) {
            StringBuilder sb = new StringBuilder(activity.getString(R.string.error_undocumented_scan_throttle));
            Date retryDate = e.getRetryDateSuggestion();
            if (retryDate != null) {
                // Seconds until the suggested retry, truncated: a retry date 30,500 ms away gives
                // 30, and a date already past gives a negative number.
                sb.append(String.format(Locale.getDefault(),
                        activity.getString(R.string.error_undocumented_scan_throttle_retry),
                        TimeUnit.MILLISECONDS.toSeconds(
                                retryDate.getTime() - System.currentTimeMillis())));
            }
            errorMessage = sb.toString();
        } else {
            Integer messageId = ERROR_MESSAGES.get(reason);
            // Reasons not in the map get a warning log and the generic unknown-error message.
            if (messageId == null) {
                Log.w("Scanning", String.format("No message found for reason=%d. Consider adding one.", reason));
                messageId = R.string.error_unknown_error;
            }
            errorMessage = activity.getString(messageId);
        }
        // The exception is attached to the log so its stack trace is kept; the toast shows only
        // the text.
        Log.w("Scanning", errorMessage, e);
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}

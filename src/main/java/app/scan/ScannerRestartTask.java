package app.scan;

import com.jalmetor.app.ectrl.BarcodeActivity;

public class ScannerRestartTask implements Runnable {
    @Override
    public void run() {
        // Points the scanner view back at this activity and resumes its preview.
        this.activity.scanner.resumeCameraPreview(this.activity);
    }

    public final BarcodeActivity activity;
    public ScannerRestartTask(BarcodeActivity activity) {
        this.activity = activity;
    }
}

package app.scan;

import com.jalmetor.app.ectrl.BarcodeActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerRestartTask implements Runnable {
    @Override
    public void run() {
        // Points the scanner view back at this activity and resumes its preview.
        ZXingScannerView s = this.activity.scanner;
        s.resumeCameraPreview(this.activity);
    }

    public final BarcodeActivity activity;
    public ScannerRestartTask(BarcodeActivity activity) {
        this.activity = activity;
    }
}

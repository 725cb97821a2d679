package app.scan;

import com.jalmetor.app.ectrl.BarcodeActivity;

import h.a.a.a.d_2;
import h.a.a.b.a_2;

public class ScannerRestartTask implements Runnable {
    @Override
    public void run() {
        // Points the scanner view back at this activity before calling f on its c field, which is
        // skipped when null.
        a_2 s = this.activity.scannerView;
        s.x = this.activity;
        d_2 s2 = s.c;
        if (s2 != null) {
            s2.f();
        }
    }

    public final BarcodeActivity activity;
    public ScannerRestartTask(BarcodeActivity activity) {
        this.activity = activity;
    }
}

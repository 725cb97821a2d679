package com.jalmetor.app.ectrl;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.scan.ScannerRestartTask;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Opens a camera for the scanner view on resume and releases it on pause.
 */
public class BarcodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public ViewGroup contentFrame;
    public ZXingScannerView scanner;
    public String resultText;

    @Override
    public void onPause() {
        super.onPause();
        // Stop the preview, release the camera and quit the camera thread
        scanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so results reach this activity.
        scanner.setResultHandler(this);
        scanner.setAspectTolerance(0.2f);
        // Use the first back-facing camera, otherwise the last camera found
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // With no cameras, -1 is passed on unchanged.
        int cameraId = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            cameraId = i;
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // Camera opening runs on the scanner's camera thread, off the main thread.
        scanner.startCamera(cameraId);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_barcode);
        contentFrame = findViewById(R.id.content_frame);
        scanner = new ZXingScannerView(this);
        // The scanner view is created in code and placed inside the layout's content frame.
        contentFrame.addView(scanner);

    }

    /**
     * Keeps and shows the decoded text; the scanner stops its preview after each result, so it is
     * resumed for the next code after a short delay.
     */
    @Override
    public void handleResult(Result rawResult) {
        resultText = rawResult.getText();
        Toast.makeText(this, resultText, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ScannerRestartTask(this), 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

package com.jalmetor.app.ectrl;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;

import b.b.k.e_2;

import h.a.a.a.c_2;
import h.a.a.a.d_2;

/**
 * Opens a camera for the scanner view on resume and releases it on pause.
 */
public class BarcodeActivity extends e_2 implements h.a.a.b.a_2.b_2 {

    public ViewGroup contentFrame;
    public h.a.a.b.a_2 scanner;
    public String resultText;

    @Override
    public void onPause() {
        super.onPause();
        // Stop the preview, release the camera and quit the camera thread
        h.a.a.a.a_2 scannerView = scanner;
        // Runs only while a camera is held. Preview state is cleared before the camera is
        // released.
        if (scannerView.b != null) {
            scannerView.c.g();
            d_2 preview = scannerView.c;
            preview.b = null;
            preview.h_4 = null;
            scannerView.b.a.release();
            scannerView.b = null;
        }
        HandlerThread cameraThread = scannerView.f;
        if (cameraThread != null) {
            cameraThread.quit();
            // Cleared so the next onResume creates a fresh thread.
            scannerView.f = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so results reach this activity.
        scanner.setResultHandler(this);
        scanner.setAspectTolerance(0.2f);
        h.a.a.a.a_2 scannerView = scanner;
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
        // Reuses the thread if a previous pause did not quit it.
        if (scannerView.f == null) {
            scannerView.f = new c_2(scannerView);
        }
        c_2 cameraThread = scannerView.f;
        // Camera opening runs on the camera thread's looper, off the main thread.
        new Handler(cameraThread.getLooper()).post(new h.a.a.a.b_2(cameraThread, cameraId));
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_barcode);
        contentFrame = findViewById(R.id.content_frame);
        scanner = new h.a.a.b.a_2(this);
        // The scanner view is created in code and placed inside the layout's content frame.
        contentFrame.addView(scanner);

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

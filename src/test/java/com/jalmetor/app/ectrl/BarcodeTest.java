/*
 * Robolectric tests for barcode scanning. They cover the panel's scan button, which asks for the
 * camera through Dexter and opens the scanner for a result, and the scanner screen itself, fed a
 * camera frame with a QR code drawn into it. Private scanner fields are read by reflection to
 * reach the camera and the preview, which the scanner sets up off the test thread.
 */
package com.jalmetor.app.ectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    /**
     * Location is granted so the panel's on-create Dexter request finishes without asking, and
     * Await.dexterIdle waits for it. That leaves the scan button's camera request as the only one.
     */
    static MainActivity panelWithCamera(boolean granted) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
        MainActivity panel = Robolectric.setupActivity(MainActivity.class);
        Await.dexterIdle();
        panel.fabBarcodeScan.performClick();
        return panel;
    }

    @Test
    public void scanButtonOpensTheScannerOnceTheCameraIsAllowed() throws Exception {
        MainActivity panel = panelWithCamera(true);
        Await.until(() -> shadowOf(panel).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(BarcodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        shadowOf(panel).clearNextStartedActivities();

        // With the camera denied, Dexter opens its own permission activity; refusing there must
        // show the camera-required toast.
        MainActivity denied = panelWithCamera(false);
        Await.denyThroughDexter(denied);
        Await.until(() -> "Camera Permission is required for scannng barcode".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads a private field declared on BarcodeScannerView, so the owner must be that view or a
     * subclass of it.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = BarcodeScannerView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aQrCodeInThePreviewIsShownAndThePreviewResumes() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera at index 0 gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<BarcodeActivity> controller = Robolectric.buildActivity(BarcodeActivity.class).setup();
        BarcodeActivity barcode = controller.get();
        Await.until(() -> field(barcode.scanner, "mPreview") != null);
        Object wrapper = field(barcode.scanner, "mCameraWrapper");
        Camera camera = (Camera) wrapper.getClass().getField("mCamera").get(wrapper);
        CameraPreview preview = (CameraPreview) field(barcode.scanner, "mPreview");
        // Robolectric has no real surface, so the surface callback and the preview start are
        // called directly.
        preview.surfaceCreated(((SurfaceView) preview).getHolder());
        preview.showCameraPreview();

        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // The framing rect is taken for both orientations and the code is sized to the smallest
        // side, so it fits whichever way the scanner turns the frame.
        Rect rect = barcode.scanner.getFramingRectInPreview(w, h);
        Rect turned = barcode.scanner.getFramingRectInPreview(h, w);
        int side = Math.min(Math.min(rect.width(), rect.height()), Math.min(turned.width(), turned.height()));
        BitMatrix code = new QRCodeWriter().encode("floor-3", BarcodeFormat.QR_CODE, side, side);
        // The frame uses a 4:2:0 YUV layout of w * h * 3 / 2 bytes: a white luma plane followed by
        // neutral chroma.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, 0, w * h, (byte) 0xFF);
        Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules are set in the luma plane, centred. For example, with w 640, h
                    // 480 and side 200, the code's top-left pixel is at row 140, column 220, which
                    // is index 140 * 640 + 220 = 89820.
                    frame[(h - side) / 2 * w + y * w + (w - side) / 2 + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("floor-3", barcode.resultText);
        assertEquals("floor-3", ShadowToast.getTextOfLatestToast());
        // After a result the preview is stopped, and it must be running again within two seconds
        // of looper time; pausing then releases the camera.
        assertFalse(shadowOf(camera).isPreviewing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(camera).isPreviewing());

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }
}

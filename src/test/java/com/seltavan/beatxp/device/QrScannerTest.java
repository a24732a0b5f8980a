/*
 * Drives the QR capture screen under Robolectric. startScanner sets the activity up, fires its
 * preview surface callbacks and takes its camera. frameShowing draws a QR code into a
 * preview-sized NV21 frame that the tests hand to the camera's preview callback. The two tests
 * check that a frame without a code leaves the screen open, and that a decoded code ends it with a
 * result whose extra key depends on the QRCodeScanScanType flag.
 */
package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qd.beatxp.zxinglibrary.android.BeatCaptureActivity;
import com.seltavan.beatxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The QR scanner decodes the code the camera preview shows. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    /** Opens the scanner with the caller's extra, lets its preview surface appear, returns the camera. */
    private static Camera startScanner(ActivityController<BeatCaptureActivity> controller) throws Exception {
        controller.setup();
        SurfaceView preview = controller.get().findViewById(R.id.preview_view);
        // The surface callbacks are called by hand, each with the view's own holder, so the
        // activity's surfaceCreated work runs before the camera is read.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the activity's private field named camera by reflection; renaming that field
        // breaks both tests here.
        return ReflectionHelpers.getField(controller.get(), "camera");
    }

    /** A preview frame (NV21: luminance plane, then chroma) showing text as a QR code. */
    static byte[] frameShowing(String text, Camera camera) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full luminance plane plus a half-size chroma plane, so a 640x480 preview
        // needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte, chroma included, starts at the same value; with a null text the frame
        // carries no code at all.
        Arrays.fill(frame, (byte) 0xC0);
        if (text != null) {
            // The code fills a centred square half the shorter side across: for 640x480 the side
            // is 240, left 200 and top 120.
            int side = Math.min(size.width, size.height) / 2;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only luminance bytes are written, row by row with a stride of width; set
                    // modules become 0x10 and clear ones 0xF0, so the code reads dark on light.
                    frame[(top + y) * size.width + left + x] = code.get(x, y) ? (byte) 0x10 : (byte) 0xF0;
                }
            }
        }
        return frame;
    }

    @Test
    public void bindScanReturnsTheWatchAddress() throws Exception {
        Intent intent = new Intent().putExtra("QRCodeScanScanType", true);
        ActivityController<BeatCaptureActivity> controller = Robolectric.buildActivity(BeatCaptureActivity.class, intent);
        Camera camera = startScanner(controller);
        assertTrue(shadowOf(camera).isPreviewing());

        // a frame without a code: the scanner waits for the next one
        shadowOf(camera).invokePreviewCallback(frameShowing(null, camera));
        assertFalse(controller.get().isFinishing());

        shadowOf(camera).invokePreviewCallback(frameShowing("C4:7F:0E:21:9A:35", camera));
        ShadowActivity activity = shadowOf(controller.get());
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, activity.getResultCode());
        assertEquals("C4:7F:0E:21:9A:35", activity.getResultIntent().getStringExtra("QRCodeScanBindBandKey"));
    }

    @Test
    public void friendScanReturnsTheCodeText() throws Exception {
        Intent intent = new Intent().putExtra("QRCodeScanScanType", false);
        ActivityController<BeatCaptureActivity> controller = Robolectric.buildActivity(BeatCaptureActivity.class, intent);
        Camera camera = startScanner(controller);
        shadowOf(camera).invokePreviewCallback(frameShowing("fuser-42", camera));

        assertEquals("fuser-42", shadowOf(controller.get()).getResultIntent().getStringExtra("codedContent"));
    }
}

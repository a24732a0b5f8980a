/*
 * Runs the camera only while the activity is resumed and its preview surface exists. The flag
 * hasSurface, set and cleared by the surface callbacks, decides whether onResume opens the camera
 * at once or waits for surfaceCreated. After the preview starts, exactly one frame is asked for at
 * a time. onPreviewFrame decodes it and either returns the text or asks for the next frame. The
 * viewfinder gets the preview size and the decoder's candidate points to draw.
 */
package com.qd.beatxp.zxinglibrary.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qd.beatxp.zxinglibrary.view.BeatViewfinderResultPointCallback;
import com.qd.beatxp.zxinglibrary.view.BeatViewfinderView;
import com.seltavan.beatxp.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner: decodes the camera's preview frames one at a time until one holds a QR code.
 * With extra QRCodeScanScanType true (binding a watch) the text goes back as QRCodeScanBindBandKey,
 * otherwise (a friend's code) as codedContent.
 */
public class BeatCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String SCAN_TYPE_KEY = "QRCodeScanScanType";
    public static final String BIND_CONTENT_KEY = "QRCodeScanBindBandKey";
    public static final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * Receives the preview size when the camera opens, and candidate points through the hint
     * callback.
     */
    private BeatViewfinderView viewfinderView;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean hasSurface;
    /**
     * Null whenever the camera is closed; openCamera and onPreviewFrame both test it.
     */
    private Camera camera;
    /**
     * One reader for all frames, with its hints set once in onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        viewfinderView = findViewById(R.id.viewfinder_view);
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        findViewById(R.id.back).setOnClickListener(v -> finish());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are searched for, and candidate points go to the viewfinder as they are
        // found.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new BeatViewfinderResultPointCallback(viewfinderView));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the preview needs the surface: open now if it exists, else once it is created
        if (hasSurface) {
            openCamera();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // The callback stays registered while the surface exists, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera() {
        // Both onResume and surfaceCreated can get here, so a second call must not reopen the
        // camera.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where it is listed; the list can be null.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The preview size is read after the parameters are applied; the viewfinder scales the
            // points by it.
            Camera.Size size = camera.getParameters().getPreviewSize();
            viewfinderView.setPreviewSize(size.width, size.height);
            // Only the displayed image turns to portrait. The frames stay in sensor orientation,
            // which is why the viewfinder swaps axes.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Delivers a single frame; onPreviewFrame asks again after each failed decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure to open or start the camera releases it, shows the camera-permission
            // message and leaves.
            closeCamera();
            Toast.makeText(getApplicationContext(), R.string.custom_permission_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Callbacks are cleared before stopping and releasing, and the field is nulled so
            // openCamera can open again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            handleDecode(result.getText());
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** The QR code in an NV21 preview frame (its luminance plane comes first), or null. */
    private Result decode(byte[] data, int width, int height) {
        // The whole frame is used, with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resets in every case, so no state from this frame carries into the next.
            reader.reset();
        }
    }

    private void handleDecode(String content) {
        Intent result = new Intent();
        // Without the extra, the default false sends the text back as a friend's code.
        if (getIntent().getBooleanExtra(SCAN_TYPE_KEY, false)) {
            result.putExtra(BIND_CONTENT_KEY, content);
        } else {
            result.putExtra(DECODED_CONTENT_KEY, content);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    /**
     * Size changes need nothing; the preview keeps its display.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is closed in onPause.
        hasSurface = false;
    }
}

/*
 * The camera and the surface arrive independently. onResume opens the camera and surfaceCreated
 * stores the holder, and whichever comes second starts the preview. onResume also registers the
 * watch callback and turns camera mode on, and onPause undoes both and releases the camera. A shot
 * goes from takePicture to the camera's JPEG callback, then to savePhoto on a worker thread, then
 * back to the UI thread, which clears mTaking and restarts the preview.
 */
package com.qd.beatxp.ute.camera;

import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.galtavex.camera.util.DoneHandler;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.ICallbackStatus;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.seltavan.beatxp.R;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.log.LogCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The remote camera: a preview of the back camera; the button on screen or the watch's shutter
 * key takes a photo, saved as a JPEG in DCIM/Camera. While the screen is in front the watch is in
 * camera mode, and its key arrives as ICallbackStatus.FINISH_CAMERA.
 */
public class BeatCameraActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Null while paused or when opening failed. takePicture and the save completion check this
     * before using it.
     */
    private Camera mCamera;
    /**
     * Null until surfaceCreated and again after surfaceDestroyed.
     */
    private SurfaceHolder mHolder;
    /**
     * Set by takePicture until the save completion or onPause clears it.
     */
    private boolean mTaking;
    private WriteCommandToBLE mWriteCommand;

    private final ICallback mCallback = new ICallback() {
        @Override
        public void OnResult(boolean isSuccess, int status) {
            // Only the camera key status is used, and isSuccess is not checked. The shot is moved
            // to the UI thread because it shares mCamera and mTaking with the screen.
            if (status == ICallbackStatus.FINISH_CAMERA) {
                runOnUiThread(BeatCameraActivity.this::takePicture);
            }
        }

        @Override
        public void OnResultSportsModes(boolean isSuccess, int status, int state, int sportsMode, SportsModesInfo info) {
        }

        @Override
        public void OnResultHeartRateHeadset(boolean isSuccess, int status, int state, int value, HeartRateHeadsetSportModeInfo info) {
        }

        @Override
        public void OnResultForBandLanguage(boolean isSuccess, int status) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_camera);
        mWriteCommand = WriteCommandToBLE.getInstance(this);
        findViewById(R.id.camera_back).setOnClickListener(this);
        findViewById(R.id.camera_shutter).setOnClickListener(this);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is busy or missing. The screen
            // then closes before registering anything with the watch.
            mCamera = Camera.open(0);
        } catch (RuntimeException e) {
            LogCamera.e("open camera failed: " + e);
            finish();
            return;
        }
        if (mHolder != null) {
            startPreview();
        }
        mWriteCommand.setICallback(mCallback);
        mWriteCommand.setCameraMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops the watch key from triggering shots while the screen is not
        // in front.
        mWriteCommand.removeICallback(mCallback);
        mWriteCommand.setCameraMode(false);
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Cleared so the shutter works after resume even if a save started before the pause has
        // not reported back yet.
        mTaking = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_back:
                finish();
                break;
            case R.id.camera_shutter:
                takePicture();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open but has nothing to draw on, so only the preview stops.
        mHolder = null;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    private void startPreview() {
        try {
            // Binding the preview to the surface can throw IOException. The error is logged and
            // the preview stays off.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            LogCamera.e("preview failed: " + e);
        }
    }

    /**
     * One photo at a time: a shutter press while the last one is being saved is ignored.
     */
    private void takePicture() {
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        // Only the JPEG callback is passed. The camera stops its preview after a shot, which is
        // why the done handler restarts it.
        mCamera.takePicture(null, null, (data, camera) -> savePhoto(data, () -> {
            mTaking = false;
            // onPause may have released the camera while the file was being written.
            if (mCamera != null) {
                mCamera.startPreview();
            }
        }));
    }

    /**
     * Writes the JPEG off the main thread, adds it to the gallery, and calls done on the main
     * thread.
     */
    private void savePhoto(byte[] data, DoneHandler done) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The name uses the time down to milliseconds, so quick back-to-back shots get different
        // files.
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        new Thread(() -> {
            boolean saved;
            // The mkdirs result is ignored. If the folder cannot be made, opening the stream
            // throws and the save counts as failed.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                saved = true;
            } catch (IOException e) {
                LogCamera.e("save photo failed: " + e);
                saved = false;
            }
            if (saved) {
                // Only a saved file is scanned, so the gallery lists the new photo.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
            }
            // The result is copied into a variable that is never reassigned, so the UI lambda can
            // capture it.
            boolean ok = saved;
            runOnUiThread(() -> {
                // The toast shows the file path when the save succeeded and the no-sdcard text
                // when it failed. done runs either way, so mTaking is always released.
                Toast.makeText(getApplicationContext(), ok ? file.getPath() : getString(R.string.find_no_sdcard), Toast.LENGTH_SHORT).show();
                done.onDone();
            });
        }).start();
    }
}

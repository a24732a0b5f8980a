/*
 * Opens the remote camera from the general settings screen and presses the shutter from the watch.
 * openCamera grants the permissions, follows the settings tap to the camera activity and fires the
 * fake surface's callbacks by hand so the preview starts. Photos are counted in the public
 * DCIM/Camera folder. Opening and pausing the camera each send a 0xAE packet, and two fast presses
 * must still save only one photo.
 */
package com.seltavan.beatxp.camera;

import static com.seltavan.beatxp.camera.CameraTestSupport.connectWatch;
import static com.seltavan.beatxp.camera.CameraTestSupport.idle;
import static com.seltavan.beatxp.camera.CameraTestSupport.last;
import static com.seltavan.beatxp.camera.CameraTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qd.beatxp.pedometer.GeneralSettingActivity;
import com.qd.beatxp.ute.camera.BeatCameraActivity;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The remote camera opened from the general settings, its shutter pressed on the watch. */
@RunWith(RobolectricTestRunner.class)
public class CameraShutterTest {

    private static File[] photos() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        // listFiles gives null when the folder does not exist yet, so an empty array lets length
        // checks work before the first photo.
        return files == null ? new File[0] : files;
    }

    private static ActivityController<BeatCameraActivity> openCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted ahead of time so the camera screen does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_take_picture).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<BeatCameraActivity> camera = Robolectric.buildActivity(BeatCameraActivity.class, intent).setup();
        SurfaceView preview = camera.get().findViewById(R.id.camera_preview);
        // The fake surface holder does not create a surface, so each registered callback gets
        // surfaceCreated by hand; this is what lets the activity start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        idle();
        return camera;
    }

    @Test
    public void watchShutterSavesAPhoto() throws Exception {
        WatchStandIn watch = connectWatch();
        ActivityController<BeatCameraActivity> camera = openCamera();
        // Reads the private mCamera by reflection to check that the preview is running.
        assertTrue(shadowOf((Camera) ReflectionHelpers.getField(camera.get(), "mCamera")).isPreviewing());
        assertArrayEquals(new byte[]{(byte) 0xAE, 1}, last(watch, 0xAE));

        watch.pressShutter();
        waitFor("the photo", () -> photos().length == 1);

        assertTrue(photos()[0].getName().endsWith(".jpg"));
        // The pause is followed by idle so that whatever it posts runs before the last 0xAE packet
        // is read.
        camera.pause();
        idle();
        assertArrayEquals(new byte[]{(byte) 0xAE, 0}, last(watch, 0xAE));
    }

    @Test
    public void aSecondPressWhileThePhotoIsSavedIsIgnored() throws Exception {
        WatchStandIn watch = connectWatch();
        openCamera();

        watch.pressShutter();
        watch.pressShutter();
        waitFor("the photo", () -> photos().length == 1);
        // Real time plus idle, so a second save that was already started would have had time to
        // show up before the count is checked.
        Thread.sleep(100);
        idle();

        assertEquals(1, photos().length);
    }
}

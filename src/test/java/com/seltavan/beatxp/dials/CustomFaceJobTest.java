/*
 * Tests the custom tab of the watch face screen against WatchFaceServer and a WatchStandIn. A
 * template zip of three PNGs is built in memory and served as template 7 for 240*240 faces, and
 * each test waits until it is stored and previewed. The first test picks a red photo through the
 * album dialog and the crop screen, picks a font colour and sends the face. It then decodes the
 * bytes the watch received, pixel by pixel, with rgb565. Native graphics mode gives bitmaps real
 * pixels, so setPixel, eraseColor and compress produce real PNG data. The screen is kept in a
 * field so tearDown can destroy it after either test.
 */
package com.seltavan.beatxp.dials;

import static com.seltavan.beatxp.dials.DialTestSupport.findText;
import static com.seltavan.beatxp.dials.DialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.WatchFaceServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The custom tab of the watch face screen downloads the watch's template, the user puts a
 * photo behind it and picks a font colour, and the face is sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFaceJobTest {
    /**
     * Side in pixels of the square template images and of the face the watch gets; a face is 5
     * header bytes plus 2 bytes per pixel.
     */
    private static final int SIZE = 240;
    private WatchFaceServer server;

    private ActivityController<OnlineDialActivity> screen;

    /** The screen's pages leave EventBus when it is destroyed. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        DialTestSupport.freshApp("com.yc.dizo.fragment.CustomNewWatchFragment", "com.yc.dizo.fragment.OnlineDialFragment");
        server = DialTestSupport.faceServer();
    }

    /**
     * Builds a 240 x 240 PNG that is either filled with one colour, or transparent except for a
     * white 40 x 20 block at x 100..139, y 40..59; the face pixel (120, 50) lies inside that
     * block.
     */
    private static byte[] png(int color, boolean elementOnly) {
        Bitmap b = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        if (elementOnly) {
            for (int x = 100; x < 140; x++) {
                for (int y = 40; y < 60; y++) {
                    b.setPixel(x, y, Color.WHITE); // the time, drawn white on transparent
                }
            }
        } else {
            // eraseColor fills every pixel with the given colour, alpha included.
            b.eraseColor(color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] template() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[] names = {"preview.png", "background.png", "element.png"};
            // Preview and background are solid blue; the element layer is the transparent image
            // with the white block.
            byte[][] files = {png(Color.BLUE, false), png(Color.BLUE, false), png(0, true)};
            // Each entry is written and closed before the next one. Closing the ZipOutputStream at
            // the end of the try block completes the archive, so the bytes are read only after it.
            for (int i = 0; i < 3; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(files[i]);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static int rgb565(byte[] face, int x, int y) {
        // Offset of pixel (x, y): 5 header bytes, then rows of SIZE pixels at two bytes each, high
        // byte first; for (120, 120) that is 5 + (120 * 240 + 120) * 2 = 57845.
        int i = 5 + (y * SIZE + x) * 2;
        return (face[i] & 0xff) << 8 | face[i + 1] & 0xff;
    }

    private static int rgb565(int color) {
        // Packs 8-bit channels into 5-6-5 bits by dropping the low bits: red (255, 0, 0) gives 31
        // << 11 = 0xF800, and white gives 0xFFFF.
        return (Color.red(color) >> 3) << 11 | (Color.green(color) >> 2) << 5 | Color.blue(color) >> 3;
    }

    @Test
    public void photoAndFontColourMakeTheFaceTheWatchGets() throws Exception {
        WatchStandIn watch = DialTestSupport.connectWatch();
        // The id 7 given here is the id the wait below looks up with isCustomDialExit("7").
        server.addTemplate(7, "240*240", template());
        Context context = RuntimeEnvironment.getApplication();
        // the device page opens the watch face screen with a plain Intent
        screen = Robolectric.buildActivity(OnlineDialActivity.class, new Intent(context, OnlineDialActivity.class)).setup();
        OnlineDialActivity activity = screen.get();
        ShadowActivity shadow = shadowOf(activity);
        ((TabLayout) activity.findViewById(R.id.main_tab)).getTabAt(1).select();
        // The custom tab is the tab at index 1, and its preview is the mergeBitmap image.
        ImageView preview = activity.findViewById(R.id.mergeBitmap);
        waitFor("the template downloaded", () -> UTESQLOperate.getInstance(context).isCustomDialExit("7")
                && preview.getDrawable() != null);

        // a red photo from the gallery, cropped on the crop screen
        File photo = new File(context.getCacheDir(), "photo.png");
        // Writes a 480 x 480 solid red PNG to the cache dir, which the pick result then points at
        // with a file URI.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap b = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.dial_select_pic).performClick();
        // The album entry of the picture dialog starts a pick for result, which the test answers
        // with the photo's URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pick result makes the screen start the crop screen for result, and that intent is
        // reused to build the crop screen.
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // findText finds the crop screen's button by the platform OK string; pressing it sets the
        // crop screen's result.
        findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick();
        // Keeps the current drawable, so the wait below can spot a new one by identity.
        Drawable shipped = preview.getDrawable();
        // Hands the crop screen's result code and intent back to the face screen, as if the crop
        // screen had returned.
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor("the photo in the preview", () -> preview.getDrawable() != shipped);

        GridView colours = activity.findViewById(R.id.xxListView);
        Drawable withPhoto = preview.getDrawable();
        // Clicks position 3 of the colour grid; the face check below expects dialFontColor3.
        colours.performItemClick(null, 3, 3);
        waitFor("the font colour in the preview", () -> preview.getDrawable() != withPhoto);
        activity.findViewById(R.id.syncWathch).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSync).performClick();

        waitFor("the face on the watch", () -> watch.dialFile() != null);
        byte[] face = watch.dialFile();
        // 5 + 240 * 240 * 2 = 115205 bytes.
        assertEquals(5 + SIZE * SIZE * 2, face.length);
        // Bytes 2 and 4 hold 240, which a Java byte reads as -16, hence the & 0xff on those two.
        assertEquals("round dial, 240 x 240", "2 0 240 0 240",
                face[0] + " " + face[1] + " " + (face[2] & 0xff) + " " + face[3] + " " + (face[4] & 0xff));
        // The middle pixel (120, 120) must be the photo's red in RGB565, 0xF800.
        assertEquals("the photo behind", rgb565(Color.RED), rgb565(face, SIZE / 2, SIZE / 2));
        // Pixel (120, 50) lies in the white block of the element layer, which must come out in the
        // picked colour.
        assertEquals("the time in the picked colour", rgb565(context.getColor(R.color.dialFontColor3)), rgb565(face, 120, 50));
        assertEquals("corners outside the round face", 0, rgb565(face, 0, 0));
        // A 0x9E command must also have reached the watch.
        assertNotNull(watch.received(0x9E));
    }

    @Test
    public void sendDialogClosedByATouchOutsideLeavesTheEventBus() throws Exception {
        DialTestSupport.connectWatch();
        server.addTemplate(7, "240*240", template());
        Context context = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(OnlineDialActivity.class, new Intent(context, OnlineDialActivity.class)).setup();
        OnlineDialActivity activity = screen.get();
        ((TabLayout) activity.findViewById(R.id.main_tab)).getTabAt(1).select();
        ImageView preview = activity.findViewById(R.id.mergeBitmap);
        waitFor("the template downloaded", () -> UTESQLOperate.getInstance(context).isCustomDialExit("7")
                && preview.getDrawable() != null);
        activity.findViewById(R.id.syncWathch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A touch with ACTION_OUTSIDE at (0, 0) is what a dialog receives for a tap outside its
        // window.
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Closing the dialog this way must also unregister the dialog itself from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(dialog));
    }
}

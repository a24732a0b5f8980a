/*
 * Covers WeChat Sport for a watch whose feature list reports it. The watch is connected through
 * BluetoothLeService before WechatActivity is built. The button opens CreateQRCodeActivity, which
 * asks the vendor server for a QR code, stores the code's URL in SPUtil and shows the code as a
 * bitmap. Saving writes a PNG file in the app's external pictures directory and shows a dialog
 * whose message starts with the success text.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.CreateQRCodeActivity;
import com.qd.beatxp.pedometer.WechatActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * WeChat Sport, for a watch that reports it: the watch's QR code comes from the server, is
 * shown and can be saved.
 */
@RunWith(RobolectricTestRunner.class)
// The gallery insert decodes the saved picture, which needs the native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WechatSportJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorApiServer vendor;

    @Before
    public void setUp() throws Exception {
        vendor = SocialTestSupport.vendor();
    }

    @Test
    public void qrCodeFromServerIsShownAndSaved() throws Exception {
        // a watch that reports WeChat Sport (sixth feature list, bit 6) is connected
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // 64 is 1 shifted left by 6, so only that bit is set in the sixth list.
        watch.features[5] = 64;
        Robolectric.setupService(BluetoothLeService.class);
        BLEServiceOperate.getInstance(app).getBleService().connect(watch.address, 20);
        // Running the main looper lets the connection complete before the screen reads the watch's
        // features.
        shadowOf(Looper.getMainLooper()).idle();
        WechatActivity wechat = Robolectric.buildActivity(WechatActivity.class,
                new Intent(app, WechatActivity.class)).setup().get();
        assertEquals(app.getString(R.string.wechat_sport_tip),
                ((TextView) wechat.findViewById(R.id.wechat_sport_tip)).getText().toString());
        wechat.findViewById(R.id.btn_wechat).performClick();
        Intent next = shadowOf(wechat).getNextStartedActivity();
        assertEquals(CreateQRCodeActivity.class.getName(), next.getComponent().getClassName());

        CreateQRCodeActivity qr = Robolectric.buildActivity(CreateQRCodeActivity.class, next).setup().get();
        ImageView code = qr.findViewById(R.id.qrCode);
        // The image becomes a BitmapDrawable only after the server's reply has been turned into a
        // code, so the test waits for it before counting requests.
        SocialTestSupport.waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, vendor.received("getqrcode").size());
        // The stored value must be the QR URL from the server's reply, checked by its prefix.
        assertTrue(SPUtil.getInstance().getQrcodeUrl().startsWith("http://we.qq.example/d/qr"));

        qr.findViewById(R.id.save_qrcode).performClick();
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "dizo_qrcode.png");
        // A non-empty file proves the bitmap was written, not just that a file was created.
        assertTrue(saved.length() > 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.auto_quit_message);
        assertNotNull(message);
        // The message is checked by its prefix, so text that follows the success string does not
        // matter.
        assertTrue(message.getText().toString().startsWith(app.getString(R.string.wechat_interface_save_qrcode_success)));
    }
}

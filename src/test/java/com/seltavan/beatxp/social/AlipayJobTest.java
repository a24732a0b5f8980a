/*
 * Checks that the Alipay button unlinks the watch and opens the installed app. The package manager
 * is primed with an installed package whose launcher activity answers MAIN with the LAUNCHER
 * category, so a launch intent for it can be resolved. The watch is connected through
 * BluetoothLeService before the screen is built. After the click, the disconnect must be flagged
 * as manual, GATT must be down and the started intent must name that launcher.
 */
package com.seltavan.beatxp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.qd.beatxp.pedometer.AliPayActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.column.GlobalVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Alipay on the watch: the app lets go of the watch's link and opens Alipay. */
@RunWith(RobolectricTestRunner.class)
public class AlipayJobTest {
    /**
     * One package name is shared by the installed package, the launcher component and the check of
     * the opened intent.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server returned by vendor() is not kept here; only its setup is needed.
        SocialTestSupport.vendor();
    }

    @Test
    public void openingAlipayDropsTheWatchLinkAndLaunchesIt() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = ALIPAY;
        packages.installPackage(alipay);
        ComponentName launcher = new ComponentName(ALIPAY, ALIPAY + ".Launcher");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this MAIN with LAUNCHER filter, the registered component would not be found as
        // the package's launcher.
        packages.addIntentFilterForActivity(launcher, filter);
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // The BLE service is created under Robolectric before BLEServiceOperate is asked for it.
        Robolectric.setupService(BluetoothLeService.class);
        BluetoothLeService ble = BLEServiceOperate.getInstance(app).getBleService();
        ble.connect(watch.address, 20);
        // Running the main looper lets the connection callbacks finish, so isGattConnected reads
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ble.isGattConnected());

        AliPayActivity screen = Robolectric.buildActivity(AliPayActivity.class,
                new Intent(app, AliPayActivity.class)).setup().get();
        screen.findViewById(R.id.bt_open_alipay).performClick();

        // The flag is checked alongside the dropped link, so the disconnect counts as one the app
        // asked for.
        assertTrue(GlobalVariable.isManualDisconnect);
        assertFalse(ble.isGattConnected());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(launcher, opened.getComponent());
    }
}

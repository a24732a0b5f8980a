/*
 * Grants the app notification access through the secure settings entry, opens the app-reminder
 * list, finds the WhatsApp row by its displayed name and taps its switch. The switch value is read
 * before the tap and asserted flipped afterwards, so the test holds whichever value SPUtil started
 * with.
 */
package com.seltavan.beatxp.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.AppRemindActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-reminder list stores a tapped app's switch (notification access granted). */
@RunWith(RobolectricTestRunner.class)
public class AppRemindJobTest {

    @Test
    public void tappingWhatsAppSwitchStoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.qd.beatxp.pedometer.remind.StatusbarMsgNotificationListener");
        boolean before = SPUtil.getInstance().getWhatsappRemindSwitch();

        AppRemindActivity activity = Robolectric.buildActivity(AppRemindActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Measured with both specs 0, which is UNSPECIFIED, and laid out at 1080 by 4000, so the
        // list binds enough rows for the WhatsApp one to be among its children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        String whatsApp = context.getString(R.string.settings_whatsapp_remind);
        View row = null;
        // Every child is assumed to have an ivAppName TextView; if several match, the last one
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (whatsApp.equals(((TextView) child.findViewById(R.id.ivAppName)).getText().toString())) {
                row = child;
            }
        }
        assertNotNull("WhatsApp row", row);
        row.findViewById(R.id.appSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(!before, SPUtil.getInstance().getWhatsappRemindSwitch());
    }
}

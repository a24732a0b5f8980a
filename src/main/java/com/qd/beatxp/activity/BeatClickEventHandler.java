/*
 * Helper for a FragmentActivity that launches screens, optionally only when a band is connected.
 * It maps BeatLaunchClass values to reminder activities and shows short auto-closing notices.
 * launchActivityNeedBle is the gate: it either starts the activity or shows notice type 1.
 */
package com.qd.beatxp.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.qd.beatxp.pedometer.AppRemindActivity;
import com.qd.beatxp.pedometer.CallRemindActivity;
import com.qd.beatxp.pedometer.SmsRemindActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BeatClickEventHandler {
    private FragmentActivity mContext;

    public BeatClickEventHandler(FragmentActivity context) {
        this.mContext = context;
    }

    public void launchActivityNeedBle(Class<?> clz) {
        // With the band disconnected, notice type 1 shows the connecting text when
        // CONNECTION_STATUS is 1, and the not-connected text for any other status.
        if (SPUtil.getInstance().getBleConnectStatus()) launchActivity(clz);
        else showAlphaDismissDialog(1);
    }

    public void launchActivity(Class<?> clz) {
        Intent intent = new Intent(mContext, clz);
        mContext.startActivity(intent);
    }

    public void finish() {
        mContext.finish();
    }

    /**
     * Only the call, SMS and app reminder entries map to classes; every other value returns null,
     * so callers must check the result before passing it to launchActivity.
     */
    public Class<?> getLaunchClass(BeatLaunchClass beatLaunchClass) {
        switch (beatLaunchClass) {
            case MINE_CALL_REMIND: return CallRemindActivity.class;
            case MINE_SMS_REMIND: return SmsRemindActivity.class;
            case MINE_APP_REMIND: return AppRemindActivity.class;
            default: return null;
        }
    }

    private void showAlphaDismissDialog(int i) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(mContext);
        // The 500 animation duration for type 28 is set before create(), while messages and icons
        // for every type are set after show().
        if (i == 28) builder.setAnimDuration(500);

        final CustomAutoQuitDialog alertDialog = builder.create();
        alertDialog.show();
        switch (i) {
            case 1:
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                // Type 28 shows only the check icon, with the message hidden.
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 31:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.unbundled_success));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 18:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_apps_installed));
                builder.setImageRes(R.drawable.icon_cha);
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 32:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                break;
            case 33:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bp_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                break;
        }
    }

}

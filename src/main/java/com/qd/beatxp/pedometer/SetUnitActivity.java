/*
 * Lets the user pick the metric or inch unit, saves the choice through SPUtil and mirrors it in
 * two check icons. onCreate wires the click listeners and shows the icon for the saved unit.
 * onClick updates the saved unit and the icons, then shows a short auto-closing dialog. It then
 * either sends the unit over BLE at once or, when GlobalVariable.SYNC_CLICK_ENABLE is false,
 * queues command index 18 through SyncParameterUtils for a later sync.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class SetUnitActivity extends BaseDrawsActivity implements View.OnClickListener{

    /**
     * Application context rather than the activity, passed to the BLE writer singleton and to the
     * sync queue.
     */
    private Context mContext;
    private WriteCommandToBLE mWriteCommand;

    private ImageView iv_metric_old,iv_inch;
    private RelativeLayout rl_metric,rl_inch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_unit);
        mContext = getApplicationContext();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);

        rl_metric = (RelativeLayout) findViewById(R.id.rl_metric);
        rl_inch = (RelativeLayout) findViewById(R.id.rl_inch);
        rl_metric.setOnClickListener(this);
        rl_inch.setOnClickListener(this);

        iv_metric_old = (ImageView) findViewById(R.id.iv_metric_old);
        iv_inch = (ImageView) findViewById(R.id.iv_inch);

        // The saved unit decides which icon shows, and exactly one of the two is visible; onClick
        // keeps the same rule.
        if (SPUtil.getInstance().isKmType()) {
            iv_metric_old.setVisibility(View.VISIBLE);
            iv_inch.setVisibility(View.GONE);
        } else {
            iv_metric_old.setVisibility(View.GONE);
            iv_inch.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_metric: {
                // The preference is written before anything is sent, and this row always sends the
                // fixed value 3 while the inch row sends 4.
                SPUtil.getInstance().setMetriceUnit(true);
                iv_metric_old.setVisibility(View.VISIBLE);
                iv_inch.setVisibility(View.GONE);

                showAlphaDismissDialog(28);
                // When sending is disabled, both rows queue the same index 18, so at that point
                // the chosen unit is held only in the saved preference.
                if(GlobalVariable.SYNC_CLICK_ENABLE){
                    mWriteCommand.sendUnitToBLE(3);
                }else {
                    // queue the unit command for the next sync
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(18);
                }
            }break;
            case R.id.rl_inch: {
                SPUtil.getInstance().setMetriceUnit(false);
                iv_metric_old.setVisibility(View.GONE);
                iv_inch.setVisibility(View.VISIBLE);

                showAlphaDismissDialog(28);
                if(GlobalVariable.SYNC_CLICK_ENABLE){
                    mWriteCommand.sendUnitToBLE(4);
                }else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(18);
                }
            }break;
            // The back icon closes the screen without touching the unit setting.
            case R.id.back: {
                finish();
            }break;
        }

    }

    /**
     * Builds and shows a CustomAutoQuitDialog whose look depends on step. This class only passes
     * 28, which gives a 500 ms animation, a hidden message and the check icon. The other cases
     * pick a text message, and case 1 picks it by whether CONNECTION_STATUS equals 1.
     */
    private void showAlphaDismissDialog(int step) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (step == 28) {
            builder.setAnimDuration(500);
        }
        CustomAutoQuitDialog dialog = builder.create();
        dialog.show();

        // This switch runs after create and show and sets values only on the builder.
        switch (step) {
            case 1: {
                String content = GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(content);
            }break;

            case 21: {
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
            }break;

            case 4: {
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
            }break;

            case 28: {
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
            }break;

            case 5: {
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
            }break;
        }
    }
}

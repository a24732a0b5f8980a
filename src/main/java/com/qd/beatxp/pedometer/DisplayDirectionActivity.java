/*
 * Lets the user choose vertical or horizontal screen orientation for the connected device. The
 * choice is kept in SPUtil as "01" for vertical or "02" for horizontal and restored into the two
 * checkboxes and highlight images when the screen opens. A tap on a row is acted on only while
 * SPUtil reports a BLE connection. It stores the code, updates the UI, then sends the command at
 * once or queues command index 26 when GlobalVariable.SYNC_CLICK_ENABLE is false. A check-mark
 * dialog confirms the change, while a disconnected tap shows a connection message and changes
 * nothing.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 该类只更新ui以及向设备发送数据
 */
public class DisplayDirectionActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_vertical, iv_horizontal;
    private CheckBox mCheckBox0, mCheckBox1;
    private Context mContext;
    private WriteCommandToBLE mWriteCommand;
    private RelativeLayout rl_mCheckBox0,  rl_mCheckBox1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_direction);
        mContext = getApplicationContext();
        // The application context is used for the BLE writer and the sync queue. Dialogs use the
        // activity instead.
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_vertical = findViewById(R.id.iv_vertical);
        iv_horizontal = findViewById(R.id.iv_horizontal);
        mCheckBox0 = findViewById(R.id.mCheckBox0);
        mCheckBox1 = findViewById(R.id.mCheckBox1);
        rl_mCheckBox0 = findViewById(R.id.rl_mCheckBox0);

        rl_mCheckBox1 = findViewById(R.id.rl_mCheckBox1);
        rl_mCheckBox0.setOnClickListener(this);

        rl_mCheckBox1.setOnClickListener(this);
        //获取本地的屏幕方向
        String hvScreen = SPUtil.getInstance().getHVScreen();
        // A stored value other than "01" or "02" matches neither branch, so both options are left
        // unchecked.
        if (hvScreen.equals("01")) {//竖屏
            setCheckedStatus(1);
        } else if (hvScreen.equals("02")) {//横屏
            setCheckedStatus(2);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_mCheckBox0://竖屏
                // The preference is written only while connected, so a choice made while
                // disconnected is never stored.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    SPUtil.getInstance().setHVScreen("01");
                    setCheckedStatus(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        // Argument 1 asks the device for vertical; the horizontal branch passes 2.
                        mWriteCommand.sendToControlHVScreen(1);
                    } else {
                        // The same index 26 is queued for both orientations. setHVScreen above has
                        // already stored the chosen direction before queuing.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(26);
                    }
                    // Code 28 confirms right after sending or queuing; it does not wait for a
                    // reply from the device.
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_mCheckBox1://横屏
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    SPUtil.getInstance().setHVScreen("02");
                    setCheckedStatus(2);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        mWriteCommand.sendToControlHVScreen(2);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(26);
                    }
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }


    /**
     * 更新UI
     */
    public void setCheckedStatus(int from) {
        // 1 selects vertical and 2 selects horizontal, keeping the checkboxes and the highlight
        // backgrounds in step so only one option looks selected. Any other value leaves the UI as
        // it was.
        switch (from) {
            case 1:
                mCheckBox0.setChecked(true);
                mCheckBox1.setChecked(false);
                iv_vertical.setBackgroundResource(R.drawable.display_direction_bg_selector);
                iv_horizontal.setBackgroundResource(R.color.transparent);
                break;
            case 2:
                mCheckBox0.setChecked(false);
                mCheckBox1.setChecked(true);
                iv_vertical.setBackgroundResource(R.color.transparent);
                iv_horizontal.setBackgroundResource(R.drawable.display_direction_bg_selector);
                break;
        }
    }

    /**
     * 本地toast提示
     */
    private void showAlphaDismissDialog(int index) {
        //自动退出的
        if (index == 28) {//用CustomAutoQuitDialog思路去实现没有文字只带图片的效果.
            // Code 28 is an image-only confirmation: a check icon with a 500 ms animation. The
            // duration is set before show, while the text is hidden after show.
            CustomAutoQuitDialog.Builder mCustomAutoQuitDialog2 = new CustomAutoQuitDialog.Builder(DisplayDirectionActivity.this);
            mCustomAutoQuitDialog2.setAnimDuration(500);//动画时长改成0.5s
            mCustomAutoQuitDialog2.create().show();
            mCustomAutoQuitDialog2.setMessageVisible(false);//设置不展示文案
            mCustomAutoQuitDialog2.setImageRes(R.drawable.icon_gou);//改变图片
        } else {
            CustomAutoQuitDialog.Builder mCustomAutoQuitDialog2 = new CustomAutoQuitDialog.Builder(DisplayDirectionActivity.this);
            mCustomAutoQuitDialog2.create().show();
            // Only code 1, the connection-state message, has a case here; any other code shows the
            // dialog with its default content.
            switch (index) {
                case 1:
                    // A CONNECTION_STATUS of 1 means a connection is in progress, so the
                    // "connecting" text is shown rather than "not connected".
                    mCustomAutoQuitDialog2.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ?
                            StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                    break;
            }
        }

    }


}

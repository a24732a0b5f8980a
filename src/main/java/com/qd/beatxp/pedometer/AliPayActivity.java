/*
 * Shows a screen with a help link and a button that hands the user over to the Alipay app. When
 * Alipay is installed, the button marks the coming Bluetooth disconnect as manual, disconnects the
 * device through the shared BLEServiceOperate, resets its GATT and launches Alipay in its own
 * task. onResume clears the manual-disconnect flag, so the mark only lasts while the user is away
 * from this screen.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.column.GlobalVariable;
import com.seltavan.beatxp.R;

public class AliPayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private ImageView alipay_tip;
    private Context mContext;
    private Button bt_open_alipay;
    /**
     * Shared BLE service wrapper, fetched once in onCreate and used to drop the device connection
     * before Alipay opens.
     */
    private BLEServiceOperate mBLEServiceOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_alipay);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        alipay_tip = (ImageView) findViewById(R.id.alipay_tip);
        alipay_tip.setOnClickListener(this);
        bt_open_alipay = (Button) findViewById(R.id.bt_open_alipay);
        bt_open_alipay.setOnClickListener(this);
        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.alipay_tip:
                startActivity(new Intent(this, ConnectHelp.class));
                break;
            case R.id.bt_open_alipay:
                Intent intent;
                if (isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
                    //支付宝已安装
                    //蓝牙断开连接,用户手动断开连接
                    GlobalVariable.isManualDisconnect = true;
                    mBLEServiceOperate.disConnect();
                    mBLEServiceOperate.getBleService().resetBluetoothGatt(19);
                    intent = new Intent();
                    intent = mContext.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                    // NEW_TASK is required because the launch goes through the application
                    // context, not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.startActivity(intent);
                } else {
                    // When Alipay is absent, only a toast is shown and the Bluetooth connection is
                    // left as it is.
                    Toast.makeText(this, R.string.alipay_is_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean isAppInstalled(Context mContext, String s) {
        PackageInfo pi;
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which yields
            // false.
            pi = mContext.getPackageManager().getPackageInfo(s, 0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
        }
        return pi != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, whether from Alipay or anywhere else, resets the flag, so
        // later disconnects are not treated as manual.
        GlobalVariable.isManualDisconnect = false;
    }
}

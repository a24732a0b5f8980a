/*
 * Exposes methods to JavaScript in a WebView page so the page can open native measurement screens,
 * show a body-target picker, or signal the host through a Handler. measureMethod acts only while a
 * band is connected, and it stores the chosen action before branching. For step and calorie
 * targets it shows a picker. Confirming the picker saves the values, notifies the host handler and
 * opens the matching web page, with account, device, target, unit and language in the query
 * string. callAndroid switches to the main thread before messaging the host.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.hjq.language.MultiLanguages;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.mood.FatigueDetailsActivity;
import com.qd.beatxp.pedometer.mood.PressureDetailsActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.dizo.datasource.DataStore;
import com.yc.dizo.datasource.GlobalMSG;
import com.yc.dizo.utils.LaunchUtils;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.SPUtil;

import java.util.Date;
import java.util.Locale;

/**
 * H5 与 Android 交互
 */
public class BeatAndroidInterface {

    private Context mContext;
    private WriteCommandToBLE mWriteCommandToBLE;
    private DataProcessing mDataProcessing;
    /**
     * Bound to the main looper in the constructor; callAndroid posts through it because
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread.
     */
    private final Handler deliver;
    /**
     * Holds the Handler passed in as the constructor's deliver parameter; both the picker's
     * confirm button and callAndroid send RECEIVE_WEB_CALLBACK_MSG to it.
     */
    private final Handler handler;
    private boolean isXueYang = false;

    public BeatAndroidInterface(Context c, Handler deliver) {
        this.deliver = new Handler(Looper.getMainLooper());
        this.mContext = c;
        this.handler=deliver;
        // Seeding time with the construction moment means a picker request arriving within the
        // throttle interval after creation is also ignored.
        date = new Date();
        time = TjqUtils.getTimestamp(date);
    }

    /**
     * Called from page script. Action 4 opens oxygen measurement, 7 pressure, 8 fatigue, 11 the
     * step-target picker (type 4) and 12 the calorie-target picker (type 5). Other values only
     * store the type, and nothing at all happens while no band is connected.
     */
    @JavascriptInterface
    public void measureMethod(final int action) {
        if (SPUtil.getInstance().getBleConnectStatus()) {
            SPUtil.getInstance().setType(action);
            String locale = Locale.getDefault().toString();
            String unitString = "";
            if (SPUtil.getInstance().isKmType()) {
                unitString = "true";
            } else {
                unitString = "false";
            }
            // True for any default locale whose string lacks "zh", for example "en_US".
            boolean boolLanguage = !locale.contains("zh");

            switch (action) {
                case 4:
                    mContext.startActivity(new Intent(mContext, BeatOxygenMeasurementActvity.class));
                    break;
                case 7:
                    mContext.startActivity(new Intent(mContext, PressureDetailsActivity.class));
                    break;
                case 8:
                    mContext.startActivity(new Intent(mContext, FatigueDetailsActivity.class));
                    break;
                case 11:
                    showBodyInformationSelectDialog(4, mContext, boolLanguage, unitString);
                    break;
                case 12:
                    showBodyInformationSelectDialog(5, mContext, boolLanguage, unitString);
                    break;
                default:
                    break;
            }
        }
    }

    private void isMeasure() {
        if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
            if (SPUtil.getInstance().getBleConnectStatus()) {
                WriteCommandToBLE.getInstance(mContext).queryOxygenTestStatus();
            }
        }
    }

    private void showBodyInformationSelectDialog(final int clickType, Context mContext, boolean boolLanguage, final String unitString) {
        final BodyInformationSelectDialog.Builder builders = new BodyInformationSelectDialog.Builder(mContext);
        // A one-element array lets the anonymous confirm listener append to the query string; it
        // starts as "?phone=" plus the login address and "&mac=" plus the last device address.
        final String[] params = {"?" + "phone=" + SPUtil.getInstance().getLoginEmailAddress() + "&mac=" + SPUtil.getInstance().getLastConnectDeviceAddress()};

        builders.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The host handler is messaged before the picker values are saved and before the
                // web page opens.
                handler.sendEmptyMessage(GlobalMSG.RECEIVE_WEB_CALLBACK_MSG);
                builders.saveData();
                String systemLanguage = MultiLanguages.getSystemLanguage().toString();
                GlobalVariable.IS_CHANGE_INFO = true;
                dialog.dismiss();
                // With a step target of 8000 and kilometre units,
                // "&targetSteps=8000&metric_inch=true&language=" plus the two-letter code is
                // appended and HOME_STEP_URL is opened. Any clickType other than 4 takes the
                // calorie branch.
                if (clickType == 4) {
                    params[0] += "&targetSteps=" + SPUtil.getInstance().getTodayStepsTarget() + "&metric_inch=" + unitString + "&language=" + TjqUtils.getLanguageTwo(systemLanguage);
                    LaunchUtils.launchWebActivity(mContext, DataStore.HOME_STEP_URL + params[0]);
                } else {
                    params[0] += "&targetCalors=" + SPUtil.getInstance().getTodayCaloriesTarget() + "&metric_inch=" + unitString + "&language=" + TjqUtils.getLanguageTwo(systemLanguage);
                    LaunchUtils.launchWebActivity(mContext, DataStore.HOME_KCAL_URL + params[0]);
                }
                LogHome.i("paramsparams:" + params + "\n二级页面语言:" + systemLanguage);
            }
        });
        builders.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Throttle: if the last show was at 5000 and now is 5600, then 5600 - 1000 = 4600 is below
        // 5000, so the method returns. The listeners above are already attached, but the dialog is
        // never created.
        if (TjqUtils.getTimestamp(new Date()) - 1000 < time) {
            LogHome.i("YC:弹窗间隔太短 （1s）");
            return;
        }
        // Both date and time are refreshed only when a dialog is actually shown, so ignored
        // requests don't extend the quiet period.
        time = TjqUtils.getTimestamp(date = new Date());
        builders.create().show();
        // The wheels for the given click type are set up after the dialog has been created and
        // shown.
        builders.initWheelWiew(clickType);// 初始化滑轮
    }


    private long time;
    private Date date;

    @JavascriptInterface
    public void callAndroid() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a host that passed no Handler to the constructor.
                if (handler == null) return;
                handler.sendEmptyMessage(GlobalMSG.RECEIVE_WEB_CALLBACK_MSG);
            }
        });
    }

    private void pressurefatigue(int type) {
        WriteCommandToBLE.getInstance(mContext).queryMoodPressureTestState();
    }

}

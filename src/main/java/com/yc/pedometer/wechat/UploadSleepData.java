package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 睡眠上传
 * @ClassName: UploadSleepData
 */
public class UploadSleepData extends Thread {
    private Context mContext;

    public UploadSleepData(Context context) {
        mContext = context;
    }

    private void UploadSleepDatas() {
        //上次保存的数据
        String spSleepData = SPUtil.getInstance().getUploadSleepData();
        String mSleepCurrentDayData = new SleepUpdateData(mContext).getSleepOneDayInfo();

        LogUpDownload.i("接口--睡眠=" + mSleepCurrentDayData);
        LogUpDownload.i("接口--睡眠--上次保存的数据=" + spSleepData);
        if (TextUtils.isEmpty(mSleepCurrentDayData)) {
            //数据为空，不上传
            new UploadRateData(mContext).start();
            return;
        }
        // A non-empty saved copy that matches today's data skips the post but still continues the
        // chain.
        if (!TextUtils.isEmpty(spSleepData) && mSleepCurrentDayData.equals(spSleepData)) {
            //数据一样，不上传
            LogUpDownload.i("接口--睡眠--数据一样，不上传");
            new UploadRateData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--睡眠--不一样，继续上传");
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(mSleepCurrentDayData));
        String returnData = HttpUtil.doPost("https://service.example/ci3/index.php/api/user/upload_sleep_data", params);
        LogUpDownload.i("接口--睡眠--returnData=" + returnData);
        // No reply, a non-positive flag or bad JSON stops here, and heart rate and later uploads
        // are not attempted.
        if (!TextUtils.isEmpty(returnData)) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // The chain continues before the saved values are written, so UploadRateData may
                // start while they are being stored.
                if (flag > 0) {//成功上传一次
                    //下一个接口
                    new UploadRateData(mContext).start();
                    if (flag == 1) {
                        String ret = jsonObject.getString("ret");
                        JSONObject retJson = new JSONObject(ret);
                        String lastdate = retJson.getString("lastdate");
                        //最新
                        SPUtil.getInstance().setUploadSleepDate(CalendarUtil.conversionDateFormat(lastdate));
                        // Recorded only on flag 1, so the next comparison is against what the
                        // server last accepted.
                        SPUtil.getInstance().setUploadSleepData(mSleepCurrentDayData);
                    }
                } else {
                    LogUpDownload.i("上传睡眠数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadSleepDatas();
    }
}

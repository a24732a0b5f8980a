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
 * @Description: 上传跑步数据
 * @ClassName: UploadRunStepData
 */
public class UploadRunStepData extends Thread {
    private Context mContext;

    public UploadRunStepData(Context context) {
        mContext = context;
    }

    private void UploadRunStepData() {
        //上次保存的数据
        String spRunStepData = SPUtil.getInstance().getUploadRunStepData();
        String mRunStepCurrentDayData = new StepUploadData(mContext).getRunStepOneDayInfo();
        LogUpDownload.i("接口--跑步=" + mRunStepCurrentDayData);
        LogUpDownload.i("接口--跑步--上次保存的数据=" + spRunStepData);
        if (TextUtils.isEmpty(mRunStepCurrentDayData)) {
            //数据为空，不上传,下一个接口
            new UploadRideData(mContext).start();
            return;
        }
        // An empty saved value never counts as a match, so the first run after install always
        // uploads.
        if (!TextUtils.isEmpty(spRunStepData) && mRunStepCurrentDayData.equals(spRunStepData)) {
            //数据一样，不上传,下一个接口
            LogUpDownload.i("接口--跑步--数据一样，不上传");
            new UploadRideData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--跑步--不一样，继续上传");
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(mRunStepCurrentDayData));
        String returnData = HttpUtil.doPost("https://service.example/ci3/index.php/api/user/upload_rstep_data", params);
        LogUpDownload.i("接口--跑步--returnData=" + returnData);
        // An empty reply, a failure flag or unparseable JSON stops the chain here, and later
        // uploads do not run.
        if (!TextUtils.isEmpty(returnData)) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // Any positive flag moves the chain on, but only flag 1 records the sent data;
                // other positive values let the same data be sent again next time.
                if (flag > 0) {//成功上传一次
                    //下一个接口
                    new UploadRideData(mContext).start();
                    if (flag == 1) {
                        String ret = jsonObject.getString("ret");
                        JSONObject retJson = new JSONObject(ret);
                        String lastdate = retJson.getString("lastdate");
                        //最新
                        SPUtil.getInstance().setUploadRunStepDate(CalendarUtil.conversionDateFormat(lastdate));
                        // Saved only after the server confirms, so a failed or unparsed reply
                        // leaves the old value and the next run retries.
                        SPUtil.getInstance().setUploadRunStepData(mRunStepCurrentDayData);
                    }
                } else {
                    LogUpDownload.i("上传跑步数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadRunStepData();
    }
}

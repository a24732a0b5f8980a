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
 * @Description: 步数上传
 * @ClassName: UploadStepData
 */
public class UploadStepData extends Thread {
    private Context mContext;

    public UploadStepData(Context context) {
        mContext = context;
    }

    private void UploadStepDatas() {
        // A login status of -1 ends the whole chain here, so no later upload runs.
        if (SPUtil.getInstance().getLoginStatus() == -1) {
            LogUpDownload.i("未登录 不上传数据");
            return;
        }
        //上次保存的数据
        String spStepData = SPUtil.getInstance().getUploadStepData();
        String mStepCurrentDayData = new StepUploadData(mContext).getStepOneDayInfo();
        LogUpDownload.i("接口--计步=" + mStepCurrentDayData);
        LogUpDownload.i("接口--计步--上次保存的数据=" + spStepData);
        if (TextUtils.isEmpty(mStepCurrentDayData)) {
            //数据为空，不上传
            new UploadSleepData(mContext).start();
            return;
        }
        // Unchanged data skips the network call but still moves on to sleep.
        if (!TextUtils.isEmpty(spStepData) && mStepCurrentDayData.equals(spStepData)) {
            //数据一样，不上传
            LogUpDownload.i("接口--计步--数据一样，不上传");
            new UploadSleepData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--计步--不一样，继续上传");
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(mStepCurrentDayData));
        String returnData = HttpUtil.doPost("https://service.example/ci3/index.php/api/user/upload_steps_data", params);
        LogUpDownload.i("接口--计步--returnData =" + returnData);
        // A blank reply, a failure flag or a parse error stops the chain before sleep.
        if (!TextUtils.isEmpty(returnData)) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                if (flag > 0) {//成功上传一次
                    //下一个接口
                    new UploadSleepData(mContext).start();
                    // Values above 1 count as success for the chain but do not update the saved
                    // date or data.
                    if (flag == 1) {
                        String ret = jsonObject.getString("ret");
                        JSONObject retJson = new JSONObject(ret);
                        String lastdate = retJson.getString("lastdate");
                        //最新
                        SPUtil.getInstance().setUploadStepDate(CalendarUtil.conversionDateFormat(lastdate));
                        // Written after the date, from the same confirmed reply, so both refer to
                        // one upload.
                        SPUtil.getInstance().setUploadStepData(mStepCurrentDayData);
                    }
                } else {
                    LogUpDownload.i("上传步行数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadStepDatas();
    }
}

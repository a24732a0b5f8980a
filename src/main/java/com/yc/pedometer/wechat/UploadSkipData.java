package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:上传跳绳数据
 * @ClassName: UploadSkipData
 */
public class UploadSkipData extends Thread {
    private Context mContext;

    public UploadSkipData(Context context) {
        mContext = context;
    }

    private void UploadSkipData() {
        //跳绳功能
        if (!GetFunctionList.isSupportFunction(16384)) {
            LogUpDownload.i("接口--跳绳--不支持跳绳，下一个接口");
            new UploadMultipleSportsData(mContext).start();
            return;
        }
        //上次保存的数据
        String spRunStepData = SPUtil.getInstance().getUploadSkipData();
        String mRunStepCurrentDayData = new StepUploadData(mContext).getSkipOneDayInfo();
        LogUpDownload.i("接口--跳绳=" + mRunStepCurrentDayData);
        LogUpDownload.i("接口--跳绳--上次保存的数据=" + spRunStepData);
        if (TextUtils.isEmpty(mRunStepCurrentDayData)) {
            //数据为空，不上传,下一个接口
            new UploadMultipleSportsData(mContext).start();
            return;
        }
        // Compares the exact string with the last confirmed upload; any change in formatting
        // counts as new data.
        if (!TextUtils.isEmpty(spRunStepData) && mRunStepCurrentDayData.equals(spRunStepData)) {
            //数据一样，不上传,下一个接口
            LogUpDownload.i("接口--跳绳--数据一样，不上传");
            new UploadMultipleSportsData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--跳绳--不一样，继续上传");
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(mRunStepCurrentDayData));
        String returnData = HttpUtil.doPost("https://service.example/ci3/index.php/api/user/upload_jump_data", params);
        LogUpDownload.i("接口--跳绳--returnData=" + returnData);
        // A blank reply, a failure flag or a JSONException ends the chain without starting
        // UploadMultipleSportsData.
        if (!TextUtils.isEmpty(returnData)) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                if (flag > 0) {//成功上传一次
                    //下一个接口
                    new UploadMultipleSportsData(mContext).start();
                    // Only flag 1 stores the date and data; other positive flags continue the
                    // chain without updating the saved copy.
                    if (flag == 1) {
                        String ret = jsonObject.getString("ret");
                        JSONObject retJson = new JSONObject(ret);
                        String lastdate = retJson.getString("lastdate");
                        //最新
                        SPUtil.getInstance().setUploadSkipDate(CalendarUtil.conversionDateFormat(lastdate));
                        SPUtil.getInstance().setUploadSkipData(mRunStepCurrentDayData);
                    }
                } else {
                    LogUpDownload.i("上传跳绳数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadSkipData();
    }
}

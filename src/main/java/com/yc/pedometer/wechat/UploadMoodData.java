/*
 * Uploads the day's mood and stress record as one step in a chain of upload threads. It checks
 * device support, builds the payload, skips the upload when the payload matches the last one sent,
 * and otherwise posts it RSA-encrypted. Every path that carries on starts UploadBallSportData, so
 * the steps run one after another on fresh threads. A reply with flag 1 stores the server's last
 * date and the sent payload in SPUtil for the next comparison.
 */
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
 * Runs once per instance. start() sends the one upload pass onto its own thread, so the blocking
 * HTTP call never runs on the caller's thread.
 */
public class UploadMoodData extends Thread{

    private Context mContext;

    public UploadMoodData(Context context) {
        this.mContext = context;
    }

    private void UploadMoodDatas(){
        // When the feature check fails, the chain moves on to the next step without touching the
        // server.
        if(!GetFunctionList.isSupportFunction_Sixth(32)){
            LogUpDownload.i("接口--情绪压力--不支持，下一个接口");
            new UploadBallSportData(mContext,1).start();
            return;
        }

        String lastMoodStr = SPUtil.getInstance().getUploadMoodData();
        String str = new MoodUploadData(mContext).getMoodOneDayInfo();

        LogUpDownload.i("接口--情绪压力="+str);
        LogUpDownload.i("接口--情绪压力--上次保存的数据="+lastMoodStr);
        if(TextUtils.isEmpty(str)){
            new UploadBallSportData(mContext,1).start();
            return;
        }
        // An empty saved value means nothing has been stored yet, so a match with the last upload
        // only blocks when a previous payload exists and is identical.
        if(!TextUtils.isEmpty(lastMoodStr) && str.equals(lastMoodStr)){
            LogUpDownload.i("接口--情绪压力--数据一样，不上传");
            new UploadBallSportData(mContext,1).start();
            return;
        }
        LogUpDownload.i("接口--情绪压力--不一样，继续上传");
        String urlPath = "https://api.vendor.example/ci3/index.php/api/user/upload_mpf_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost(urlPath,params);
        LogUpDownload.i("接口--情绪压力--returnData="+returnData);
        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // Any positive flag moves the chain on, and zero or negative stops it with a
                // failure broadcast. An empty reply or a JSONException stops it with no broadcast.
                if(flag > 0){
                    new UploadBallSportData(mContext,1).start();
                }else{
                    LogUpDownload.i("上传情绪压力数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
                // Only flag 1 saves state. A flag of 2 still continues the chain, but the same
                // payload is posted again on the next run.
                if(flag == 1){
                    String ret = jsonObject.getString("ret");
                    JSONObject jsonObject1 = new JSONObject(ret);
                    String date = jsonObject1.getString("lastdate");
                    date = CalendarUtil.conversionDateFormat(date);
                    //保存最近一次上传数据的时间到sp中
                    SPUtil.getInstance().setUploadMoodDate(date);
                    SPUtil.getInstance().setUploadMoodData(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadMoodDatas();
    }
}

/*
 * Uploads heart-rate data and then hands off to UploadBloodPressureData in the chain of upload
 * threads. Devices that support 24-hour heart rate are routed to RateUploadData.get24HourRateInfo,
 * and this method returns there. Other devices get one day's rate string, which is deduplicated
 * against the saved copy. The string is then posted encrypted through Apache HttpClient, not
 * HttpUtil.doPost. The reply's flag drives the chain, the failure broadcast and the saved date and
 * payload, as in the other upload threads.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadRateData extends Thread{

    private Context mContext;

    public UploadRateData(Context context) {
        this.mContext = context;
    }

    private void UploadRateDatas(){
        boolean isSupportRate = SPUtil.getInstance().getSupportRate();
        boolean isSupport = GetFunctionList.isSupportFunction(524288);
        // The step is skipped only when all three checks fail: no stored rate support, no support
        // from the feature list, and a device type other than 1. Any one of them being true is
        // enough to continue.
        if(!isSupportRate && !isSupport && SPUtil.getInstance().getDeviceType()!=1){
            LogUpDownload.i("接口--心率--不支持心率，下一个接口");
            new UploadBloodPressureData(mContext).start();
            return;
        }

        String lastRateStr = SPUtil.getInstance().getUploadRateData();
        // RateUploadData comes from getInstance, unlike the other uploaders, which build a new
        // data object for each run.
        RateUploadData rateUploadData = RateUploadData.getInstance(mContext);
        String str;
        // The 24-hour branch returns without starting UploadBloodPressureData and without the
        // dedup check. Anything that happens after get24HourRateInfo is up to that method.
        if(GetFunctionList.isSupportFunction_Second(16384)){
            //是否支持24小时心率
            rateUploadData.get24HourRateInfo();
            return;
        }else{
            str = rateUploadData.getRateInfo();
        }

        LogUpDownload.i("接口--心率="+str);
        LogUpDownload.i("接口--心率--上次保存的数据="+lastRateStr);
        if(TextUtils.isEmpty(str)){
            new UploadBloodPressureData(mContext).start();
            return;
        }
        if(!TextUtils.isEmpty(lastRateStr) && str.equals(lastRateStr)){
            LogUpDownload.i("接口--心率--数据一样，不上传");
            new UploadBloodPressureData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--心率--不一样，继续上传");
        String url = "https://api.vendor.example/ci3/index.php/api/user/upload_bpm_data";
        // The URL goes through HttpUtil.resolve before the request is built, and a new
        // DefaultHttpClient is made for each upload.
        HttpPost httpRequest = new HttpPost(HttpUtil.resolve(url));
        HttpClient httpClient = new DefaultHttpClient();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("content", RSAUtils.encryptByPublicKeyForSplit(str)));
        try {
            // The form body is encoded as UTF-8. An unsupported encoding would be caught as
            // UnsupportedEncodingException below.
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int code = httpResponse.getStatusLine().getStatusCode();
            LogUpDownload.i("UploadRateDatas--code="+code);
            // Only status 200 reads the body. Any other code only logs, and the chain stops here
            // with no failure broadcast.
            if(code == 200){
                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream is = httpEntity.getContent();
                String returnData = "";
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so a reply spread over several lines is joined into
                // one string before JSON parsing.
                while((line = in.readLine())!=null){
                    sb.append(line);
                }
                returnData = sb.toString();
                LogUpDownload.i("UploadRateData--return="+returnData);
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // Positive flags continue to blood pressure, and anything else broadcasts the
                // shared failure action and ends the chain.
                if(flag > 0){
                    new UploadBloodPressureData(mContext).start();
                }else{
                    LogUpDownload.i("上传心率数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
                // For flag 1, "ret" is read as a string and parsed again as JSON, then its
                // "lastdate" is converted and saved with the payload.
                if(flag == 1){
                    String ret = jsonObject.getString("ret");
                    JSONObject jsonObject1 = new JSONObject(ret);
                    String date = jsonObject1.getString("lastdate");
                    date = CalendarUtil.conversionDateFormat(date);
                    //保存最近一次上传数据的时间到sp中
                    SPUtil.getInstance().setUploadRateDate(date);
                    SPUtil.getInstance().setUploadRateData(str);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        UploadRateDatas();
    }
}

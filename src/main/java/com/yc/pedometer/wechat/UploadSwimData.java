package com.yc.pedometer.wechat;

import android.content.Context;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 上传游泳数据
 * @ClassName: UploadSwimData
 */
public class UploadSwimData extends Thread {
    private Context mContext;

    public UploadSwimData(Context context) {
        mContext = context;
    }

    private void UploadSwimData() {
        String mSwimCurrentDayData = new StepUploadData(mContext).getSwimOneDayInfo();
        LogUpDownload.i("接口--游泳=" + mSwimCurrentDayData);

        // Only null is skipped; an empty string is still posted.
        if (mSwimCurrentDayData == null)
            return;
        String url = "https://service.example/ci3/index.php/api/user/upload_swim_data";
        HttpPost httpPost = new HttpPost(HttpUtil.resolve(url));

        HttpClient httpClient = new DefaultHttpClient();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("content", mSwimCurrentDayData));
        LogUpDownload.i("UploadSwimData--params=" + params);
        try {
            // The form body is encoded as UTF-8, while the reply below is read with the platform
            // default charset.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            int code = httpResponse.getStatusLine().getStatusCode();
            LogUpDownload.i("UploadSwimData--code=" + code);
            // Only HTTP 200 bodies are read, and the body is logged but never checked for a flag.
            if (code == 200) {
                InputStream inputStream = httpResponse.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result = new StringBuilder();
                String line = "";
                // Lines are joined without separators, so any line breaks in the reply are lost.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                LogUpDownload.i("UploadSwimData--return=" + result.toString());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUpDownload.i("UploadSwimData--e=" + e);
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
            LogUpDownload.i("UploadSwimData--e2=" + e2);
        } catch (IOException e3) {
            e3.printStackTrace();
            LogUpDownload.i("UploadSwimData--e3=" + e3);
        }
    }

    @Override
    public void run() {
        UploadSwimData();
    }
}

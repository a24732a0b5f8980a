/*
 * Uploads a local log file to an OSS bucket and reports whether the upload succeeded. One shared
 * instance holds an OSS client whose credentials come from a federation provider that posts a
 * signed request to a token server. uploadFile builds an object key from date, app, phone and
 * device details and calls uploadFileToOss, which starts an asynchronous put, blocks until a
 * callback runs and returns the flag that callback set. The local file is deleted after the upload
 * whether it succeeded or failed.
 */
package com.yc.pedometer.log.upload;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lxj.xpopup.R;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.yc.server.yc_sdk.common.MD5Utility;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class OssUploadFile {

    private final String TAG = "OssUploadFile";

    private static OssUploadFile instance = null;

    private OSS oss;
    private Context mContext;

    String endpoint = "https://oss-cn-shanghai.aliyuncs.com";

    UploadProgressListener uploadProgressListener;

    /**
     * Only the first context passed is kept; it serves the package lookup, the app key and the OSS
     * client.
     */
    public static OssUploadFile getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploadFile(context);
        }
        return instance;
    }

    private OssUploadFile(Context context) {
        mContext = context;
        initOSSClient();
    }

    /**
     * The SDK calls getFederationToken when it needs credentials; any failure below is logged and
     * yields a null token.
     */
    OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
        @Override
        public OSSFederationToken getFederationToken() {
            LogUpDownload.d(TAG, "下面是一些获取token的代码，从server获取");
            String app_key, str_time, str_sig, str_getsts_url;
            OSSFederationToken token_sts = null;
            try {
                app_key = CommonUtil.getAppKey(mContext);
                long lg_timequantum = System.currentTimeMillis();
                // Milliseconds are cut to whole seconds as text, e.g. 12345678 becomes "12345";
                // the same string goes into the signature and the request body so the two agree.
                str_time = (Long.toString(lg_timequantum / 1000));
                // The signature is the MD5 of the appkey and time query string with a fixed suffix
                // appended.
                str_sig = MD5Utility.md5Encode("appkey=" + app_key + "&time=" + (str_time) + "YOUR_SIGN_SALT");
                str_getsts_url = "https://sts.example/ci3/index.php/api/user/getpublicstskey";
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(str_getsts_url);
                JSONObject entryjson = new JSONObject();
                entryjson.put("appkey", (app_key));
                entryjson.put("time", (str_time));
                entryjson.put("sig", (str_sig));
                // The body is a single form field named content whose value is the JSON text, sent
                // with a form-urlencoded content type.
                String str_content = "content=" + entryjson.toString();
                StringEntity reqEntity = new StringEntity(str_content, "UTF-8"); // 设置请求参数
                reqEntity.setContentType("application/x-www-form-urlencoded");
                httppost.setEntity(reqEntity);
                // 发送请求, 并返回状态码
                HttpResponse httpresponse = null;
                try {
                    httpresponse = httpclient.execute(httppost);
                } catch (Exception e) {
                    // If execute throws, httpresponse stays null, the status read below throws,
                    // and the last catch logs it, so the token stays null.
                    LogUpDownload.d(TAG, "Exception =" + e);
                }
                int code = httpresponse.getStatusLine().getStatusCode();
                LogUpDownload.d(TAG, "code =" + code);
                // Only a 200 reply whose flag equals "1" produces a token; any other code or flag
                // leaves it null.
                if (code == 200) {
                    // 读取响应内容
                    String response = EntityUtils.toString(httpresponse.getEntity());
                    JSONObject json = new JSONObject(response);
                    if (json.getString("flag").equals("1")) {
                        JSONObject json_ret = json.getJSONObject("ret");
                        String tmp_accessKeyId = json_ret.getString("accessKeyId");
                        String tmp_accessKeySecret = json_ret.getString("accessKeySecret");
                        String tmp_expiration = json_ret.getString("expiration");
                        // These values are discarded, but getString throws when a key is absent,
                        // so a reply missing either field yields no token.
                        json_ret.getString("federatedUser");
                        json_ret.getString("requestId");
                        String tmp_securityToken = json_ret.getString("securityToken");
                        // Argument order is key id, secret, security token, then expiration.
                        token_sts = new OSSFederationToken(tmp_accessKeyId, tmp_accessKeySecret, tmp_securityToken, tmp_expiration);
                    }
                }
            } catch (ClientProtocolException e) {
                LogUpDownload.d(TAG, "ClientProtocolException =" + e);
            } catch (IOException e) {
                LogUpDownload.d(TAG, "IOException =" + e);
            } catch (Exception e) {
                LogUpDownload.d(TAG, "Exception =" + e);
            }

            return token_sts;
        }
    };

    private void initOSSClient() {
        // Built once in the constructor, so every upload shares this client and its credential
        // provider.
        oss = new OSSClient(mContext, endpoint, credentialProvider);
    }

    /**
     * Written by the completion callbacks and read by uploadFileToOss after the wait returns.
     */
    private boolean uploadResult;

    public boolean uploadFileToOss(String bucketName, String objectKey, final String uploadFilePath) {
        // Reset before each upload so a true left over from an earlier call is not returned.
        uploadResult = false;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUpDownload.d(TAG, "UploadSuccess");
                // The local file is removed once stored; onFailure removes it as well, so either
                // way the file is gone when this method returns.
                LogUploadUtils.deleteFile(uploadFilePath);
                uploadResult = true;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUpDownload.d(TAG, "onFailure ErrorCode =" + serviceException.getErrorCode() + ",RequestId =" + serviceException.getRequestId() + ",HostId =" + serviceException.getHostId() + ",RawMessage" + serviceException.getRawMessage());
                }
                LogUploadUtils.deleteFile(uploadFilePath);
                uploadResult = false;
            }
        });
        // 阻塞等待上传结束，以便返回结果
        task.waitUntilFinished();
        return uploadResult;
    }

    public boolean uploadFile(String filePath, String fileName, String type) {
        final String bucket = "example-log-bucket";
        String connect_device_addr = SPUtil.getInstance().getLastConnectDeviceAddress();
        String connect_device_name = SPUtil.getInstance().getConnectDeviceName(StringUtil.getInstance().getStringResources(R.string.app_name));
        // Colons are stripped from the address, e.g. "AA:BB:CC" becomes "AABBCC", to form one key
        // segment.
        String deviceAddr = connect_device_addr.replace(":", "");
        // The key nests the file as Log/calendar/app name/version/phone version/device name/device
        // address/type/time.txt; the fileName argument is used only in the log line below.
        String objectKey = "Log/" + LogUploadUtils.getCalendar() + "/"
                + getAppName() + "/" + getApkVersionName() + "/"
                + LogUploadUtils.getPhoneVersion() + "/" + connect_device_name + "/"
                + deviceAddr + "/" + type + "/"
                + LogUploadUtils.getTime() + ".txt";

        boolean result = uploadFileToOss(bucket, objectKey, filePath);
        LogUpDownload.d(TAG, "上传结果 result=" + result + ",filePath  =" + filePath + ",fileName=" + fileName + ",objectKey=" + objectKey + ",deviceName=" + connect_device_name + ",deviceAddr=" + deviceAddr);
        return result;
    }

    private String getAppName() {
        return GlobalVariable.APP_NANE;
    }

    /**
     * 获取App版本号
     */
    private String getApkVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback version placed in the object key when the package lookup fails.
        return "1.0";
    }


    /**
     * Stores the listener in uploadProgressListener, replacing any listener set before.
     */
    public void setUploadProgressListener(UploadProgressListener downloadFileListener) {
        this.uploadProgressListener = downloadFileListener;
    }


}

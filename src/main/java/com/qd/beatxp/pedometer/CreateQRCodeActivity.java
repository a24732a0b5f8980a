/*
 * Shows a QR code built from a URL fetched from a server and lets the user save that image to
 * device storage. On creation, if the network is available, an AsyncTask shows a loading dialog
 * and calls the HTTP helper on a background thread. Back on the UI thread it reads the URL from
 * SPUtil and draws a 500x500 QR bitmap with the app logo into the image view. The save button
 * writes that bitmap only when both the bitmap exists and the fetch reported success. Every result
 * is reported through an auto-dismissing dialog picked by an integer code.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.HttpPostUtils;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信二维码
 */
public class CreateQRCodeActivity extends BaseActivity implements View.OnClickListener {


    private final String TAG = "EX";
    private Button save_qrcode;
    private ImageView qrCode, setting_back;
    private Context mContext;
    private TextView uv_value;
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Stays null until a successful fetch renders the QR code, so it doubles as the "something to
     * save" flag.
     */
    private Bitmap mbitmap;
    /**
     * Written by the fetch task; together with mbitmap it gates the save button.
     */
    private boolean isServerBack = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qrcode);
        // The application context serves the network check, the HTTP helper and the file paths.
        // Dialogs are built with the activity itself, because a dialog needs an activity window.
        mContext = getApplicationContext();
        mfindViewById();
    }


    private void mfindViewById() {
        setting_back = (ImageView) findViewById(R.id.setting_back);
        setting_back.setOnClickListener(this);
        qrCode = (ImageView) findViewById(R.id.qrCode);
        save_qrcode = (Button) findViewById(R.id.save_qrcode);
        save_qrcode.setOnClickListener(this);
        //获取网络状态
        boolean networkAvailable = NetworkUtils.getInstance(mContext).isNetworkAvailable();
        // With no network the task never runs, so mbitmap stays null and pressing save falls
        // through to the fetch-failed dialog, code 27.
        if (networkAvailable) {
            new aysncTaskCodeUrl().execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FL");//统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FL");//统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.save_qrcode://保存二维码到手机
                // For example, if the fetch returned false, the bitmap is never built and code 27
                // is shown instead of saving.
                if (mbitmap != null && isServerBack) {
                    saveImageToGallery(mContext, mbitmap);
                } else {
                    showAlphaDismissDialog(27);
                }

                break;

            case R.id.setting_back:
                finish();
                break;

        }
    }

    /**
     * Maps a code to the dialog's text and icon: 25 is saved, 26 is save failed, and 27 is fetch
     * failed, which are the codes this activity passes. A code with no matching case shows a
     * dialog with its default content.
     */
    private void showAlphaDismissDialog(int index) {
        //自动退出的
        CustomAutoQuitDialog.Builder mCustomAutoQuitDialog2 = new CustomAutoQuitDialog.Builder(CreateQRCodeActivity.this);
        // The dialog is shown first and its message and icon are set afterwards, so every setter
        // below acts on an already visible dialog.
        mCustomAutoQuitDialog2.create().show();
        switch (index) {
            case 5:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 4:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 22:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.update_uv_successful));
                mCustomAutoQuitDialog2.setImageRes(R.drawable.icon_gou);
                break;
            case 25:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.wechat_interface_save_qrcode_success)+"\ndizo_qrcode.png");
                mCustomAutoQuitDialog2.setImageRes(R.drawable.icon_gou);
                break;
            case 26:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.wechat_interface_save_qrcode_fail));
                mCustomAutoQuitDialog2.setImageRes(R.drawable.icon_cha);
                break;
            case 27:
                mCustomAutoQuitDialog2.setMessage(StringUtil.getInstance().getStringResources(R.string.wechat_interface_get_qrcode_fail));
                mCustomAutoQuitDialog2.setImageRes(R.drawable.icon_cha);
                break;
            case 1:
                // A CONNECTION_STATUS of 1 picks the "connecting" text; any other value reports
                // that the device is not connected.
                mCustomAutoQuitDialog2.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;

        }

    }

    /**
     * 保存图片到相册
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Pictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "dizo_qrcode.png";
        // The file goes straight into the app's external pictures directory under the same name
        // that the code 25 success message prints.
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + fileName);
        // Deleting an existing file means each save replaces the previous copy instead of stacking
        // duplicates.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // A quality of 100 asks for the least lossy compression.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Success is reported only after the stream is flushed and closed without an
            // exception.
            showAlphaDismissDialog(25);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showAlphaDismissDialog(26);
        } catch (IOException e) {
            e.printStackTrace();
            showAlphaDismissDialog(26);
        }
        // 最后通知图库更新
        try {
            String absolutePath = file.getAbsolutePath();
            // Registers the written file with the system media store. If the file cannot be opened
            // here, the save-failed dialog is shown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), absolutePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showAlphaDismissDialog(26);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/Pictures/" + fileName)));
        context.sendBroadcast(intent);
        LogWeb.d("HttpPostUtils", "appDir.toString() =file:" + Uri.fromFile(new File("/sdcard/Pictures/" + fileName)));
    }

    private void startProgressDialog() {
        // The null check stops a second dialog from stacking. dismissProgressDialog clears the
        // field, so the next start creates a fresh one.
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));

        }
    }

    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }


    private class aysncTaskCodeUrl extends AsyncTask<Integer, Integer, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The start time is taken so the log line below can report how many milliseconds the
            // request took.
            long l = System.currentTimeMillis();
            HttpPostUtils mHttpPostUtils = HttpPostUtils.getInstance(mContext);
            isServerBack = mHttpPostUtils.HttpPostData();//获取服务器的codeUrl
            LogWeb.d(TAG, "获取CodeUrl耗时" + (System.currentTimeMillis() - l) + " 豪秒,isServerBack =" + isServerBack);
            return isServerBack;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The flag is set again from the task result on the UI thread before the click handler
            // reads it.
            isServerBack =aBoolean;
            dismissProgressDialog();
            if (isServerBack) {
                // The launcher logo is decoded on each successful fetch and passed as the logo
                // argument of the QR encoder.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
                final String s = SPUtil.getInstance().getQrcodeUrl();
                LogWeb.d("HttpPostUtils", "qrCodeUrl =" + s);
                // Width and height are both 500, and the result is kept in mbitmap for the save
                // button.
                mbitmap = EncodingUtils.createQRCode(s, 500, 500, mBitmap);//自定义logo
                qrCode.setImageBitmap(mbitmap);
            }
        }
    }

}

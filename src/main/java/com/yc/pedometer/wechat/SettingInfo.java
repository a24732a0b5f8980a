/*
 * Uploads the user's profile and avatar to the server and reports whether the reply contains
 * "success". setInfo reads nick, gender, age, height and weight from SPUtil, copies them into the
 * instance fields, and builds an ordered parameter map with the account and band details. It folds
 * that map into a single "content" value through ParameterProcess.PaseKeyValue. If no avatar file
 * exists on external storage, it first writes a default one chosen by gender, then sends the file
 * and the content together through HttpUtil.uploadFile.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @function 上传个人信息
 */

public class SettingInfo {

	/**
	 * Set by the first getInstance call and returned by every later one, so the context passed to
	 * later calls is ignored.
	 */
	private static SettingInfo instance;
	private Context mContext;

	private String imei;
	private String macString;
	private String userName;
	private String sex;
	private String age;
	private String stature;
	private String weight;

	public static SettingInfo getInstance(Context context) {
		if (instance == null) {
			instance = new SettingInfo(context);
		}
		return instance;
	}

	public SettingInfo(Context context) {
		this.mContext = context;
	}

	/**
	 * Blocks until HttpUtil.uploadFile returns. It overwrites the profile fields on every call, so
	 * they hold the values sent by the most recent upload.
	 */
	public boolean setInfo() {
		LogUpDownload.i("上传个人信息到服务器");
		String macAddr = SPUtil.getInstance().getLastConnectDeviceAddress();
		String bleVersionName = BLEVersionUtils.getInstance().getBleVersionName();
		// Strips the colons from the stored address, for example "AA:BB:CC:DD:EE:FF" becomes
		// "AABBCCDDEEFF". An empty address stays empty, so the mac parameter is left out below.
		String bandAddr = macAddr.replaceAll(":", "");

		String nick = SPUtil.getInstance().getPersonageNicks();
		boolean genderBoolean = SPUtil.getInstance().getPersonageGender();
		// A true gender flag is sent as "1" and false as "0". The same flag later picks the male
		// or female default avatar.
		if(genderBoolean){
			sex = "1";
		}else{
			sex = "0";
		}

		String age_str = String.valueOf(SPUtil.getInstance().getPersonageAge());
		String stature_str = String.valueOf(SPUtil.getInstance().getPersonageHeight());
		String weight_str = String.valueOf(SPUtil.getInstance().getPersonageWeight());

		this.userName = nick;
		this.age = age_str;
		this.stature = stature_str;
		this.weight = weight_str;
		String openId = SPUtil.getInstance().getOpenID();
		String accessToken = SPUtil.getInstance().getToken();
		String contentParam;
		String urlStr = "https://api.example/ci3/index.php/api/user/setuser";
		// LinkedHashMap keeps insertion order, so PaseKeyValue sees the keys in the order they are
		// put below.
		Map<String, String> paramsMap = new LinkedHashMap<String, String>();
		Map<String, String> filesMap = new LinkedHashMap<String, String>();
		paramsMap.put("appid", LoginUtil.getAppID());
		paramsMap.put("openid", openId);
		paramsMap.put("access_token", accessToken);
		// The band name and mac are optional and are added only when non-empty. The profile fields
		// after them are always added.
		if(!TextUtils.isEmpty(bleVersionName)) {
			paramsMap.put("ble_product_name", bleVersionName);
		}
		if(!TextUtils.isEmpty(bandAddr)) {
			paramsMap.put("mac", bandAddr);
		}

		paramsMap.put("nick", this.userName);
		paramsMap.put("sex", this.sex);
		paramsMap.put("age", this.age);
		paramsMap.put("stature", this.stature);
		paramsMap.put("weight", this.weight);
		// The same map is passed as both arguments. Only the resulting string is sent, wrapped as
		// the single "content" form field.
		contentParam = ParameterProcess.PaseKeyValue(paramsMap,paramsMap);

		Map<String, String> params = new HashMap<String, String>();
		params.put("content", contentParam);

		/** 初始化头像文件 */

		File file_head = new File(MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "personage_head_dizo.jpg");
		// With no saved avatar, the default drawable for the gender is decoded and written as a
		// quality-100 JPEG, so the multipart upload has a file to attach. If the stream cannot be
		// opened, the error is only printed and the file stays unwritten.
		if(!file_head.exists()) {
			Bitmap bitmap = null;
			Resources resources = MyApplication.getContext().getResources();
			if (genderBoolean){
				bitmap = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_male);
			} else {
				bitmap = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_female);
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file_head);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// Compresses only when both the decode and the open succeeded.
			if (bitmap != null && fos != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
			// Flush and close each have their own catch, so a failed flush still lets the stream
			// be closed.
			if (fos != null) {
				try {
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String returnData = HttpUtil.uploadFile(urlStr, file_head,"head", "file/*", params, null);
		LogUpDownload.i("接口--上传个人信息--returnData="+returnData);
		// Any response containing "success" anywhere counts as success. A null or empty response
		// counts as failure.
		if (!TextUtils.isEmpty(returnData)) {
			return returnData.contains("success");
		} else {
			return false;
		}
	}
}

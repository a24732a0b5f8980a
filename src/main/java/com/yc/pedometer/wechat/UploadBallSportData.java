/*
 * Uploads one ball-sport type per thread and chains the types in order. Type 1 starts a new thread
 * for 2, and 2 starts one for 3. Type 3, or a device without function bit 9, triggers
 * Download.dowloadData. A type is skipped when its data is empty or equals the copy saved after
 * the last successful upload. Otherwise the data is RSA-encrypted and posted. A flag above 0
 * continues the chain, and a flag of exactly 1 also saves the returned last date and the data. A
 * flag of 0 or below broadcasts a failure and ends the chain, as do an empty reply or unparsable
 * JSON.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//1 pingpang,2 badminton,3 Lawn_tennis
public class UploadBallSportData extends Thread{

	private Context mContext;
	private String url = "";
	/**
	 * Selects the stored-copy keys and the endpoint. A value outside 1 to 3 reads no stored copy,
	 * posts to the tennis endpoint and starts no follow-up.
	 */
	private int type;//1 pingpang,2 badminton,3 Lawn_tennis

	public UploadBallSportData(Context context,int type) {
		this.mContext = context;
		this.type = type;
	}

	private void UploadBallSportDatas(){
		// 512 is 1 << 9. Without that bit, all three types are skipped and the download runs
		// directly.
		if(!GetFunctionList.isSupportFunction_Second(512)){//bit9
			LogUpDownload.i("接口--球类，不支持球类--结束");
			Download.getInstance(mContext).dowloadData();// 从服务器下载数据
			return;
		}
		String sp = "";
		if(type == 1){
			sp = SPUtil.getInstance().getUploadBallData1();
		}else if(type == 2){
			sp = SPUtil.getInstance().getUploadBallData2();
		}else if(type == 3){
			sp = SPUtil.getInstance().getUploadBallData3();
		}
		// Compared below with the string saved after the last successful upload of this type.
		String data = new StepUploadData(mContext).getBallSportsOneDayInfo(type);
		LogUpDownload.i("接口--球类，type="+type+"--data="+data);
		LogUpDownload.i("接口--球类,type="+type+"--上次保存的数据="+sp);
		if(TextUtils.isEmpty(data)){//没有数据，跳过上传
			if(type == 1){
				new UploadBallSportData(mContext, 2).start(); // 处理下一种球类
			}else if(type == 2){
				new UploadBallSportData(mContext, 3).start(); // 处理下一种球类
			}else if(type == 3){
				Download.getInstance(mContext).dowloadData();// 数据上传完成，从服务器下载数据
			}
			return;
		}else{
			// An empty stored copy never matches, so the first upload of a type is never skipped.
			if (!TextUtils.isEmpty(sp) && data.equals(sp)) {//数据一样，跳过上传
				LogUpDownload.i("接口--球类--数据一样，不上传--type="+type);
				if(type == 1){
					new UploadBallSportData(mContext, 2).start(); // 处理下一种球类
				}else if(type == 2){
					new UploadBallSportData(mContext, 3).start(); // 处理下一种球类
				}else if(type == 3){
					Download.getInstance(mContext).dowloadData();// 数据上传完成，从服务器下载数据
				}
				return;
			} else{
				LogUpDownload.i("接口--球类--不一样，继续上传--type="+type);
			}
		}
		// Any type other than 1 or 2 posts to the tennis endpoint.
		if(type == 1){
			url = "upload_pingpang_data";
		}else if(type == 2){
			url = "upload_badminton_data";
		}else{
			url = "upload_tennis_data";
		}
		String urlStr = "https://api.example/ci3/index.php/api/user/"+url;
		Map<String, String> params = new HashMap<String, String>();
		// The whole data string goes through RSAUtils.encryptByPublicKeyForSplit and is sent as
		// the single content field.
		params.put("content", RSAUtils.encryptByPublicKeyForSplit(data));
		String returnData = HttpUtil.doPost(urlStr, params);
		LogUpDownload.i("接口--球类--returnData="+returnData);
		if (!TextUtils.isEmpty(returnData)) {
			try {
				JSONObject json = new JSONObject(returnData);
				int flag = json.getInt("flag");
				// The next thread starts before anything is saved. A flag above 1 therefore
				// continues the chain without updating the stored date or data.
				if (flag > 0) {
					if(type == 1){
						new UploadBallSportData(mContext, 2).start(); // 处理下一种球类
					}else if(type == 2){
						new UploadBallSportData(mContext, 3).start(); // 处理下一种球类
					}else if(type == 3){
						Download.getInstance(mContext).dowloadData();// 数据上传完成，从服务器下载数据
					}
					//flag = 1 表示上传成功
					if (flag == 1) {
						// lastdate is read from the nested ret JSON string and stored after
						// CalendarUtil.conversionDateFormat. The sent data is stored too, so an
						// unchanged next run is skipped.
						String ret = json.getString("ret");
						JSONObject json1 = new JSONObject(ret);
						String lastDate = json1.getString("lastdate");
						if (type == 1) {
							SPUtil.getInstance().setUploadBallDate1(CalendarUtil.conversionDateFormat(lastDate));
							SPUtil.getInstance().setUploadBallData1(data);
						} else if(type == 2){
							SPUtil.getInstance().setUploadBallDate2(CalendarUtil.conversionDateFormat(lastDate));
							SPUtil.getInstance().setUploadBallData2(data);
						} else if(type == 3){
							SPUtil.getInstance().setUploadBallDate3(CalendarUtil.conversionDateFormat(lastDate));
							SPUtil.getInstance().setUploadBallData3(data);
						}
					}
				}else{
					// Only this branch broadcasts a failure. The chain stops here, and an empty
					// reply or a JSONException also stops it, without a broadcast.
					LogUpDownload.i("上传球类数据失败,type="+type);
					Intent intent = new Intent("upload_data_to_service_failed_action_dizo");
					mContext.sendBroadcast(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		// The whole upload, including the network call, runs on this thread.
		UploadBallSportDatas();
	}
}

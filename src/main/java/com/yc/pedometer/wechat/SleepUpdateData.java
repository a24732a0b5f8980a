/*
 * Builds the signed JSON payload for uploading per-day sleep records. getSleepOneDayInfo lists
 * every date in sleep_total_table and keeps those that CalendarUtil.filterDate accepts against a
 * last-upload date. That date comes from SPUtil, else from the server, else defaults to 365 days
 * back. For each kept day, it zeroes the shared s_* totals and calls querySleepInfo, which fills
 * those fields and dataOfDay. The caller must read them right away to build that day's JSON
 * object, before the next day overwrites them. Finally it wraps the day objects with account and
 * band fields and an MD5 signature.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.sdk.UTESQLiteHelper;
import com.yc.pedometer.amap.map3d.JsonObjectUntil;
import com.yc.pedometer.column.SleepDataProcessingStrategy;
import com.yc.pedometer.info.SleepDateInfo;
import com.yc.pedometer.info.SleepInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SleepTimeStatusInfo;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @function 计算睡眠数据并生成上传内容
 */
public class SleepUpdateData {

	private Context mContext;

	private String TAG = "SleepUpdateData";
	/**
	 * Each segment's getColorIndex value is compared with entries 0, 1 and 2, which are tallied as
	 * deep, light and awake time. Values 3 and 4 count toward no total.
	 */
	private int[] colorIndex = {0,1,2,3,4};
	/**
	 * Raw status-array string of the most recently queried day. It is inserted unquoted as the
	 * "dataofday" value.
	 */
	private String dataOfDay = "";

	/**
	 * Per-day totals, written by querySleepInfo and zeroed by getSleepOneDayInfo before each day
	 * is queried.
	 */
	private int s_sum = 0,s_start_time=0,s_end_time=0,s_active_time=0,s_deep=0,s_light=0,s_wake=0;

	private SQLiteDatabase db;
	private UTESQLiteHelper dbHelper;
	private SleepDataProcessingStrategy mSleepDataProcessingStrategy;

	public SleepUpdateData(Context context) {
		this.mContext = context;
		dbHelper = UTESQLiteHelper.getInstance(mContext);
		db = dbHelper.getWritableDatabase();
		mSleepDataProcessingStrategy = SleepDataProcessingStrategy.getInstance(mContext);
		// These StrictMode policies apply to the calling thread and the whole VM; a leaked
		// SQLite object is logged when detected.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
	}

	// 查询出某天的睡眠信息的方法
	private SleepTimeInfo querySleepInfo(String mDate) {
		// Returns null when the date has no row, an empty status array, or an array that parses to
		// null. Otherwise it returns an empty SleepTimeInfo and leaves the computed totals in the
		// fields.
		boolean exist = false;
		Cursor mCursor = null;
		/* 表的名字 */
		String TABLE_NAME = "sleep_total_table";
		try {
			// A failing query is treated the same as an absent date.
			mCursor = db.query(TABLE_NAME, null, "date=?",new String[] { String.valueOf(mDate) }, null, null, null);
			//返回此结果集中的行数。
			int result = mCursor.getCount();
			if (result > 0) {
				exist = true;
			} else {
				exist = false;
			}
		} catch (Exception e) {
			exist = false;
		}
		LogUpDownload.d("MySQLiteHelper", "querySleepInfo exist =" + exist);
		if (!exist) {
			if (mCursor != null) {
				mCursor.close();
			}
			return null;
		} else {
			/** 这个字段是当天睡眠的时间长度 */
			int time = 0;
			/** 这个字段存放的是当天睡眠状态的数据 */
			String sleep_time_status_array = "";

			// If several rows share the date, the last row's values win.
			while (mCursor.moveToNext()) {
				time = mCursor.getInt(mCursor.getColumnIndex("time"));
				sleep_time_status_array = mCursor.getString(mCursor.getColumnIndex("sleep_time_status_array"));
			}
			if (sleep_time_status_array == null || sleep_time_status_array.equals("")) {
				mCursor.close();
				return null;
			}
			/** dataOfDay 存放当天原始的睡眠状态数据 */
			dataOfDay = sleep_time_status_array;

			/** 存放当天睡眠的起始时间，结束时间，深睡，浅睡，醒的时间及醒的次数 */
			int deep = 0, light = 0, active = 0, wakeCount = 0, startTime = 0, endTime = 0;   //睡眠开始时间：分钟数    睡眠结束时间：分钟数  深睡、浅睡、醒的时间

			// start, end and status describe the run being built. A status of -1 means no element
			// has been seen yet.
			int start = 0, end = 0, status = -1;
			List<SleepInfo> sListInfo = new ArrayList<SleepInfo>();
			SleepTimeInfo mSleepTimeInfo = new SleepTimeInfo();
			List<SleepTimeStatusInfo> list = JsonObjectUntil.jsonStringToSleepList(sleep_time_status_array);
			//添加判空处理
			if (list == null) {
				if (mCursor != null) {
					mCursor.close();
				}
				return null;
			}
			for (int j = 0, size = list.size(); j < size; j++) {
				int curSt = list.get(j).getStartTime();
				int curEt = list.get(j).getEndTime();
				int curSs = list.get(j).getSleepStatus();
				// Despite the name, true means a gap: the previous element's end differs from this
				// element's start.
				boolean isTimeContinuous = (end != curSt);

				if (j == 0) {
					start = curSt;
				}
				//状态改变、时间不连续做处理
				if (j != 0 && (isTimeContinuous || status != curSs)) {
					int curTime = (start > end) ? (1440 + end - start) : (end - start);
					sListInfo.add(new SleepInfo(start, end, curTime, status));
					//重新设置
					start = curSt;
				}

				// The last element closes the open run with its own end and status. Example:
				// (1380-1410,1), (1410-30,1), (30-60,0). At j=2 the status changes, which adds
				// (1380,30,90,1). The final step then adds (30,60,30,0).
				if (j == size - 1) {
					// The final segment wraps around midnight in the same way.
					sListInfo.add(new SleepInfo(start, curEt, (start > curEt) ? (1440 + curEt - start) : (curEt - start), curSs));
					start = curSt;
				}
				end = curEt;
				status = curSs;
			}
			int sleeplength = sListInfo.size();

			// With an empty parsed list, no segments exist, so the fields keep the zeros set by
			// the caller but a non-null object is still returned. s_sum comes from the table's
			// time column, not from deep plus light plus awake.
			if (sleeplength != 0) {
				int wide[] = new int[sleeplength];
				int color[] = new int[sleeplength];
				int end_time[] = new int[sleeplength];
				for (int i = 0; i < sleeplength; i++) {
					wide[i] = (sListInfo.get(i).getDiffTime());
					color[i] = sListInfo.get(i).getColorIndex();
					end_time[i] = sListInfo.get(i).getEndTime();

					if (color[i] == colorIndex[0]) {
						deep += sListInfo.get(i).getDiffTime();
					} else if (color[i] == colorIndex[1]) {
						light += sListInfo.get(i).getDiffTime();
					} else if (color[i] == colorIndex[2]) {
						active += sListInfo.get(i).getDiffTime();
						// wakeCount counts awake segments, not minutes.
						wakeCount++;
					}

					if (i == 0) {
						startTime = sListInfo.get(i).getStartTime();
					}

					if (i == sleeplength - 1) {
						endTime = end_time[i];
					}
				}

				// The results go into fields instead of the returned object, which stays empty.
				s_sum = time;
				s_start_time = startTime;
				s_end_time = endTime;
				s_active_time = active;
				s_deep = deep;
				s_light = light;
				s_wake = wakeCount;
			}
			if (mCursor != null) {
				mCursor.close();
			}
			return mSleepTimeInfo;
		}
	}

	/* 获取上传睡眠数据 */
	public String getSleepOneDayInfo() {
		//需要上传睡眠数据的日期列表
		ArrayList<SleepDateInfo> dateList = getSleepDate();
		// Returns null when the table is empty, when no kept day has data, or when the band is
		// connected but its name or address is missing.
		LogUpDownload.i(TAG, "getSleepOneDayInfo--size=" + dateList.size());
		if (dateList == null) {
			return null;
		}
		//创建一个可修改的String类
		StringBuilder mBuilder2 = new StringBuilder();
		if (dateList.size() > 0) {
			String bandName = "";
			String bandAddr = "";
			//获得最近一天有数据的日期
			String lastDateSp = SPUtil.getInstance().getUploadSleepDate();
			String todayDate = CalendarUtil.getCalendar(-365);

			// Used when SPUtil has no date and the server returns nothing.
			String lastDate = CalendarUtil.getCalendar(-365);//默认给一个365天之前的日期，如果取不到lastdate，就会上传365天之内的数据

			// The locally stored date wins, and the server is asked only when it is empty.
			if (TextUtils.isEmpty(lastDateSp)) {//如果sp的日期为空，从服务器获取
				GetLastUploadDate getLastUploadDate = new GetLastUploadDate(mContext, "get_sleep_lastdate");
				String lastDateTemp = getLastUploadDate.lastUploadDate();
				if (lastDateTemp != null && lastDateTemp.length() > 0) {
					lastDate = lastDateTemp;
				}
			} else {
				lastDate = lastDateSp;
			}
			LogUpDownload.i(TAG, "getSleepOneDayInfo--lastDate=" + lastDate+ ",lastDateSp="+lastDateSp);

			String date;
			String reDate;

			for (int i = 0; i < dateList.size(); i++) {
				date = dateList.get(i).getDate();
				//对比日期
				if (CalendarUtil.filterDate(date, lastDate)) {
					LogUpDownload.i(TAG, "getSleepOneDayInfo--lastDate=" + lastDate);
					// Must run before querySleepInfo because the totals are shared. Without it, a
					// day with no segments would repeat the previous day's numbers.
					s_sum = s_start_time = s_end_time = s_active_time = s_deep = s_light = s_wake = 0;
					if (querySleepInfo(date) == null) {
						continue;
					}
					reDate = processDate(date);
					// Each object ends with a comma. The trailing one is cut off before the array
					// is closed.
					mBuilder2.append("{\"dataofday\":" + dataOfDay + ","
							+ "\"s_start_time\":" + s_start_time + ","
							+ "\"s_end_time\":" + s_end_time + ","
							+ "\"s_active_time\":" + s_active_time + ","
							+ "\"s_sum\":" + s_sum + ","
							+ "\"s_deep\":" + s_deep + ","
							+ "\"s_light\":" + s_light + ","
							+ "\"s_wake\":" + s_wake + ","
							+ "\"datetime\":\"" + reDate + "\"},");
				}
			}

			// Band fields are filled only while connected. Otherwise empty strings are both signed
			// and sent.
			if (SPUtil.getInstance().getBleConnectStatus()) {
				String bandAddrTemp = SPUtil.getInstance().getLastConnectDeviceAddress();
				String bandNameTemp = BLEVersionUtils.getInstance().getBleVersionName();
				if (TextUtils.isEmpty(bandAddrTemp) || TextUtils.isEmpty(bandNameTemp)) {
					LogUpDownload.i("SleepUpdateData,bandAddr or bandName=null，直接返回null");
					return null;
				}
				bandName = bandNameTemp;
				bandAddr = bandAddrTemp.replaceAll(":", "");
			}
			LogUpDownload.i(TAG,"--睡眠--bandName="+bandName+",bandAddr="+bandAddr);

			LogUpDownload.i(TAG, "getSleepOneDayInfo--mBuilder2=" + mBuilder2);
			String sleeplist = mBuilder2.toString();

			String datas = "";
			String jsonStrPara = "";
			if(!TextUtils.isEmpty(sleeplist)){
				// Drops the final comma left by the loop above.
				datas = sleeplist.substring(0, sleeplist.length() - 1);
				String openid = SPUtil.getInstance().getOpenID();
				String accesstoken = SPUtil.getInstance().getToken();
				String appid = LoginUtil.getAppID();
				String os = "Android";

				//签名原文，参数按字母顺序排列
				String p = "access_token=" + accesstoken
						+ "&appid=" + appid
						+ "&ble_product_name=" + bandName
						+ "&datas=Array"
						+ "&mac=" + bandAddr
						+ "&openid=" + openid
						+ "&os=" + os;

				// sig is MD5Sig.md5 of p, which lists the parameters alphabetically with datas as
				// the literal "Array" rather than the real records.
				jsonStrPara = "{"
						+ "\"appid\":\"" + appid + "\","
						+ "\"openid\":\"" + openid + "\","
						+ "\"access_token\":\"" + accesstoken + "\","
						+ "\"os\":\"" + os + "\","
						+ "\"ble_product_name\":\"" + bandName + "\","
						+ "\"mac\":\"" + bandAddr + "\","
						+ "\"sig\":\"" + MD5Sig.md5(p) + "\","
						+ "\"datas\":[" + datas + "]"
						+ "}";
				// Both log lines replace the access token with *** before logging.
				LogUpDownload.i(TAG, "睡眠数据签名前="+p.replace("access_token=" + accesstoken, "access_token=***"));
				LogUpDownload.i(TAG, "睡眠数据签名后="+jsonStrPara.replace("\"access_token\":\"" + accesstoken + "\"", "\"access_token\":\"***\""));
				// Removes every backslash from the whole payload, including any inside the raw
				// dataOfDay strings.
				return jsonStrPara.replace("\\", "");
			} else {
				return null;
			}
		} else {//没有睡眠数据，返回null
			return null;
		}
	}

	/*
	 * 获取当前需要上传的日期列表
	 */
	private ArrayList<SleepDateInfo> getSleepDate() {
		// Collects the date column of every row in cursor order. A failed query leaves cnt at 0
		// and yields an empty list.
		ArrayList<SleepDateInfo> list = new ArrayList<SleepDateInfo>();
		SleepDateInfo mSleepDateInfo;
		Cursor cursor = null;
		String TABLE_NAME = "sleep_total_table";
		int cnt = 0;
		try {
			cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
			cnt = cursor.getCount();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUpDownload.i(TAG, "（睡眠总表里的天数）getSleepDate--cnt="+cnt);
		if (cnt != 0) {
			// Moves forward exactly cnt times from the first row.
			if (cursor.moveToFirst()) {
				String date = "";
				for (int i = 0; i < cnt; i++) {
					mSleepDateInfo = new SleepDateInfo();
					date = cursor.getString(cursor.getColumnIndex("date"));
					LogUpDownload.i(TAG, "getSleepDate--date=" + date);

					mSleepDateInfo.setDate(date);
					list.add(mSleepDateInfo);
					cursor.moveToNext();
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	//获取当天的日期
	private int getToday() {
		// Returns the current date as an int in yyyyMMdd form. Adding zero days leaves it
		// unchanged.
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());
		today.add(Calendar.DAY_OF_MONTH, 0);
		Date lastdate = today.getTime();
		DateFormat dateformat = new SimpleDateFormat("yyyyMMdd", Locale.US);
		String lastDate = dateformat.format(lastdate);
		return Integer.valueOf(lastDate);
	}

	/**
	 * Expects an eight-character yyyyMMdd string and returns yyyy-MM-dd. A shorter string throws
	 * StringIndexOutOfBoundsException.
	 */
	private String processDate(String date) {//日期格式处理
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
	}
}

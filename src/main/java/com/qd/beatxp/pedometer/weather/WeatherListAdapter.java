/*
 * Feeds a list of forecast entries to a list view, one row per entry, showing a day label, a
 * description, a low~high temperature range and an icon. The constructor sets the list and the
 * unit flag, and updateData replaces both together and refreshes the view. getView reads both at
 * render time, so the stored Celsius values are converted to Fahrenheit per row, only for display.
 */
package com.qd.beatxp.pedometer.weather;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.WeartherInfo;
import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.List;

/*
 * 天气预报列表adapter
 */
public class WeatherListAdapter extends BaseAdapter {
	private Context mContext;
	private List<WeartherInfo> mWeartherInfoList;
	private String[] periodArray;
	/**
	 * Only 1 switches rows to Fahrenheit; any other value shows the temperatures as stored.
	 */
	private int celsiusFahrenheitValue =0;   // 1:华氏度   0:摄氏度


	/**
	 * @param celsiusFahrenheitValue 1： 华氏度     0：摄氏度
	 */
	public WeatherListAdapter(Context context, List<WeartherInfo> weartherInfos, int celsiusFahrenheitValue) {
		mContext = context;
		mWeartherInfoList = weartherInfos;
		this.celsiusFahrenheitValue = celsiusFahrenheitValue;
		// Loaded once; getView indexes it by the day of week minus one.
		periodArray = StringUtil.getInstance().getStringArray(R.array.week_days_specific);
	}


	/**
	 * Keeps the caller's list by reference, so later changes to that list appear on the next
	 * redraw.
	 */
	public void updateData(List<WeartherInfo> weartherInfos, int celsiusFahrenheitValue){
		mWeartherInfoList = weartherInfos;

		LogWeather.i("updateData,mWeartherInfoList.size=" + mWeartherInfoList.size());
		// Logs the date of each entry the list holds.
		for (int i = 0; i < weartherInfos.size(); i++) {
			LogWeather.i("updateData,D" + (i + 1) + "=" + weartherInfos.get(i).getCalendar());
		}

		this.celsiusFahrenheitValue = celsiusFahrenheitValue;

		notifyDataSetChanged();
	}


	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so the list does not treat rows as clickable.
		return false;
	}

	@Override
	public int getCount() {
		if(mWeartherInfoList==null){
			return 0;
		}
		return mWeartherInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		if(mWeartherInfoList==null){
			return null;
		}
		return mWeartherInfoList.get(position);
	}


	/**
	 * Removes by index from the shared list, so the list must be mutable and the position in
	 * range. Item ids are positions, so they shift down afterwards.
	 */
	public void remove(int position){
		if(mWeartherInfoList==null){
			return ;
		}
		mWeartherInfoList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up once when a row is inflated and cached in its tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_weather, null);
			viewHolder = new ViewHolder();
			viewHolder.week = (TextView) convertView.findViewById(R.id.week);
			viewHolder.description = (TextView) convertView.findViewById(R.id.description); //天气情况
			viewHolder.temperature_range = (TextView) convertView.findViewById(R.id.temperature_range); //温度
			viewHolder.iv_weather_icon =  (ImageView) convertView.findViewById(R.id.iv_weather_icon);  //小图标
			convertView.setTag(viewHolder);
			viewHolder.week.setTag(mWeartherInfoList);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.week.setTag(mWeartherInfoList);
		}

		if(mWeartherInfoList!=null){
			WeartherInfo weartherInfo = new WeartherInfo();
			weartherInfo = mWeartherInfoList.get(position);

			String calendar = weartherInfo.getCalendar();//日期

			// An entry with a null date skips every update below, so its row keeps whatever its
			// views already showed.
			if(calendar != null){
				String description = weartherInfo.getDescription();//天气情况
				int maxTemp = weartherInfo.getMaxTemp(); //最高温度
				int minTemp = weartherInfo.getMinTemp();//最低温度

				// The first row is labelled today whatever its date. For the others, a day value
				// of 1 selects periodArray[0], so the value must lie between 1 and the array
				// length.
				if(position == 0){
					viewHolder.week.setText(StringUtil.getInstance().getStringResources(R.string.today));
				}else{
					int weekDay = CalendarUtil.getDayOfWeek(calendar);//当前是周几
					viewHolder.week.setText(periodArray[weekDay -1]);
				}

				viewHolder.description.setText(description);
                if(celsiusFahrenheitValue == 1){
                    maxTemp = TempratureUtils.getInstance().celsiusToFahrenheit(maxTemp);
                    minTemp = TempratureUtils.getInstance().celsiusToFahrenheit(minTemp);
                }
				// Example: min 18 and max 26 show as "18°~26°".
				viewHolder.temperature_range.setText(minTemp + "°~" + maxTemp + "°");

				// An icon id of 0 means no icon, and the current image is left unchanged.
				if (weartherInfo.getIcon() != 0) {
					viewHolder.iv_weather_icon.setImageResource(weartherInfo.getIcon());
				}
			}
		}else{
			LogWeather.i("mWeartherInfoList == null");
		}
		return convertView;
	}



	private class ViewHolder {
		TextView week;
		TextView description;
		TextView temperature_range;
		ImageView iv_weather_icon;
	}
}

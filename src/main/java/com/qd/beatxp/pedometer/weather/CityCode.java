/*
 * Looks up a city id for a city and district name in a bundled JSON table, English or Chinese
 * according to isCh. readTextFromSDcard reads the table whole, and its "ret" array is searched
 * twice: first by district, then by cityName if the first search found nothing. Both searches
 * lower-case the names and strip spaces before comparing. A non-empty countryCode limits both
 * searches to entries with exactly that code.
 */
package com.qd.beatxp.pedometer.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityCode {
  /**
   * @param district 地区/区域县级别 例
   * Ho Chi Minh
   * @param isCh 是否是中文环境
   * @param countryCode 国家码，例：中国CN，越南VN，取哪里的城市，就要传哪里的国家码
   * @return 返回城市代码
   * */
  public static String getCityCode(Context mContext,String cityName,String district,boolean isCh,String countryCode){
    LogWeather.i("getCityCode cityName=" + cityName + ",district=" + district + ",isCh=" + isCh + ",countryCode=" + countryCode);
    String code="" ;
    try {
      // Turns a null countryCode into "", so the filters below see it as empty and skip country
      // filtering.
      if (TextUtils.isEmpty(countryCode)) {
        countryCode = "";
      }
      InputStream inputStream;
      if (!isCh) {
        inputStream = mContext.getResources().openRawResource(R.raw.citycode_charge_en_20180821);

        // Only on the English table, this spelling is replaced by a string resource before
        // matching, whether it comes in as cityName or district; both cases write cityName.
        if(cityName!= null && cityName.equals("N'Djamena")){
          cityName = StringUtil.getInstance().getStringResources(R.string.NDjamena);
        }
        if(district != null && district.equals("N'Djamena")){
          cityName = StringUtil.getInstance().getStringResources(R.string.NDjamena);
        }
      } else {
        inputStream = mContext.getResources().openRawResource(R.raw.citycode_charge_zh_20181213);
      }
      String readTextFromSDcard = readTextFromSDcard(inputStream);
      JSONObject jsonObject = new JSONObject(readTextFromSDcard);
      JSONArray jsonArray = jsonObject.getJSONArray("ret");

      int countOfCity = jsonArray.length();
      String selectCityName = "";
      //以要查询的district的值为准
      for (int i = 0; i < countOfCity; i++) {
        JSONObject cityObb = jsonArray.getJSONObject(i);
        String cityEn = cityObb.getString("cityEn");
        String cityZh = cityObb.getString("cityZh");
        String contryCode = cityObb.getString("countryCode");

        if (cityEn != null) {
          cityEn = cityEn.toLowerCase().replace(" ", "");
        }

        if (!TextUtils.isEmpty(district)) {
          district = district.toLowerCase().replace(" ", "");
          if (!TextUtils.isEmpty(countryCode)) {
            if (!contryCode.equals(countryCode)) {
              continue;
            }
          }

          if (district.startsWith(cityEn) || district.contains(cityZh)) {
            if (!isCh) {
              selectCityName = cityObb.getString("cityZh");
              code = cityObb.getString("id");
              break;
            } else {
              cityName = cityName.toLowerCase().replace(" ", "");
              String leaderZh = cityObb.getString("leaderZh");
              if (cityName.contains(leaderZh)) {
                selectCityName = cityObb.getString("cityZh");
                code = cityObb.getString("id");
                break;
              }
            }
          }
        }
      }

      // Second pass, run only when the first found no id: cityName is tested against cityEn by
      // prefix and against cityZh by containment, with leaderZh standing in for cityZh on the
      // Chinese table.
      if (code.length() < 1) {
        //表示通过district的值还是没有匹配到城市，那就已简称cityName为准
        for (int i = 0; i < countOfCity; i++) { //如果区县没有查询到，再回到城市级别查询
          JSONObject cityObb = jsonArray.getJSONObject(i);
          String cityEn = cityObb.getString("cityEn");
          String cityZh = cityObb.getString("cityZh");
          String contryCode = cityObb.getString("countryCode");
          if (isCh) {
            cityZh = cityObb.getString("leaderZh");
          }
          if (cityEn != null) {
            cityEn = cityEn.toLowerCase().replace(" ", "");
          }

          if (!TextUtils.isEmpty(cityName)) {
            cityName = cityName.toLowerCase().replace(" ", "");
            if (!TextUtils.isEmpty(countryCode)) {
              if (!contryCode.equals(countryCode)) continue;
            }
            if (cityName.startsWith(cityEn) || cityName.contains(cityZh)) {
              selectCityName = cityObb.getString("cityZh");
              code = cityObb.getString("id");
              break;
            }
          }
        }
      }

      LogWeather.i("cityName=" + selectCityName + ",cityCode=" + code + ",countryCode="+countryCode);
    }catch (Exception e){
      LogWeather.i("获取cityCode  Exception=" + e);
      Intent intentException = new Intent("get_weather_fail_action_dizo");
      intentException.putExtra("get_weather_error_code_key",20);
      intentException.putExtra("get_weather_error_des_key","isCh =" + isCh + ",countryCode =" + countryCode + ",cityName =" + cityName + ",district ="+district);
      mContext.sendBroadcast(intentException);
      e.printStackTrace();
      return "";
    }

    return code;
  }

  /**
   * Reads the stream line by line into one string, ending every line with "\n", and decodes it
   * with the platform default charset.
   */
  private static String readTextFromSDcard(InputStream inputStream) throws Exception {
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    StringBuffer buffer = new StringBuffer("");
    String str;
    while ((str = bufferedReader.readLine()) != null) {
      buffer.append(str);
      buffer.append("\n");
    }
    return buffer.toString();
  }



}

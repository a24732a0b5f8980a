/*
 * Provides weather helpers behind a lazily created singleton: a check on whether the stored
 * last-update time is an hour old, a text grade for a PM2.5 value, and two maps from weather code
 * to drawable. The two maps use the same code groups in the same order and differ only in which
 * drawable set they return, the "1"-suffixed set or the plain one. A change to the groups in one
 * map therefore needs the same change in the other. Texts come from StringUtil and the timestamp
 * from SPUtil; the stored context is not read by any method here.
 */
package com.qd.beatxp.pedometer.weather;

import android.content.Context;

import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class WeatherUtil {

  /**
   * Created on the first getInstance call without synchronization. The context passed on that call
   * is kept, and contexts passed on later calls are ignored.
   */
  private static WeatherUtil instance;
  private Context mContext;

  public static WeatherUtil getInstance(Context context) {
    if(instance == null) {
      instance = new WeatherUtil(context);
    }
    return instance;
  }


  private WeatherUtil(Context context) {
    this.mContext = context;
  }


  /**
   * Returns false when the stored update time is 0, which means no time has been saved yet.
   */
  public boolean isMoreThanOneHour(){

    long weatherUpdateTime = SPUtil.getInstance().getWeatherUpdateTime();

    if(weatherUpdateTime == 0){
      return false;
    }


    long unixTime = System.currentTimeMillis();

    // elapsed minutes since the last update
    long diff = (unixTime - weatherUpdateTime) / (1000 * 60);

    // The elapsed time is counted in whole minutes, truncated toward zero. For example, 59 min 59
    // s gives 59 and returns false, while 60 min returns true. A stored time at least one minute
    // in the future gives a negative diff and also returns true. A stored time less than a minute
    // ahead gives 0 and returns false.
    if(diff < 0 || diff >= 60){
      return true;
    }

    return false;

  }


  /*获取pm2.5等级*/
  public String gradeOfPm25(int content){
    String grade="";
    if (content < 35) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_01);
    }
    if (content < 75) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_02);
    }
    if (content <= 115) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_03);
    }
    if (content < 150) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_04);
    }
    if (content < 250) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_05);
    }
    if (content >= 250) {
      return StringUtil.getInstance().getStringResources(R.string.pm25_level_06);
    }
    return grade;
  }

  /**
   * 返回天气对应的 pic序号
   * @param code 天气代码
   * @param isNight 是否是晚上
   */
  public int getWeatherIconID(int code,boolean isNight){
    // Returned only for 307, 308 and 315; every other branch names its drawable directly.
    int id = R.drawable.weather_nav_heavy_rain1;  //默认重雨

    if (code == 100) {
      return R.drawable.weather_nav_sunny1;     //晴
    } else if ((code == 101) || (code == 102) || (code == 103)){
      if(isNight){
        return R.drawable.weather_nav_cloudy_night1; //多云   夜间
      }else{
        return R.drawable.weather_nav_cloudy1; //多云
      }
    } else if (code == 104) {
      return R.drawable.weather_nav_overcast1; //阴
    } else if (code == 200 || code == 202 || code == 203 || code == 204 || code == 205 || code == 206 || code == 207 || code == 208 || code == 209 || code == 210 || code == 211 || code == 212 || code == 213) {
      return R.drawable.weather_nav_windy1; //有风
    } else if (code == 201) {
      return R.drawable.weather_nav_no_windy1; //无持续风向
    } else if (code == 300 || code == 301) {
      return R.drawable.weather_nav_showers1; //阵雨
    } else if (code == 302 || code == 303) {
      return R.drawable.weather_nav_shower_thunder1; //雷阵雨
    } else if (code == 304) {
      return R.drawable.weather_nav_shower_thunder_hail1; //雷阵雨伴有冰雹
    } else if (code == 305 || code == 309 || code == 399) {
      return R.drawable.weather_nav_light_rain1; //小雨
    } else if (code == 306 || code == 314) {
      return R.drawable.weather_nav_moderate_rain1; //中雨
    } else if (code == 307 || code == 315 || code == 308) {
      return  id; //大雨
    } else if (code == 310) {
      return R.drawable.weather_nav_rainstorm1; //暴雨
    } else if (code == 311 || code == 312 || code == 316 || code == 317 || code == 318) {
      return R.drawable.weather_nav_rainstorm_heavy1;  //大驻雨
    }  else if (code == 313) {
      return R.drawable.weather_nav_frost_rain1;  //冻雨
    } else if (code == 400 || code == 499) {
      return R.drawable.weather_nav_light_snow1;  //小雪
    } else if (code == 401 || code == 408) {
      return R.drawable.weather_nav_moderate_snow1; //中雪
    } else if (code == 402 || code == 409) {
      return R.drawable.weather_nav_heavy_snow1; //大雪
    } else if (code == 403 || code == 410) {
      return R.drawable.weather_nav_storm_snow1; //暴雪
    } else if (code == 404 || code == 405 || code == 406) {
      return R.drawable.weather_nav_sleet1; //雨夹雪
    } else if (code == 407) {
      // Uses the same drawable as codes 300 and 301.
      return R.drawable.weather_nav_showers1; //阵雪
    } else if (code == 500 || code == 501 || code == 509 || code == 510 || code == 514 || code == 515) {
      return R.drawable.weather_nav_fog1; //雾
    } else if (code == 502 || code == 511 || code == 512 || code == 513) {
      return R.drawable.weather_nav_haze1; //霾
    } else if (code == 503) {
      return R.drawable.weather_nav_sand_wind1; //有风沙
    } else if (code == 504) {
      return R.drawable.weather_nav_dust1; //扬沙
    } else if (code == 507) {
      return R.drawable.weather_nav_sandstorm1; //沙尘暴
    } else if (code == 508) {
      return R.drawable.weather_nav_huge_sandstorm1; //强沙尘暴
    } else if (code == 900) {
      return R.drawable.weather_nav_hot1; //热
    } else if (code == 901) {
      return R.drawable.weather_nav_cold1; //冷
    } else {
      return R.drawable.weather_nav_unkown1; //未知
    }
  }

  /*更新天气的Icon*/
  public int updateWeatherIcon(int code,boolean isNight) {
    // Used only for 307, 308 and 315.
    int id = R.drawable.weather_nav_heavy_rain;

    if (code == 100) {
      return R.drawable.weather_nav_sunny;
    } else if ((code == 101) || (code == 102) || (code == 103)) {
      if(isNight){
        return R.drawable.weather_nav_cloudy_night;
      }else{
        return R.drawable.weather_nav_cloudy;
      }
    } else if (code == 104) {
      return R.drawable.weather_nav_overcast;  //阴
    } else if (code == 200 || code == 202 || code == 203 || code == 204 || code == 205 || code == 206 || code == 207 || code == 208 || code == 209 || code == 210 || code == 211 ||
        code == 212 || code == 213) {
      return R.drawable.weather_nav_windy; //有风
    } else if (code == 201) {
      return R.drawable.weather_nav_no_windy; //无持续风向
    } else if (code == 300 || code == 301) {
      return R.drawable.weather_nav_showers; //阵雨
    } else if (code == 302 || code == 303) {
      return R.drawable.weather_nav_shower_thunder; //雷阵雨
    } else if (code == 304) {
      return R.drawable.weather_nav_shower_thunder_hail; //雷阵雨伴有冰雹
    } else if (code == 305 || code == 309 || code == 399) {
      return R.drawable.weather_nav_light_rain; //小雨
    } else if (code == 306 || code == 314) {
      return R.drawable.weather_nav_moderate_rain; //中雨
    } else if (code == 307 || code == 315 || code == 308) {
      return id; //大雨
    } else if (code == 310) {
      return R.drawable.weather_nav_rainstorm;  //暴雨
    } else if (code == 311 || code == 312 || code == 316 || code == 317 || code == 318) {
      return R.drawable.weather_nav_rainstorm_heavy; //大驻雨
    } else if (code == 313) {
      return R.drawable.weather_nav_frost_rain;  //冻雨
    } else if (code == 400 || code == 499) {
      return R.drawable.weather_nav_light_snow;  //小雪
    } else if (code == 401 || code == 408) {
      return R.drawable.weather_nav_moderate_snow;   //中雪
    } else if (code == 402 || code == 409) {
      return R.drawable.weather_nav_heavy_snow;     //大雪
    } else if (code == 403 || code == 410) {
      return R.drawable.weather_nav_storm_snow; //暴雪
    } else if (code == 404 || code == 405 || code == 406) {
      return R.drawable.weather_nav_sleet; //雨夹雪
    } else if (code == 407) {
      return R.drawable.weather_nav_showers; //阵雪
    } else if (code == 500 || code == 501 || code == 509 || code == 510 || code == 514 || code == 515) {
      return R.drawable.weather_nav_fog; //雾
    } else if (code == 502 || code == 511 || code == 512 || code == 513) {
      return R.drawable.weather_nav_haze; //霾
    } else if (code == 503) {
      return R.drawable.weather_nav_sand_wind; //有风沙
    } else if (code == 504) {
      return R.drawable.weather_nav_dust; //扬沙
    } else if (code == 507) {
      return R.drawable.weather_nav_sandstorm; //沙尘暴
    } else if (code == 508) {
      return R.drawable.weather_nav_huge_sandstorm; //强沙尘暴
    } else if (code == 900) {
      return R.drawable.weather_nav_hot;     //热
    } else if (code == 901) {
      return R.drawable.weather_nav_cold; //冷
    } else {
      return R.drawable.weather_nav_unkown; //未知
    }
  }
}

/*
 * Static helpers with no shared state: they encode images to Base64 and wrap them as PNG data-URI
 * strings, read the device location and reverse-geocode it, convert small time and date strings,
 * read a file into bytes, and post an access count to a server. The avatar path runs
 * getHeadPhotoBase64, then pathToBase64(Bitmap), then getBase64, then replaceBlank. getAddress
 * calls getNautica twice, once per coordinate, so each call does its own provider check and may
 * register its own listener. Failures are mostly logged and turned into "", null or 0 rather than
 * thrown.
 */
package com.yc.dizo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.yc.dizo.api.databean.FreqBean;
import com.yc.dizo.bean.FeedBase;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc 项目中常用的方法归纳
 */


public class TjqUtils {

    /**
     * 将本地图片转化成Base64
     */
    public static String pathToBase64(String pathStr) {
        try {
            // Decodes the whole file as a bitmap and re-encodes it as JPEG at quality 100, so the
            // output is JPEG bytes even if the source was another format; a missing file or
            // undecodable content ends in "".
            BufferedInputStream fileInputStream = new BufferedInputStream(new FileInputStream(pathStr));
            //bitmap 转base64
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            if (null == bitmap) {
                return "";
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // URL_SAFE uses '-' and '_' instead of '+' and '/', unlike the Bitmap overload, which
            // uses DEFAULT.
            return Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String pathToBase64(Bitmap bitmap) {
        if (null == bitmap) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray() == null) {
            return null;
        }
        // DEFAULT inserts line breaks into long output; getBase64 later strips them through
        // replaceBlank.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static String getBase64(String path) {
        // The prefix always says image/png even though both pathToBase64 overloads produce JPEG
        // data.
        path = "data:image/png;base64," + path;
        return replaceBlank(path);
    }

    /**
     * Only the first len entries of path are used, so len must not exceed path.length. For len 1
     * the result is data:image/png;base64,A. For len 2 it is
     * data:image/png;base64,A",\"data:image/png;base64,B, with no quote at the very start or end,
     * so the caller presumably supplies the outer quotes around a JSON-style list.
     */
    public static String getBase64(String[] path, int len) {
        String base64Picture = "";
        for (int i = 0; i < len; i++) {
            // Every entry except the last gets a closing quote and comma, and every entry after
            // the first also gets an opening quote.
            if (i + 1 < len) {
                base64Picture = base64Picture + (i > 0 ? "\"" : "") + "data:image/png;base64," + path[i] + "\",";
            } else {
                if (len > 1) {
                    base64Picture = base64Picture + "\"data:image/png;base64," + path[i];
                } else {
                    base64Picture = base64Picture + "data:image/png;base64," + path[i];
                }
            }
        }
        // Whitespace is stripped after joining, so any spaces or newlines inside the Base64 parts
        // are removed as well.
        return replaceBlank(base64Picture);
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Because of \\s*, all whitespace is removed, not only tabs and line breaks. A null
            // input gives "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;

    }

    /**
     * 将头像（默认头像或自定义头像）转化为base64
     */
    public static String getHeadPhotoBase64(Context mContext) {
        String base64Path;
        // A profile picture type of 0 selects a bundled default avatar, with true gender choosing
        // the male drawable. Any other value reads the saved photo from the app's external
        // pictures directory.
        if (SPUtil.getInstance().getPicTypeProfile() == 0) {
            boolean manORwoman = SPUtil.getInstance().getPersonageGender();
            if (manORwoman) {
                base64Path = TjqUtils.pathToBase64(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.head_portrait_default_male));
            } else {
                base64Path = TjqUtils.pathToBase64(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.head_portrait_default_female));
            }
            return getBase64(base64Path);
        }
        String path = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        // If the photo cannot be loaded, pathToBase64 returns "" and the result is just the bare
        // data-URI prefix.
        base64Path = TjqUtils.pathToBase64(GetBitmapFromFile.getBitmapFromFile(new File(path), 200, 200, mContext));
        return getBase64(base64Path);
    }

    /**
     * 获取经纬度，获取不到时为0
     *
     * @param type 0经度 1维度
     */
    public static double getNautica(Context mContext, int type) {
        //获取到LocationManager对象
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS模块是否开启
        double x = 0;
        double y = 0;
        // Only when GPS is off does this register a network listener; the listener logs the first
        // fix and then unregisters itself, and
        // the returned value always comes from the last known fix, which may be absent, leaving 0.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 如果当前GPS不可用，从网络获取定位
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
            // The listener asks for updates at most every 1000 ms with no minimum distance. It
            // does not affect this call's return value, which is read right after from
            // getLastKnownLocation.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        LogHome.e("Map TjqUtils 经纬度", "Location changed : Lat: " + location.getLatitude()
                                + " Lng: " + location.getLongitude());
                    }
                    // Removing the listener inside the callback limits it to one fix per
                    // registration.
                    locationManager.removeUpdates(this);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            });
            Location location2 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location2 != null) {
                // 当前的纬度
                y = location2.getLatitude();
                // 当前的经度
                x = location2.getLongitude();
            }
        } else {
            //如果GPS可用，从GPS获取地理位置

            //检查定位权限
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This returns 0 only when both fine and coarse permissions are missing; the
                // network path performs the same check.
                return 0;
            }
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location != null) {
                // 当前的纬度
                y = location.getLatitude();
                // 当前的经度
                x = location.getLongitude();
            }
        }
        // type 0 returns longitude and any other value returns latitude; a missing fix gives 0 for
        // either.
        if (type == 0) {
            return x;
        } else {
            return y;
        }
    }

    public static String getAddress(Context mContext, int showType) {
        // Each coordinate comes from a separate getNautica call, so the two values can come from
        // different fixes. Both are 0 when no location is available.
        double x = getNautica(mContext, 0);
        double y = getNautica(mContext, 1);
        Geocoder geocoder = new Geocoder(mContext);
        // 根据经纬度返回一个地址信息列表
        String country = null;
        String province = null;

        List<Address> addresslist = null;
        //需要一个错误处理功能 防止程序异常
        try {
            // 参数 纬度 经度 最大返回数
            addresslist = geocoder.getFromLocation(y, x, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Address address = null;
        // 防止空指针
        if (addresslist != null && addresslist.size() > 0) {
            // The loop leaves address set to the last element; with a maximum of one result, that
            // is the only element.
            for (int i = 0; i < addresslist.size(); i++) {
                address = addresslist.get(i);
            }
        }
        if (address != null) {
            // showType 0 returns the country name and any other value returns the admin area;
            // either can be null if the Address lacks it.
            if (showType == 0) {
                // 获取国家
                country = address.getCountryName();
                return country;
            } else {
                province = address.getAdminArea();
                // 获取省
                return province;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取时间的时间戳
     *
     * @param date 要转换的时间
     */
    public static Long getTimestamp(Date date) {
        if (date == null) {
            return 0L;
        }
        // The value round-trips through a String, so the result equals date.getTime() in epoch
        // milliseconds. A null date gives 0.
        String timestamp = String.valueOf(date.getTime());
        return Long.valueOf(timestamp);
    }

    /**
     * 将时间字符串（HHmm）转化为分钟数
     */
    public static int getTimeStringToInt(String time) {
        // The input needs at least four leading digits in HHmm form; "0930" gives 9 * 60 + 30 =
        // 570. Shorter or non-numeric input throws.
        String hour = time.substring(0, 2);
        String minute = time.substring(2, 4);
        return Integer.valueOf(hour) * 60 + Integer.valueOf(minute);
    }

    /**
     * 将文件转换为Byte数组，失败时返回null
     */
    public static byte[] getBytesByFile(File file) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] b = new byte[1000];
            int n;
            // Reads in 1000-byte chunks until read returns -1, appending only the n bytes actually
            // read in each pass.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] data = bos.toByteArray();
            return data;
        } catch (Exception ex) {
            LogHome.i("将文件转换成Byte数组失败");
            return null;
        } finally {
            if (fis != null) {
                fis.close();
            }
            bos.close();
        }
    }

    /**
     * 上传访问次数
     */
    public static void frequencyWeather(int f) {
        FreqBean bean = new FreqBean();
        // The count is sent as a string, paired with the stored login email.
        FreqBean.DataBean dataBean = new FreqBean.DataBean(SPUtil.getInstance().getLoginEmailAddress(), f+"");
        bean.setRequest("accessFrequency");
        bean.setData(dataBean);
        String sugarAdd = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sugarAdd);
        // The request is enqueued asynchronously, so this method returns before the server
        // answers; the result is only logged.
        Service.getApiFeedManager("JSON").feed_Back(requestBody).enqueue(new CBImpl<FeedBase>() {
            @Override
            protected void success(FeedBase bean) {
                // Both branches log the same return code, so a non-1000 code is not treated any
                // differently from 1000.
                if (bean.getRetcode().equals("1000")) {
                    LogHome.i("DizoWeatherActivity :" + bean.getRetcode());
                } else {
                    LogHome.i("DizoWeatherActivity :" + bean.getRetcode());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                LogEcg.e(error.getMessage());
            }
        });
    }

    /**
     * 截取日期字符串
     */
    public static String getNewData(String dataTime) {
        // Drops the first four characters and inserts a slash after the next two, so an
        // eight-character yyyyMMdd string becomes "MM/dd". Inputs shorter than six characters
        // throw.
        return dataTime.substring(4, 6) + "/" + dataTime.substring(6);
    }


    /**
     * 获取语言类型的两位代码，未匹配时返回空字符串
     */
    public static String getLanguageTwo(String language) {
        String[] arr2 = {"en", "ar", "hk", "mo", "tw", "cs", "fr", "de", "el", "hi", "in",
                "it", "ja", "ko", "ms", "mn", "pl", "pt", "ro", "ru", "sk", "es", "th",
                "tr", "uk", "vi"};
        // The match is a case-sensitive substring test, and the first hit in array order wins;
        // "pt-BR" gives "pt". A code can also match inside a longer tag, so array order decides
        // the result when several codes occur.
        for (String s : arr2) {
            if (language.contains(s)) {
                return s;
            }
        }
        return "";
    }
}

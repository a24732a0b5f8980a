/*
 * Wraps the application's resources for strings, string arrays and colour arrays, and picks which
 * sport-name array to show from device capability flags read through GetFunctionList. The percent
 * helpers put the percent-sign resource before or after a value depending on the default locale.
 * StrToInt returns 0 instead of throwing on bad input.
 */
package com.yc.pedometer.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.column.GetFunctionList;
import com.seltavan.beatxp.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    private static StringUtil Instance;
    /**
     * Read once when the singleton is built, and every resource lookup below goes through it.
     */
    private Context mContext = MyApplication.getContext();

    public static StringUtil getInstance() {
        if (Instance == null) {
            Instance = new StringUtil();
        }
        return Instance;
    }

    public String getStringResources(int value) {
        return mContext.getResources().getString(value);
    }
    public String getStringResourcesPercent() {
        return getStringResources(R.string.Percent_sign);
    }
    public String getStringResourcesPercent(int value) {
        // The pattern matches any default-locale string that contains "ar" anywhere, such as
        // "ar_SA". A match puts the sign before the value (sign then "45"); otherwise it follows
        // the value ("45" then sign).
        String pattern = ".*ar.*";
        boolean isMatch = Pattern.matches(pattern, Locale.getDefault().toString());
        if(isMatch){
            return getStringResources(R.string.Percent_sign)+value;
        }else{
            return  value+getStringResources(R.string.Percent_sign);
        }

    }
    public String getStringResourcesPercent(float value) {
        String pattern = ".*ar.*";
        boolean isMatch = Pattern.matches(pattern, Locale.getDefault().toString());
        if(isMatch){
            return getStringResources(R.string.Percent_sign)+value;
        }else{
            return  value+getStringResources(R.string.Percent_sign);
        }

    }
    public String getStringResourcesPercent(String value) {
        // Same placement rule as the int overload; a null value is printed as "null".
        String pattern = ".*ar.*";
        boolean isMatch = Pattern.matches(pattern, Locale.getDefault().toString());
        if(isMatch){
            return getStringResources(R.string.Percent_sign)+value;
        }else{
            return  value+getStringResources(R.string.Percent_sign);
        }

    }
    public String[] getSportTypeArray() {
        // The checks run in priority order. The first flag returns SportsModesInfo110 whatever the
        // others say, then 0x2000 is tested, and only after that does the last pair of flags
        // choose between sportTypeOld and sportType.
        if(GetFunctionList.isSupportFunction_Sixth(mContext,3)){
            return getStringArray(R.array.SportsModesInfo110);
        }
        if (GetFunctionList.isSupportFunction_Sixth(0x2000)) { // 使用外部转发显示
            return  getStringArray(R.array.sportManagementType);
        } else{
            // The old array is used only when both flags are absent; either flag alone selects the
            // newer array.
            if(!GetFunctionList.isSupportFunction_Third(1) && !GetFunctionList.isSupportFunction_Fourth(32768)){
                return getStringArray(R.array.sportTypeOld);
            }else{
                return getStringArray(R.array.sportType);
            }
        }
    }

    public String[] getSportTypeIngArray() {
        if (GetFunctionList.isSupportFunction_Sixth(0x2000)) { // 使用外部转发显示
            return  getStringArray(R.array.sportManagementType);
        } else{
            if(!GetFunctionList.isSupportFunction_Third(1) && !GetFunctionList.isSupportFunction_Fourth(32768)){
                return getStringArray(R.array.sportTypeOld_ing);
            }else{
                return getStringArray(R.array.sportType_ing);
            }
        }
    }
    /**
     * Here both the 0x2000 case and the both-flags-absent case return sportManagementType. Only a
     * device without 0x2000 that has either of the other flags gets sportType_ing.
     */
    public String[] getSportArray() {
        if (GetFunctionList.isSupportFunction_Sixth(0x2000)) { // 使用外部转发显示
            return getSportManagementTypeArray();
        } else{
            if(!GetFunctionList.isSupportFunction_Third(1) && !GetFunctionList.isSupportFunction_Fourth(32768)){
                return getSportManagementTypeArray();
            }else{
            return getStringArray(R.array.sportType_ing);
            }
        }
    }

    public Integer StrToInt(String s){
        try {
            // Parsing as a long first makes values just outside int range, such as "3000000000",
            // return 0 instead of throwing. Null, empty, non-numeric or beyond-long text ends in
            // the catch and also returns 0.
            long longValue = Long.valueOf(s);
            if (longValue > Integer.MAX_VALUE || longValue < Integer.MIN_VALUE) {
                return 0;
            } else {
                int intValue = Integer.valueOf(s);
                return intValue;
            }
        } catch (Exception e) {
            return 0;
        }

    }
    public String[] getStringArray(int value) {
        return mContext.getResources().getStringArray(value);
    }
    public int[] getColorArray(int value) {
        return mContext.getResources().getIntArray(value);
    }
    public String[] getSportManagementTypeArray() {
        return getStringArray(R.array.sportManagementType);
    }



}

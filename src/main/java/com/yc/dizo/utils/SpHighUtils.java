/*
 * Stores int arrays in SharedPreferences as JSON array text through the blankj SPUtils default
 * instance, and reports a first-start flag that flips after its first read.
 */
package com.yc.dizo.utils;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SpHighUtils {

 // 使用JSONArray储存int[]数组
        public static void putArray(String key,int[] array) {
            JSONArray jArray = new JSONArray();
            for (int i : array){
                jArray.put(i);
            }
            String jArrayString = jArray.toString();
            // 使用string形式，将其保存在SharedPreferences中
            SPUtils.getInstance().put(key, jArrayString);
        }


        // 使用JSONArray提取int[]数组
        public static int[] getArray(String key) {
            int[] array = null;
            try {
                // A missing key falls back to "[]" and yields an empty array. If the stored text
                // is not a JSON array the method returns null; if an element is not an int, it
                // returns the already allocated array with the remaining slots still 0.
                JSONArray jArray = new JSONArray(SPUtils.getInstance().getString(key, "[]"));
                array = new int[jArray.length()];
                for (int i = 0; i < jArray.length(); i++){
                    array[i] = jArray.getInt(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return array;
        }



    private static final String FIRST_START_KEY = "NB_FIRST_START";
    public static boolean isFirstStart() {
        // The first call reads the default true and stores false, so every later call returns
        // false until the preference is cleared.
        boolean isFirstStart = SPUtils.getInstance().getBoolean(FIRST_START_KEY, true);
        if (isFirstStart) {
            SPUtils.getInstance().put(FIRST_START_KEY, false);
        }
        return isFirstStart;
    }

}

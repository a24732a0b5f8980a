/*
 * Builds an Intent for a given class with one "url" extra, made by appending params to url; the
 * three-argument form appends nothing.
 */
package com.yc.dizo.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {


    public static Intent getUrlIntent(Context context, Class<?> clz, String url) {
        return getUrlIntent(context, clz, url, "");
    }

    public static Intent getUrlIntent(Context context, Class<?> clz, String url, String params) {
        Intent intent = new Intent(context, clz);
        intent.putExtra("url",url + params);
        return intent;
    }
}

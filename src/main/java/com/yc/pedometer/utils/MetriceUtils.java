/*
 * Lazily created singleton whose getMetrice rereads SPUtil.isKmType on every call, so the field's
 * initial true never reaches callers.
 */
package com.yc.pedometer.utils;

public class MetriceUtils {

    private boolean isMetrice = true;

    private static MetriceUtils instance = null;

    private MetriceUtils(){}

    public static MetriceUtils getInstance(){
        if (instance == null){
            instance = new MetriceUtils();
        }
        return instance;
    }

    public boolean getMetrice(){
       isMetrice = SPUtil.getInstance().isKmType();
       return isMetrice;
    }
}

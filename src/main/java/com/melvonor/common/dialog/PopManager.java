/*
 * Keeps the Context given at construction for building popups.
 */
package com.melvonor.common.dialog;

import android.content.Context;

public class PopManager {

    private Context mContext;

    public PopManager(Context mContext) {
        this.mContext = mContext;
    }

    public void showConnectPop(){

    }

}

/*
 * Starts the app by running the base setup, then initializing the XUI UI library.
 */
package com.melvonor.common;

import com.melvonor.common.base.BaseApplication;
import com.xuexiang.xui.XUI;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
    }
}

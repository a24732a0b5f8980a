// Small working replacement for XUI's XUI: keeps the application context the UI library works with.
package com.xuexiang.xui;

import android.app.Application;

public final class XUI {
    private static Application context;

    private XUI() {
    }

    public static void init(Application application) {
        context = application;
    }
}

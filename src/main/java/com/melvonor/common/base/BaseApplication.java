/*
 * Application subclass with no behaviour of its own, extended by App.
 */
package com.melvonor.common.base;

import android.app.Application;

public class BaseApplication extends Application {
}

// Small working replacement for MultiLanguages: switches the app's locale and tells the system language apart from it.
package com.hjq.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class MultiLanguages {
    private MultiLanguages() {
    }

    /** The device's language, whatever the app has switched to. */
    public static Locale getSystemLanguage() {
        Configuration config = Resources.getSystem().getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }

    /** Applies the locale to the default locale and the app's resources; true if it changed, i.e. screens need recreating. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        // Nothing is saved, so the choice is lost on restart, unlike MultiLanguages.
        boolean changed = !locale.equals(Locale.getDefault());
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            update(context.getApplicationContext().getResources(), locale);
        }
        return changed;
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

package com.yc.dizo.http;

import java.util.Locale;

/**
 * Hosts of the app's own service. Each is read once from a system property, with the code's host
 * as the default (the start command and the tests point them at local stand-ins).
 */
public class ConfigureServiceUtils {

    /** Base of the Retrofit account and data API. */
    public static String BASE_URL = System.getProperty("beatxp.base_url", "https://service.example/");

    /** Base of the H5 detail pages (DataStore.HOME_*_URL). */
    public static String DETAILS_URL = System.getProperty("beatxp.details_url", "http://webpages.example/webview/");

    /** "cn" for a Chinese system language, otherwise "en". */
    public static String judgeLanguage() {
        // Only the language code is compared, so every Chinese locale variant gives "cn".
        return Locale.getDefault().getLanguage().equals("zh") ? "cn" : "en";
    }
}

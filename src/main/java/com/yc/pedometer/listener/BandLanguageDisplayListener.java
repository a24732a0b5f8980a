package com.yc.pedometer.listener;

/**
 * Told when the watch has answered the language query; status 0 means the languages it can show
 * are stored (SPUtil.getBandLanguageDisplay1..5).
 */
public interface BandLanguageDisplayListener {
    /**
     * Read the stored languages only after status 0.
     */
    void onBandLanguageDisplay(int status);
}

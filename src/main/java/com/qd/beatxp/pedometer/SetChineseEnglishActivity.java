/*
 * Lets the user pick the app language: follow the system, Chinese or English, stored as types 0, 1
 * and 2 through SPUtil, with a check image marking the choice. onCreate marks the current choice.
 * onClick saves the new type and asks MultiLanguages to switch the app locale when the default
 * locale does not already match. When that call returns true, reload restarts the app at
 * MainActivity.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.language.MultiLanguages;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.Locale;

public class SetChineseEnglishActivity extends BaseDrawsActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout rl_metric_def, rl_metric, rl_inch;
    private ImageView iv_metric_sys,iv_metric, iv_inch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_chinese_english);
        mContext = getApplicationContext();
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_metric_def = (RelativeLayout) findViewById(R.id.rl_metric_def);
        rl_metric = (RelativeLayout) findViewById(R.id.rl_metric);
        rl_inch = (RelativeLayout) findViewById(R.id.rl_inch);

        rl_metric_def.setOnClickListener(this);
        rl_metric.setOnClickListener(this);
        rl_inch.setOnClickListener(this);

        iv_metric_sys = (ImageView) findViewById(R.id.iv_metric_sys);
        iv_metric = (ImageView) findViewById(R.id.iv_metric);
        iv_inch = (ImageView) findViewById(R.id.iv_inch);

        iv_metric_sys.setVisibility(View.GONE);
        iv_metric.setVisibility(View.GONE);
        iv_inch.setVisibility(View.GONE);
        // Default locale as text, such as zh_CN or en_US, matched with contains on the language
        // part.
        String currentLanguage = Locale.getDefault().toString();
        int languageType = SPUtil.getInstance().getAppBandLanguageType();
        // Type 0 is checked first. Otherwise the Chinese mark shows whenever the locale contains
        // zh, even with type 2 stored, and the English branch is reached only when neither holds.
        if (languageType == 0) {
            iv_metric_sys.setVisibility(View.VISIBLE);
        } else if (languageType == 1 || currentLanguage.contains("zh")) {
            iv_metric.setVisibility(View.VISIBLE);
        } else if (languageType == 2|| currentLanguage.contains("en")) {
            iv_inch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts MainActivity in a fresh task and clears the existing one, so every screen is rebuilt
     * under the new locale. NEW_TASK is required because the start goes through the application
     * context.
     */
    public void reload() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("languageChange", 3);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Stays false unless a branch calls setAppLanguage and it returns true, so picking the
        // language already in use never restarts.
        boolean isRestart = false;
        String currentLanguage = Locale.getDefault().toString();

        // All marks are cleared before the switch, including on back, and the chosen branch shows
        // its own mark again.
        iv_metric.setVisibility(View.GONE);
        iv_inch.setVisibility(View.GONE);
        iv_metric_sys.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_metric_def: { //跟随系统
                String sysLanguage = MultiLanguages.getSystemLanguage().getLanguage();
                LogHome.i("sysLanguage:" + sysLanguage + "\tcurrentLanguage:" + currentLanguage);
                // Type 0 is saved even when no switch follows, and
                // setAppBandLanguageTypeOnlyUseOnCommand is called only when the locale changes.
                // If the system language is neither Chinese nor English, or already matches,
                // nothing else happens.
                SPUtil.getInstance().setAppBandLanguageType(0);
                if (!currentLanguage.contains("zh") && sysLanguage.contains("zh") ) {
                    isRestart = MultiLanguages.setAppLanguage(mContext, Locale.CHINESE);
                    SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(1);
                } else if(!currentLanguage.contains("en") && sysLanguage.contains("en")) {
                    isRestart = MultiLanguages.setAppLanguage(mContext, Locale.ENGLISH);
                    SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(2);
                }
                iv_metric_sys.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rl_metric: { //中文
                SPUtil.getInstance().setAppBandLanguageType(1);
                // Both stored types are written as 1 whether or not the locale changes.
                SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(1);
                if (!currentLanguage.contains("zh")) {
                    isRestart = MultiLanguages.setAppLanguage(mContext, Locale.CHINESE);
                    //需要重启
                }
                iv_metric.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rl_inch: { //英文
                SPUtil.getInstance().setAppBandLanguageType(2);
                SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(2);
                if (!currentLanguage.contains("en")){
                    isRestart = MultiLanguages.setAppLanguage(mContext, Locale.ENGLISH);
                }
                iv_inch.setVisibility(View.VISIBLE);
                break;
            }

        }

        if (isRestart) {
            reload();
        }
    }

}

/*
 * Shows a screen that explains how to keep the app running in the background for the phone's
 * brand, and opens a matching system settings page. onCreate binds the views, classifies the
 * device from Build.BRAND and Build.MANUFACTURER, and hands the brand code to phoneBrandUI, which
 * shows one instruction panel, one check mark and the brand label. A sliding selector lets the
 * user switch the displayed brand; each pick stores the code in phoneBrandType and redraws through
 * phoneBrandUI. The settings button calls goSetting, which tries a per-brand component or launch
 * intent and falls back to the app-details settings page. The start_activity_from_splash_key extra
 * decides whether the screen ends with a Next button to GuideActivity or with a back button.
 */
package com.qd.beatxp.pedometer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * 后台权限设置
 */
public class BackgroundPermissionsActivity extends BaseDrawsActivity implements View.OnClickListener {
    //返回
    private ImageView back;
    /**
     * Label for the brand currently shown; phoneBrandUI sets it from a string resource for each of
     * the seven brand codes.
     */
    private TextView phoneBrand;

    /**
     * One instruction panel per brand code. For any of the seven codes, phoneBrandUI makes that
     * code's panel visible and hides each other panel that is VISIBLE.
     */
    private LinearLayout background_mi_comment;
    private LinearLayout background_huawei_comment;
    private LinearLayout background_samsung_comment;
    private LinearLayout background_oppo_comment;
    private LinearLayout background_vivo_comment;
    private LinearLayout background_meizu_comment;
    private LinearLayout background_others_Brand_comment;

    /**
     * Brand selector panel. The current-phone row opens and closes it, each brand row closes it
     * after a pick, and doFinish closes it before the screen itself can close.
     */
    private LinearLayout background_select_brand;

    /**
     * Each rl row is a click target in the selector, and the iv view beside it is that brand's
     * check mark; phoneBrandUI hides all seven check marks before showing the chosen one.
     */
    private RelativeLayout rlMi;
    private ImageView ivMi;
    private RelativeLayout rlHuawei;
    private ImageView ivHuawei;
    private RelativeLayout rlSamsung;
    private ImageView ivSamsung;
    private RelativeLayout rlOppo;
    private ImageView ivOppo;
    private RelativeLayout rlVivo;
    private ImageView ivVivo;
    private RelativeLayout rlMeizu;
    private ImageView ivMeizu;

    private RelativeLayout rlOthers;
    private ImageView ivOthers;

    /**
     * The current-phone row; onClick uses its id, rl_current_phone, to toggle the selector open or
     * closed.
     */
    private  RelativeLayout btnSwitch ;
    //去设置
    private TextView go_settings;

    /**
     * Brand codes 0 to 6 are the case labels of the switches in phoneBrandUI and goSetting.
     * othersBrand (0) is both the field default and the result when no keyword matches; goSetting
     * has no case for it, so it goes straight to the app-details page.
     */
    private final int othersBrand = 0;
    private final int miBrand = 1;
    private final int huaweiBrand = 2;
    private final int samsungBrand = 3;
    private final int oppoBrand = 4;
    private final int vivoBrand = 5;
    private final int meizuBrand = 6;

    /**
     * Code last drawn on screen. onCreate sets it from detection and the selector rows overwrite
     * it; goSetting does not read it and runs detection again instead.
     */
    private int phoneBrandType = othersBrand;

    /**
     * True only when the launching intent carries start_activity_from_splash_key as true; it
     * decides Next versus back in onCreate.
     */
    private boolean isFromSplash = false;
    private TextView tv_next;
    private TextView currentPhoneText;


    /**
     * Every findViewById and listener assignment runs before phoneBrandClassification and
     * phoneBrandUI. phoneBrandUI dereferences the check icons, the label and all seven panels, so
     * calling it earlier would fail on null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.background_permissions);
        // Defaults to false when the extra is absent, so an ordinary launch shows the back icon
        // and hides Next.
        isFromSplash = getIntent().getBooleanExtra("start_activity_from_splash_key", false);
        currentPhoneText = findViewById(R.id.current_phone_text);
        //关闭界面
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        phoneBrand = findViewById(R.id.phone_brand);
        btnSwitch = findViewById(R.id.rl_current_phone);
        btnSwitch.setOnClickListener(this);
        //去设置
        go_settings = findViewById(R.id.go_settings);
        go_settings.setOnClickListener(this);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        // In the splash flow the back icon becomes INVISIBLE, which keeps its layout space, and
        // Next becomes visible to move forward. The system back key still reaches onBackPressed
        // and doFinish in both modes.
        if (isFromSplash) {
            tv_next.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }
        background_mi_comment = findViewById(R.id.background_mi_comment);
        background_huawei_comment = findViewById(R.id.background_huawei_comment);
        background_samsung_comment = findViewById(R.id.background_samsung_comment);
        background_oppo_comment = findViewById(R.id.background_oppo_comment);
        background_vivo_comment = findViewById(R.id.background_vivo_comment);
        background_meizu_comment = findViewById(R.id.background_meizu_comment);
        background_others_Brand_comment = findViewById(R.id.background_others_Brand_comment);

        background_select_brand = findViewById(R.id.background_select_brand);
        //小米
        rlMi = findViewById(R.id.rl_mi);
        ivMi = findViewById(R.id.iv_mi);
        //华为
        rlHuawei = findViewById(R.id.rl_huawei);
        ivHuawei = findViewById(R.id.iv_huawei);
        //三星
        rlSamsung = findViewById(R.id.rl_samsung);
        ivSamsung = findViewById(R.id.iv_samsung);
        //OPPO
        rlOppo = findViewById(R.id.rl_oppo);
        ivOppo = findViewById(R.id.iv_oppo);
        //vivo
        rlVivo = findViewById(R.id.rl_vivo);
        ivVivo = findViewById(R.id.iv_vivo);
        //魅族
        rlMeizu = findViewById(R.id.rl_meizu);
        ivMeizu = findViewById(R.id.iv_meizu);
        //其他
        rlOthers = findViewById(R.id.rl_others);
        ivOthers = findViewById(R.id.iv_others);

        // All seven rows share this activity as their listener; onClick tells them apart by view
        // id.
        rlMi.setOnClickListener(this);
        rlHuawei.setOnClickListener(this);
        rlSamsung.setOnClickListener(this);
        rlOppo.setOnClickListener(this);
        rlVivo.setOnClickListener(this);
        rlMeizu.setOnClickListener(this);
        rlOthers.setOnClickListener(this);

        // Detection result is stored before drawing. Example: BRAND "samsung" and MANUFACTURER
        // "samsung" give "samsungsamsung", which has no "mi" or "huawei" substring, so the result
        // is samsungBrand (3) and the matching panel is shown.
        phoneBrandType = phoneBrandClassification();
        phoneBrandUI(phoneBrandType);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no case, such as the label, fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.rl_current_phone:
                // GONE and INVISIBLE both count as closed, so the first tap opens the selector
                // with a slide-up whichever of the two states the layout starts in; a second tap
                // slides it down and removes it from layout.
                if ((background_select_brand.getVisibility() == View.GONE) || (background_select_brand.getVisibility() == View.INVISIBLE)) {
                    showAnim(background_select_brand);
                    background_select_brand.setVisibility(View.VISIBLE);
                } else {
                    hideAnim(background_select_brand);
                    background_select_brand.setVisibility(View.GONE);
                }
                break;
            // Every brand row takes the same three steps: store the code, redraw the check mark,
            // label and panel, then close the selector. Only the stored code changes; the settings
            // page goSetting opens is still chosen by device detection.
            case R.id.rl_mi:
                phoneBrandType = miBrand;
                phoneBrandUI(miBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_huawei:
                phoneBrandType = huaweiBrand;
                phoneBrandUI(huaweiBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_samsung:
                phoneBrandType = samsungBrand;
                phoneBrandUI(samsungBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_oppo:
                phoneBrandType = oppoBrand;
                phoneBrandUI(oppoBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_vivo:
                phoneBrandType = vivoBrand;
                phoneBrandUI(vivoBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_meizu:
                phoneBrandType = meizuBrand;
                phoneBrandUI(meizuBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            case R.id.rl_others:
                phoneBrandType = othersBrand;
                phoneBrandUI(othersBrand);
                hideAnim(background_select_brand);
                background_select_brand.setVisibility(View.GONE);
                break;
            // Passes the application context. goSetting sets FLAG_ACTIVITY_NEW_TASK on each intent
            // it starts, which Android requires when an activity is started from a non-activity
            // context.
            case R.id.go_settings:
                goSetting(getApplicationContext());
                break;
            // Sends the same extra as true so the next screen also knows it is in the splash flow.
            // finish() removes this screen from the back stack, so backing out of the next screen
            // does not land here.
            case R.id.tv_next:
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("start_activity_from_splash_key", true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 手机品牌分类
     */
    private int phoneBrandClassification() {
        // Both Build fields are joined with no separator and searched as one string, so a keyword
        // found in either field counts.
        String brand = Build.BRAND + Build.MANUFACTURER;
        int brandType = othersBrand;
        // The checks run in a fixed order and the first match wins. The first test looks only at
        // the raw string and is case-sensitive. Each later test also checks a lowercased copy, so
        // an all-capitals value such as "HUAWEI" plus "HUAWEI" skips the first test and is matched
        // by the lowercase check for huaweiBrand.
        if (brand.contains("mi")) {
            //小米、红米
            brandType = miBrand;
        } else if (brand.contains("huawei") || brand.toLowerCase().contains("huawei")) {
            //华为
            brandType = huaweiBrand;
        } else if (brand.contains("samsung") || brand.toLowerCase().contains("samsung")) {
            //三星
            brandType = samsungBrand;
        } else if (brand.contains("oppo") || brand.toLowerCase().contains("oppo")) {
            brandType = oppoBrand;
        } else if (brand.contains("vivo") || brand.toLowerCase().contains("vivo")) {
            brandType = vivoBrand;
        } else if (brand.contains("meizu") || brand.toLowerCase().contains("meizu")
                || brand.contains("flyme") || brand.toLowerCase().contains("flyme")) {
            brandType = meizuBrand;
        }
        // Logs the combined string and other Build fields to help trace a classification. It has
        // no effect on the returned code.
        LogUtils.i("BackgroundPermissions", "brand =" + brand + ",DISPLAY =" + Build.DISPLAY + ",MANUFACTURER =" + Build.MANUFACTURER + ",PRODUCT =" + Build.PRODUCT + ",HARDWARE =" + Build.HARDWARE);
        // Returns othersBrand (0) when no branch matched, which leads to the generic instructions
        // and, in goSetting, to the app-details page.
        return brandType;
    }

    /**
     * All seven check icons are hidden first, so at most one stays visible. A code outside 0 to 6
     * matches no case and leaves every icon hidden, with the label and panels unchanged.
     */
    private void phoneBrandUI(int phoneBrandType) {
        ivMi.setVisibility(View.GONE);
        ivHuawei.setVisibility(View.GONE);
        ivSamsung.setVisibility(View.GONE);
        ivOppo.setVisibility(View.GONE);
        ivVivo.setVisibility(View.GONE);
        ivMeizu.setVisibility(View.GONE);
        ivOthers.setVisibility(View.GONE);
        switch (phoneBrandType) {
            case miBrand:
                ivMi.setVisibility(View.VISIBLE);
                // Text comes through the StringUtil singleton's resource lookup, not through this
                // activity's getString.
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_mi));
                // The chosen panel is shown whether it was GONE or INVISIBLE. The guards on the
                // other panels only change views that are VISIBLE, so a panel left INVISIBLE stays
                // INVISIBLE.
                if ((background_mi_comment.getVisibility() == View.GONE) || (background_mi_comment.getVisibility() == View.INVISIBLE)) {
                    background_mi_comment.setVisibility(View.VISIBLE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case huaweiBrand:
                // Same pattern as the miBrand case: show this brand's icon, label and panel, then
                // hide the other panels that are VISIBLE.
                ivHuawei.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_huawei));
                if ((background_huawei_comment.getVisibility() == View.GONE) || (background_huawei_comment.getVisibility() == View.INVISIBLE)) {
                    background_huawei_comment.setVisibility(View.VISIBLE);
                }

                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case samsungBrand:
                ivSamsung.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_samsung));
                if ((background_samsung_comment.getVisibility() == View.GONE) || (background_samsung_comment.getVisibility() == View.INVISIBLE)) {
                    background_samsung_comment.setVisibility(View.VISIBLE);
                }
                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case oppoBrand:
                ivOppo.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_oppo));
                if ((background_oppo_comment.getVisibility() == View.GONE) || (background_oppo_comment.getVisibility() == View.INVISIBLE)) {
                    background_oppo_comment.setVisibility(View.VISIBLE);
                }
                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case vivoBrand:
                ivVivo.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_vivo));
                if ((background_vivo_comment.getVisibility() == View.GONE) || (background_vivo_comment.getVisibility() == View.INVISIBLE)) {
                    background_vivo_comment.setVisibility(View.VISIBLE);
                }
                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case meizuBrand:
                ivMeizu.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_meizu));
                if ((background_meizu_comment.getVisibility() == View.GONE) || (background_meizu_comment.getVisibility() == View.INVISIBLE)) {
                    background_meizu_comment.setVisibility(View.VISIBLE);
                }
                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                if (background_others_Brand_comment.getVisibility() == View.VISIBLE) {
                    background_others_Brand_comment.setVisibility(View.GONE);
                }
                break;
            case othersBrand:
                // Fallback case for code 0. It shows the generic instruction panel and hides the
                // six brand-specific panels when they are VISIBLE.
                ivOthers.setVisibility(View.VISIBLE);
                phoneBrand.setText(StringUtil.getInstance().getStringResources(R.string.phone_other_models));
                if ((background_others_Brand_comment.getVisibility() == View.GONE) || (background_others_Brand_comment.getVisibility() == View.INVISIBLE)) {
                    background_others_Brand_comment.setVisibility(View.VISIBLE);
                }
                if (background_mi_comment.getVisibility() == View.VISIBLE) {
                    background_mi_comment.setVisibility(View.GONE);
                }
                if (background_samsung_comment.getVisibility() == View.VISIBLE) {
                    background_samsung_comment.setVisibility(View.GONE);
                }
                if (background_oppo_comment.getVisibility() == View.VISIBLE) {
                    background_oppo_comment.setVisibility(View.GONE);
                }
                if (background_vivo_comment.getVisibility() == View.VISIBLE) {
                    background_vivo_comment.setVisibility(View.GONE);
                }
                if (background_meizu_comment.getVisibility() == View.VISIBLE) {
                    background_meizu_comment.setVisibility(View.GONE);
                }
                if (background_huawei_comment.getVisibility() == View.VISIBLE) {
                    background_huawei_comment.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showAnim(View view) {
        // Moves vertically from one full view height below its place (1.0 of its own height) up to
        // its place (0.0), with no horizontal shift, so the selector slides up into view.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // 300 ms per slide; hideAnim uses the same duration so opening and closing match.
        translateAnimation.setDuration(300);
        view.startAnimation(translateAnimation);
        // Made visible while the animation is running so the moving view is drawn. Callers also
        // set VISIBLE again afterwards, which has no further effect.
        view.setVisibility(View.VISIBLE);
    }

    private void hideAnim(View view) {
        // Mirror of showAnim: moves from its place (0.0) down by one full view height (1.0) over
        // 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        translateAnimation.setDuration(300);
        view.startAnimation(translateAnimation);
        // Removed from layout right after the animation starts; callers then set GONE again, which
        // changes nothing.
        view.setVisibility(View.GONE);
    }

    /**
     * Back closes an open selector first. The activity finishes only when the selector is not
     * VISIBLE, so two presses are needed to leave while it is open.
     */
    private void doFinish() {
        if (background_select_brand.getVisibility() == View.VISIBLE) {
            hideAnim(background_select_brand);
            background_select_brand.setVisibility(View.GONE);

        }else{
            finish();
        }
    }

    /**
     * System back goes through the same rule as the back icon and does not call the superclass;
     * finish() inside doFinish closes the screen.
     */
    @Override
    public void onBackPressed() {
       doFinish();
    }

    /**
     * 跳转到手机设置
     * @param context
     */
    private void goSetting(Context context) {
        // Detects the brand again instead of reading phoneBrandType. The page opened therefore
        // follows the real device, even after the user picks a different brand in the selector.
        int phoneBrandClassification = phoneBrandClassification();
        // Stays null unless a case sets it; null at the try block means the app-details page for
        // this package.
        ComponentName componentName = null;
        Intent intent = null;
        intent = new Intent();
        // Needed because the context passed in is the application context, not this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each case either sets componentName, starts a launch intent and returns early, or leaves
        // componentName null. samsungBrand sets null explicitly, and othersBrand has no case, so
        // both use the app-details page.
        switch (phoneBrandClassification) {
            case miBrand:
                // The component is set only when isInstall finds the package; otherwise
                // componentName stays null and the app-details page opens.
                boolean miui = isInstall(context, "com.miui.securitycenter");
                if (miui) {
                    componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                }
                break;
            case huaweiBrand:
                boolean huawei = isInstall(context, "com.huawei.systemmanager");
                if (huawei) {
                    // The component class depends on the API level: 28 and up uses the first
                    // class, 26 to 27 the second, 23 to 25 the third, and below 23 falls to the
                    // package's launcher intent.
                    if (Build.VERSION.SDK_INT >= 28) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } else {
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry, so it is checked before use. A null result leaves componentName
                        // null and leads to the app-details page.
                        PackageManager packageManager = context.getPackageManager();
                        //getLaunchIntentForPackage返回 一个 Intent ，可以用来 启动 一个包的Activity。
                        if (packageManager.getLaunchIntentForPackage("com.huawei.systemmanager") != null) {
                            Intent resolveActivity = packageManager.getLaunchIntentForPackage("com.huawei.systemmanager");
                            // setFlags replaces any flags already on the returned intent. NEW_TASK
                            // is kept because of the application context, and the return skips the
                            // generic launch below.
                            resolveActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(resolveActivity);
                            return;
                        }
                    }
                }
                break;
            case samsungBrand:
                componentName = null;
                break;
            case oppoBrand:
                // Same launch-intent approach as the pre-23 branch above: if the package is
                // installed and has a launcher entry, start it and return.
                boolean oppo = isInstall(context, "com.coloros.safecenter");
                if (oppo) {
                    PackageManager packageManager = context.getPackageManager();
                    //getLaunchIntentForPackage返回 一个 Intent ，可以用来 启动 一个包的Activity。
                    if (packageManager.getLaunchIntentForPackage("com.coloros.safecenter") != null) {
                        Intent resolveActivity = packageManager.getLaunchIntentForPackage("com.coloros.safecenter");
                        resolveActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(resolveActivity);
                        return;
                    }
                }
                break;
            case vivoBrand:
                // Tries the first package's launch intent. Only when that package is not
                // installed, and on API 26 or higher, does it check a second package and set an
                // explicit component. Below API 26 without the first package, the app-details page
                // opens.
                boolean vivo = isInstall(context, "com.iqoo.secure");
                if (vivo) {
                    PackageManager packageManager = context.getPackageManager();
                    //getLaunchIntentForPackage返回 一个 Intent ，可以用来 启动 一个包的Activity。
                    if (packageManager.getLaunchIntentForPackage("com.iqoo.secure") != null) {
                        Intent resolveActivity = packageManager.getLaunchIntentForPackage("com.iqoo.secure");
                        resolveActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(resolveActivity);
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= 26) {
                    boolean isVivo = isInstall(context, "com.vivo.permissionmanager");
                    if (isVivo) {
                        componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    }
                }
                break;
            case meizuBrand:
                // Same launch-intent pattern as the other early-return cases: start the package's
                // launcher activity if one exists, otherwise fall through with componentName null.
                boolean meizu = isInstall(context, "com.meizu.safe");
                if (meizu) {
                    PackageManager packageManager = context.getPackageManager();
                    //getLaunchIntentForPackage返回 一个 Intent ，可以用来 启动 一个包的Activity。
                    if (packageManager.getLaunchIntentForPackage("com.meizu.safe") != null) {
                        Intent resolveActivity = packageManager.getLaunchIntentForPackage("com.meizu.safe");
                        resolveActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(resolveActivity);
                        return;
                    }
                }
                break;
        }
        // Uri.fromParts("package", name, null) builds the package URI that the app-details
        // settings action expects, so that page opens for this app. A non-null componentName
        // instead makes an explicit launch of the chosen component.
        try {
            if (componentName == null) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } else {
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.i("SettingUtil", "Exception2 ="+e);
            // A fresh intent is built because the first one may carry an explicit component, which
            // would take priority over the action. This second start sits outside the try, so an
            // exception here is not caught in this method.
            Intent intent2 = new Intent();
            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent2);
        }
    }

    /**
     * 判断是否安装某个app
     *
     * @param context
     * @param packName 包名
     * @return
     */
    private boolean isInstall(Context context, String packName) {
        // getPackageInfo with flags 0 only checks that the package can be found;
        // NameNotFoundException maps to false, and any other exception is passed up to the caller.
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

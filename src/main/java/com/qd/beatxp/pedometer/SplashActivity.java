/*
 * Launch screen that fades in an image over four seconds and then opens either the login screen or
 * the main screen, depending on a stored first-open flag. Before that, it quits at once if it is
 * not the root of its task, starts the Bluetooth service helper only after the privacy policy has
 * been accepted, and sets the global IS_NOT_DECOD flag from the default locale. On the first-open
 * path it also deletes a stored head image file on a background thread. Back presses are ignored,
 * so the screen only leaves when the animation ends.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/*欢迎跳转页面*/
public class SplashActivity extends BaseDrawsActivity {

    private GifImageView gifView;
    private ImageView imageView;
    GifDrawable gifFromResource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the navigation bar is made translucent; this runs before the
        // task-root check, so it also applies to an instance that finishes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Returning before setContentView means a non-root instance runs no animation and starts
        // no other screen.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        super.setContentView(R.layout.activity_splash);
        imageView = (ImageView)findViewById(R.id.imageview);
        gifView =(GifImageView)findViewById(R.id.gifview) ;

        // The Bluetooth singleton is created here only if the user has agreed to the privacy
        // policy.
        if (SPUtil.getInstance().getAgreePrivacyPolicy()) {
            BLEServiceOperate.getInstance(getApplicationContext());
        }
        // The locale string has a form such as "fr_FR" or "en_US", and it is matched with
        // contains, with the first matching branch winning. For example, "fr_FR" sets IS_NOT_DECOD
        // to true, while "en_US" matches nothing and falls to the final else, which sets it to
        // false.
        String languageId = Locale.getDefault().toString();
        if (languageId.contains("zh_CN")) { // 【中文】
            GlobalVariable.IS_NOT_DECOD = false;
        } else if (languageId.contains("zh")) { // 【中文】
            GlobalVariable.IS_NOT_DECOD = false;
        } else if (languageId.contains("zh_TW") || languageId.contains("zh_MO") || languageId.contains("zh_HK")) { // 【中文繁体】
            GlobalVariable.IS_NOT_DECOD = false;
            GlobalVariable.IS_YUEYU_LANGUAGE = true;
        } else if (languageId.contains("es_ES") || languageId.contains("es_US")) { // 【西班牙】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("ru_RU")) { // 【俄语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("uk_UA")) { // 【乌克兰】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("fr_CA") || languageId.contains("fr_BE") || languageId.contains("fr_CH") || languageId.contains("fr_FR")) { // 【法语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("it_IT")) { // 【意大利语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("de_DE")) { // 【德语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("ja_JP")) { // 【日语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("ko_KR")) { // 【韩语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("th_TH")) { // 【泰语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("da_DK")) { // 【丹麦语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("pl_PL")) { // 【波兰语】
            GlobalVariable.IS_NOT_DECOD = true;
        } else if (languageId.contains("tr_TR")) { // 【土耳其】
            GlobalVariable.IS_NOT_DECOD = true;
        } else {
            GlobalVariable.IS_NOT_DECOD = false;
        }
        // The image fades from half to full opacity over 4000 ms, and the next screen is chosen
        // only in onAnimationEnd.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(4000);
        imageView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the first-open flag is set, the login screen is opened and the head image
                // is deleted. Otherwise the main screen is opened. Both paths finish the splash
                // screen so back does not return to it.
                if (SPUtil.getInstance().getFirstOpenApp()) {
                    Intent intent = new Intent(SplashActivity.this, BeatLoginDizoActivity.class);
                    SplashActivity.this.startActivity(intent);
                    reset();
                    SplashActivity.this.finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }

            }
        });
    }
    /**
     * The delete runs on a new thread so file I/O stays off the main thread. The path is the app's
     * external pictures directory plus the fixed file name.
     */
    private void reset(){
        new Thread(){
            @Override
            public void run() {
                String imagePath= getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+"personage_head_dizo.jpg";
                DataCleanManager.delete(new File(imagePath));
            }
        }.start();
    }

    /**
     * Decodes a raw resource as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
     * For example, a 1080x1920 image takes about 4.1 MB instead of about 8.3 MB.
     */
    private Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is,null,opt);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The body is empty, so back does nothing and the super call that would finish the activity is
     * skipped.
     */
    @Override
    public void onBackPressed() {
    }
}

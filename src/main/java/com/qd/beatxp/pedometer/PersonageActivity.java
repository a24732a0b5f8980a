/*
 * Shows and edits the user's profile (nickname, gender, age, height, weight, avatar and daily
 * step, calorie, exercise and standing goals), reading every value from the SPUtil preferences in
 * initUI. Each edit goes through a dialog that saves to SPUtil, refreshes the screen and sets a
 * per-field change flag plus GlobalVariable.IS_CHANGE_INFO. In onPause, setStepLenAndWeightToBLE
 * uses those flags to push step length and weight to a connected band. In onDestroy,
 * upDataPersonage uploads the whole profile when the user is logged in, something changed and the
 * network is up. The avatar goes from the gallery or camera to a 280x280 crop screen, and the
 * cropped bitmap is saved as a JPEG that upDateHeadPortrait later reads back.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.CustomRenameDialog;
import com.qd.beatxp.pedometer.customview.CustomSetHeadDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.onlinedial.DialSelectPicDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.view.dialog.BaseListener;
import com.qd.beatxp.view.dialog.TimeDeviceDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;
import com.yc.dizo.api.JsonDataSource;
import com.yc.dizo.api.databean.PersonalInformationBean;
import com.yc.dizo.bean.PersonalBase;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.entity.MessageEvent;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UnitUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.yc.pedometer.wechat.SettingInfo;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * A single onClick handles every clickable row, the back icon and both buttons, because
 * mfindViewById registers this activity as their listener.
 */
public class PersonageActivity extends BaseDrawsActivity implements View.OnClickListener {
    private TextView personage_gender;
    private TextView personage_age_value;
    private TextView personage_height_value;
    private TextView personage_weight_value;
    private TextView tv_name;
    private ImageView personage_back;
    private ImageView personage_head_portrait;
    private RelativeLayout rl_name;
    private RelativeLayout rl_PerSonage_goals_kong;
    private RelativeLayout rl_goals_calorie;
    private RelativeLayout rl_goals_standing;
    private RelativeLayout rl_goals_sport;
    private TextView tv_personage_goals_kong;
    private TextView tv_personage_goals_Calorie;
    private TextView tv_personage_goals_standing;
    private TextView tv_personage_goals_sport;

    private RelativeLayout rl_head_portrait;
    private RelativeLayout rl_personage_gender;
    private RelativeLayout rl_personage_age;
    private RelativeLayout rl_personage_height;
    private RelativeLayout rl_personage_weight;
    private Button experience_immediately;
    private TextView login_type;
    private Button btn_exit_logout;
    private String personHeadUrl;
    /**
     * Output location handed to the camera app in takePicture; onActivityResult rebuilds the same
     * cache path itself instead of reading this field.
     */
    private Uri imageUri;
    private Context mContext;
    private Intent mIntent;
    private static final String TAG = "DizoPersonageActivity";
    private Date date;
    private PedometerUtils mPedometerSettings;
    private IntentFilter mFilter;
    /**
     * Timestamp taken at the end of onCreate; the back icon compares against it to ignore taps
     * that come too soon after the screen opens.
     */
    private long time;
    /**
     * Which wheel dialog is open, one of the *_STATUS constants below. The confirm handler in
     * showBodyInformationSelectDialog reads this field, not its argument, so it must be set before
     * the dialog is shown. The initial 0 matches no case.
     */
    private int wheelStatus = 0x00;
    private final int AGE_STATUS = 0x01;
    private final int HEIGHT_STATUS = 0x02;
    private final int WEIGHT_STATUS = 0x03;
    private final int TARGET_STATUS = 0x04;
    private final int CALORIE_STATUS = 0x05;
    private final int MOTION_STATUS = 0x06;
    private final int STAND_STATUS = 0x07;
    /**
     * Only setStepLenAndWeightToBLE reads these change flags, and only in the priority order of
     * its if/else chain. Nothing shown resets them, so once set they stay set until the activity
     * is destroyed.
     */
    private boolean isFUNC_SAFE;
    private boolean is_visibility_next = false;
    private boolean isHeightOrWeight = false;
    private boolean isAgeChange = false;
    private boolean isGenderChange = false;
    private boolean isTargetChange = false;
    private boolean isCalorieChange = false;
    private boolean isStandChange = false;
    private boolean isMotionChange = false;
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here, such
     * as the delayed logout, run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Countdown that closes the progress dialog when it finishes; the broadcast receiver and
     * onDestroy cancel it.
     */
    private MyCount mc;
    /**
     * Set while one of this screen's dialogs is open. Most onClick branches return early when it
     * is true, so taps cannot stack a second dialog on top.
     */
    private boolean isDialogShow = false;
    private List<HomeItemInfo> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage);
        // The application context is what gets passed to SPUtil, PedometerUtils, network checks
        // and intents throughout this class.
        mContext = getApplicationContext();
        isDialogShow = false;
        // The thread policy only logs disk and network access on the main thread. The VM policy
        // only logs a leaked SQLite object.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(threadPolicy);
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .build();
        StrictMode.setVmPolicy(vmPolicy);
        //显示立即体验模块
        mIntent = getIntent();
        // When the caller passes is_visibility_next=true, the screen runs in its first-use form:
        // the "experience immediately" button shows, back goes on to MainActivity, and
        // updateLoginStatus leaves the login label alone.
        is_visibility_next = mIntent.getBooleanExtra("is_visibility_next", false);
        // Must run before anything else touches views, because it binds every field and calls
        // initUI, which writes into them.
        mfindViewById();
        mPedometerSettings = PedometerUtils.getInstance(mContext);
        mFilter = new IntentFilter();
        mFilter.addAction("request_person_info_ok");
        // Paired with unregisterReceiver in onDestroy. The only action handled is
        // "request_person_info_ok".
        registerReceiver(mBroadcastReceiver, mFilter);
        // 20 000 total with a tick every 5 000; only onFinish does anything.
        mc = new MyCount(20 * 1000, 5 * 1000);
        // Only used to log whether a saved avatar already exists; the avatar is drawn later in
        // onResume.
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(filePath);
        if (file.exists()) {
            LogHome.i("头像文件存在");
        }
        // A login status of -1 means logged out throughout this class, so the button offers login;
        // any other value offers logout.
        if (SPUtil.getInstance().getLoginStatus() == -1) {
            btn_exit_logout.setText(getText(R.string.login));
        } else {
            btn_exit_logout.setText(getText(R.string.logout));
        }
        Intent intent = getIntent();
        // Callers can open a goal dialog straight away: data=1 opens the step-target wheel and
        // data=2 the calorie wheel, with wheelStatus set first so confirm marks the right flag.
        // Any other value opens nothing.
        int data = intent.getIntExtra("data", 0);
        if (data == 1) {
            wheelStatus = TARGET_STATUS;
            showBodyInformationSelectDialog(TARGET_STATUS);
        } else if (data == 2) {
            wheelStatus = CALORIE_STATUS;
            showBodyInformationSelectDialog(CALORIE_STATUS);
        }
        date = new Date();
        time = TjqUtils.getTimestamp(date);
    }

    /**
     * Binds every view, attaches this activity as the click listener, fills the values through
     * initUI, then shows or hides the first-use button.
     */
    private void mfindViewById() {
        login_type = findViewById(R.id.login_type);
        btn_exit_logout = findViewById(R.id.btn_exit_logout);
        btn_exit_logout.setOnClickListener(this);
        personage_back = findViewById(R.id.personage_back);
        rl_name = findViewById(R.id.rl_name);

        rl_personage_gender = findViewById(R.id.rl_personage_gender);
        personage_gender = findViewById(R.id.personage_gender);
        rl_personage_age = findViewById(R.id.rl_personage_age);
        personage_age_value = findViewById(R.id.personage_age_value);
        rl_personage_height = findViewById(R.id.rl_personage_height);
        personage_height_value = findViewById(R.id.personage_height_value);
        rl_personage_weight = findViewById(R.id.rl_personage_weight);

        rl_PerSonage_goals_kong = findViewById(R.id.rl_goals_kong);
        rl_goals_calorie = findViewById(R.id.rl_goals_calorie);
        rl_goals_standing = findViewById(R.id.rl_goals_standing);
        rl_goals_sport = findViewById(R.id.rl_goals_sport);

        personage_weight_value = findViewById(R.id.personage_weight_value);
        tv_personage_goals_kong = findViewById(R.id.tv_personage_goals_kong);
        tv_personage_goals_Calorie = findViewById(R.id.tv_personage_goals_Calorie);
        tv_personage_goals_standing = findViewById(R.id.tv_personage_goals_standing);
        tv_personage_goals_sport = findViewById(R.id.tv_personage_goals_sport);

        personage_back.setOnClickListener(this);
        rl_name.setOnClickListener(this);

        rl_personage_gender.setOnClickListener(this);
        rl_personage_age.setOnClickListener(this);
        rl_personage_height.setOnClickListener(this);
        rl_personage_weight.setOnClickListener(this);

        rl_PerSonage_goals_kong.setOnClickListener(this);
        rl_goals_calorie.setOnClickListener(this);
        rl_goals_standing.setOnClickListener(this);
        rl_goals_sport.setOnClickListener(this);

        personage_head_portrait = findViewById(R.id.personage_head_portrait);
        rl_head_portrait = findViewById(R.id.rl_head_portrait);
        rl_head_portrait.setOnClickListener(this);

        tv_name = findViewById(R.id.tv_name);
        experience_immediately = findViewById(R.id.experience_immediately);
        experience_immediately.setOnClickListener(this);
        // Called here because initUI writes into the views bound just above and would fail if
        // called earlier.
        initUI();
        if (is_visibility_next) {
            experience_immediately.setVisibility(View.VISIBLE);
        } else {
            experience_immediately.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (is_visibility_next) {
            junpToMainActivity();
        }
        finish();
    }

    /**
     * Runs when the male gender is chosen. It reads the home-screen item list stored as JSON,
     * removes every item whose id is 10 and writes the list back with Gson. Removing through the
     * iterator avoids the ConcurrentModificationException that list.remove inside the loop would
     * throw.
     */
    private void setSexFUNC_SAFE() {
        String homeItemManageJson = SPUtil.getInstance().getHomeItemManageJson();
        List<HomeItemInfo> homeItemInfoList =
                HomeItemManageUtil.getInstance().stringToJson(homeItemManageJson);
        Iterator<HomeItemInfo> iterator = homeItemInfoList.iterator();
        while (iterator.hasNext()) {
            HomeItemInfo info = iterator.next();
            if (info.getId() == 10) {
                iterator.remove();
            }
        }
        SPUtil.getInstance().setHomeItemManageJson(new Gson().toJson(homeItemInfoList));
    }

    private void setNVFUNC_SAFE() {
        GetFunctionList.isSupportFunction_Third(32768);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personage_back:
                // MainActivity is started before the timing check below, so in first-use mode it
                // opens even when the tap is then ignored.
                if (is_visibility_next) {
                    junpToMainActivity();
                }
                long timestamp = TjqUtils.getTimestamp(new Date());
                // For example, with time = 5000 a tap at 5800 gives 5800 - 1000 = 4800 < 5000, so
                // the screen stays open; a tap at 6200 gives 5200 and finishes.
                if (timestamp - 1000 < time) {
                    LogHome.i("ConnectHelp:用户停留时间过短 （1s）");
                    return;
                }
                finish();
                break;
            case R.id.rl_head_portrait:
                if (isDialogShow) {
                    return;
                }
                showSelectPicDialog();
                break;
            case R.id.rl_name:
                if (isDialogShow) {
                    return;
                }
                showRenameDialog();
                break;
            case R.id.rl_personage_gender: {
                // The current gender preselects one of the two options in the picker.
                boolean personageGender = SPUtil.getInstance().getPersonageGender();
                TimeDeviceDialog timeDeviceDialog = new TimeDeviceDialog(PersonageActivity.this, new BaseListener() {
                    @Override
                    public void onSuccess(Dialog dialog, String s) {
                        super.onSuccess(dialog, s);
                        // The picker returns the chosen label text, so it is matched against the
                        // localized male and female strings; a string matching neither changes no
                        // setting but still runs the refresh steps below.
                        if (s.equals(StringUtil.getInstance().getStringResources(R.string.personage_gender_male))) {
                            personage_gender.setText(R.string.personage_gender_male);
                            SPUtil.getInstance().setPersonageGender(true);
                            // Male turns the stored FUNC_SAFE flag off and drops the home item
                            // with id 10; female turns it on and, until the user has confirmed it
                            // once, asks whether to show the physiological feature (type 45).
                            SPUtil.getInstance().setIsFUNC_SAFE(false);
                            setSexFUNC_SAFE();
                        } else if (s.equals(StringUtil.getInstance().getStringResources(R.string.personage_gender_female))) {
                            personage_gender.setText(R.string.personage_gender_female);
                            SPUtil.getInstance().setPersonageGender(false);
                            SPUtil.getInstance().setIsFUNC_SAFE(true);
                            setNVFUNC_SAFE();
                            if (!SPUtil.getInstance().getShowPhysiological()) {
                                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.PhysiologicalButtonShowOrNot), 45);
                            }
                        }
                        // Runs after either choice: tells the home screen to refresh, marks the
                        // gender change for the band sync and the upload, and swaps the default
                        // avatar if no custom one is set.
                        EventBus.getDefault().post(new MessageEvent("HomeRefresh"));
                        isGenderChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        upDateHeadPortraitWhenChangeGender();
                        dialog.dismiss();
                    }
                });

                timeDeviceDialog.setTitleString(StringUtil.getInstance().getStringResources(R.string.personage_gender_male),
                        StringUtil.getInstance().getStringResources(R.string.personage_gender_female), personageGender);

                // Neither an outside tap nor back can close it, so the only exit is the onSuccess
                // callback above.
                timeDeviceDialog.setCanceledOnTouchOutside(false);
                timeDeviceDialog.setCancelable(false);
                timeDeviceDialog.getWindow().setGravity(Gravity.BOTTOM);
                timeDeviceDialog.show();
                break;
            }
            case R.id.rl_personage_age:
                if (isDialogShow) {
                    return;
                }
                // The status is stored before the dialog opens because the confirm handler decides
                // which change flag to set from wheelStatus.
                wheelStatus = AGE_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_personage_height:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = HEIGHT_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_personage_weight:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = WEIGHT_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_goals_kong:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = TARGET_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_goals_calorie:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = CALORIE_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_goals_standing:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = STAND_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.rl_goals_sport:
                if (isDialogShow) {
                    return;
                }
                wheelStatus = MOTION_STATUS;
                showBodyInformationSelectDialog(wheelStatus);
                break;
            case R.id.experience_immediately:
                junpToMainActivity();
                finish();
                break;
            case R.id.btn_exit_logout:
                // While logged out the button opens the login screen. While logged in it asks for
                // confirmation with type 46, which runs the logout sequence in showNormalDialog.
                if (SPUtil.getInstance().getLoginStatus() == -1) {
                    startActivity(new Intent(mContext, BeatLoginDizoActivity.class));
                    if (SPUtil.getInstance().getLoginStatus() != -1) {
                        btn_exit_logout.setText(getText(R.string.logout));
                    }
                } else {
                    showNormalDialog(StringUtil.getInstance()
                            .getStringResources(R.string.logout_tip), 46);
                }
                break;
            default:
                break;
        }
    }

    private boolean isMetrice() {
        return SPUtil.getInstance().isKmType();
    }

    @Override
    protected void onPause() {
        // Clears the shared user-changed flag on every pause; onDestroy clears it again.
        SPUtil.getInstance().setUserIsChange(false);
        LogUtils.i(TAG, "DizoPersonageActivity--onPause");
        // Closes the analytics page session that pairs with this screen.
        MobclickAgent.onPageEnd("DizoPersonageActivity");
        MobclickAgent.onPause(this);
        if (SPUtil.getInstance().getBleConnectStatus()) {
            if (SPUtil.getInstance().getDeviceType() != 1) {
                setStepLenAndWeightToBLE();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-reads every value from preferences, so changes saved by other screens (for example
        // the login screen) appear when the user comes back.
        super.onResume();
        initUI();
        upDateHeadPortrait();
        LogUtils.i(TAG, "DizoPersonageActivity--onResume");
        updateLoginStatus();
    }

    /**
     * Avatar type 1 means a custom picture: the saved JPEG is decoded scaled to 200x200. If
     * decoding returns null or throws, the gender-specific default drawable is shown instead, as
     * it is for any other type.
     */
    private void upDateHeadPortrait() {
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(filePath);
        LogUtils.i("DizoPersonageActivity", "个人界面--头像存在 & 未登录状态="
                + file.exists() + "\t:type_profile");
        if (SPUtil.getInstance().getPicTypeProfile() == 1) {
            try {
                Bitmap btm = GetBitmapFromFile.getBitmapFromFile(file, 200, 200,mContext);
                LogUtils.i("DizoPersonageActivity", "个人界面--btm" + btm);
                if (btm == null) {
                    if (SPUtil.getInstance().getPersonageGender()) {
                        personage_head_portrait.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        personage_head_portrait.setImageResource(R.drawable.head_portrait_default_female);
                    }
                    return;
                }
                personage_head_portrait.setImageBitmap(btm);
            } catch (Exception e) {
                if (SPUtil.getInstance().getPersonageGender()) {
                    personage_head_portrait.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    personage_head_portrait.setImageResource(R.drawable.head_portrait_default_female);
                }
            }
        } else {
            if (SPUtil.getInstance().getPersonageGender()) {
                personage_head_portrait.setImageResource(R.drawable.head_portrait_default_male);
            } else {
                personage_head_portrait.setImageResource(R.drawable.head_portrait_default_female);
            }
        }
    }

    /**
     * 更换性别,更换默认图片
     */
    private void upDateHeadPortraitWhenChangeGender() {
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(filePath);
        LogUtils.i(TAG, "EXIS=" + !file.exists() + "\tfile:" + file);
            if (SPUtil.getInstance().getPicTypeProfile() == 0) {
                boolean gender = SPUtil.getInstance().getPersonageGender();
                LogUtils.i(TAG, "gender=" + gender);
                if (gender) {
                    personage_head_portrait.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    personage_head_portrait.setImageResource(R.drawable.head_portrait_default_female);
                }
            }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "销毁--qq_wx_login_status=" + SPUtil.getInstance().getLoginStatus() +
                ",GlobalVariable.IS_CHANGE_INFO=" + GlobalVariable.IS_CHANGE_INFO +
                ",isNetworkAvailable=" + NetworkUtils.getInstance(mContext).isNetworkAvailable());
        if (SPUtil.getInstance().isLogin() &&
                GlobalVariable.IS_CHANGE_INFO && NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
            upDataPersonage();
        }
        // Resetting the global change flag afterwards keeps the next visit to this screen from
        // uploading unless something changes again.
        GlobalVariable.IS_CHANGE_INFO = false;
        SPUtil.getInstance().setUserIsChange(false);
        // Must match the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiver);
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        super.onDestroy();
    }

    /**
     * With avatar type 0 the stored avatar file is deleted first, so an old custom picture cannot
     * come back. The album button launches a gallery pick and the camera button checks the camera
     * permission first. Each path then marks the avatar as custom when the file is missing.
     */
    private void showSelectPicDialog() {
        DialSelectPicDialog.Builder builder = new DialSelectPicDialog.Builder(this);
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(filePath);
        // The file is deleted as soon as the dialog is built, before the user picks anything; the
        // cancel button does not restore it.
        if (SPUtil.getInstance().getPicTypeProfile() == 0) {
            file.delete();
            LogHome.i("头像清零");
        }
        builder.setAlbumonButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                isDialogShow = false;
                dialog.dismiss();
                // Checked just after the picker starts, long before saveBitmap runs. When the type
                // was 0 the file was just deleted, so the type becomes 1 at once, and
                // upDateHeadPortrait shows the gender default until a crop is saved.
                if (!file.exists()) {
                    SPUtil.getInstance().setPicTypeProfile(1);
                    LogHome.i("头像保存");
                }
            }
        });

        builder.setPhotoButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean permissionCamera = UtePermissionsUtils.getInstance().checkPermissionCamera(PersonageActivity.this);
                //如果已经禁止了 相机权限，重新请求权限
                if (permissionCamera){
                    takePicture();
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera),
                            66);
                }
                isDialogShow = false;
                dialog.dismiss();
                if (!file.exists()) {
                    SPUtil.getInstance().setPicTypeProfile(1);
                }
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDialogShow = false;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The positive button carries the "cancel" label and only closes the dialog; album and camera
     * behave as in showSelectPicDialog, minus the avatar-type bookkeeping.
     */
    private void showSetHeadDialog() {
        CustomSetHeadDialog.Builder builder = new CustomSetHeadDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        builder.setAlbumonButton(StringUtil.getInstance().getStringResources(R.string.YC_Dolen_photo_album),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        builder.setPhotoButton(getResources().getString(R.string.YC_takepicture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean permissionCamera = UtePermissionsUtils.getInstance().checkPermissionCamera(PersonageActivity.this);
                //如果已经禁止了 相机权限，重新请求权限
                if (permissionCamera){
                    takePicture();
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera),
                            66);
                }
                isDialogShow = false;
                dialog.dismiss();
            }
        });
        isDialogShow = true;
        builder.create().show();
    }

    private void takePicture() {
        // Without mounted external storage nothing happens and no camera is launched.
        if (hasSdcard()) {
            File file = new File(getExternalCacheDir() + "/personage_head_dizo.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }

    }

    private boolean hasSdcard() {
        // True only when external storage reports MEDIA_MOUNTED; read-only or removed storage
        // counts as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request codes for startActivityForResult: 0 for a gallery pick, 1 for a camera capture. The
     * crop step comes back under the CropImage library's own code.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    /**
     * Crop output size and decode size for the avatar, 280 by 280.
     */
    private int corpWidth = 280;
    private int corpHeigth = 280;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "个人界面，requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Any cancelled result stops here, including a cancelled crop, so no avatar file is
        // changed.
        if (resultCode == Activity.RESULT_CANCELED) {
            //取消或不作操作
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // The gallery returns the picked image's URI in the intent data, and that URI goes
                // straight to the crop screen.
                startPhotoZoom(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                if (hasSdcard()) {
                    // Same cache path that takePicture gave the camera as output, so the captured
                    // photo is read back from there.
                    File tempFile = new File(getExternalCacheDir() + "/personage_head_dizo.jpg");
                    startPhotoZoom(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(PersonageActivity.this, StringUtil.getInstance().getStringResources(R.string.find_no_sdcard), Toast.LENGTH_LONG).show();
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop library wraps its result; a null URI means no cropped file, and the
                // method returns without touching the saved avatar.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                LogUtils.i(TAG, "自定义裁剪工具  result=" + result + ",resultUri=" + resultUri);
                if (resultUri == null) {
                    return;
                }
                String path = resultUri.getPath();
                File file = new File(path);
                boolean exists = file.exists();
                LogUtils.i(TAG, "isExists=" + exists);
                Bitmap bitmap = null;
                // A missing file or a decode exception leaves bitmap null. saveBitmap then deletes
                // the old avatar and writes nothing, and the gender default shows from then on.
                if (exists) {
                    try {
                        bitmap = GetBitmapFromFile.getBitmapFromFile(file, corpWidth, corpHeigth,mContext);
                    } catch (Exception e) {
                    }
                }
                saveBitmap(bitmap);
                break;
        }
    }

    /**
     * 图片裁剪
     */
    private void startPhotoZoom(Uri uri) {
        LogUtils.i(TAG, "个人界面，uri=" + uri);
        GlobalVariable.IS_CHANGE_INFO = true;
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(corpWidth, corpHeigth)
                .setFixAspectRatio(true)
                .start(this);
    }

    /**
     * Deletes any existing avatar first, so a null bitmap leaves no file at all. Otherwise it
     * writes a JPEG at quality 90 to the same path that upDateHeadPortrait reads.
     */
    private void saveBitmap(Bitmap bitmap) {
        LogUtils.i(TAG, "saveBitmap Bitmap=" + bitmap);
        String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        if (bitmap == null) {
            return;
        }
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                    out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an auto-closing notice, then sets its text by code: 1 shows "connecting" when
     * CONNECTION_STATUS is 1 and "not connected" otherwise, 4 shows "syncing in background", and
     * any other code leaves the message unset.
     */
    private void showAlphaDismissDialog(int which) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        switch (which) {
            case 1:
                if (GlobalVariable.CONNECTION_STATUS == 1) {
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting));
                } else {
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                }
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
        }
    }

    /**
     * Latest text in the rename field, updated on every keystroke by the watcher below.
     * showRenameDialog seeds it with the stored nickname so that confirming without typing keeps
     * the current name.
     */
    private String new_name_text = "";
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            new_name_text = s.toString();//改变后的字符
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * On confirm, a blank or all-space name and a length outside 2..12 each show a toast and
     * return before dismiss, so the dialog stays open for another try. A valid name is saved,
     * shown and flagged for upload and for the separate nick-change global.
     */
    private void showRenameDialog() {
        CustomRenameDialog.Builder builder = new CustomRenameDialog.Builder(this, mTextWatcher);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(new_name_text.equals("")||isAllSpace(new_name_text)){
                            Toast.makeText(PersonageActivity.this, R.string.app_user_name_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int length = new_name_text.length();
                        // Length counts UTF-16 chars, spaces included: "Al" (2) passes, "A" (1)
                        // and a 13-char name fail, and " A" passes because the space counts.
                        if (length < 2 || length > 12) {
                            Toast.makeText(mContext, getString(R.string.Please_enter_nickname), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SPUtil.getInstance().setPersonageNicks(new_name_text);
                        tv_name.setText(new_name_text);
                        GlobalVariable.IS_CHANGE_INFO = true;
                        GlobalVariable.IS_TMALL_NICK_CHANGE = true;
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        isDialogShow = true;
        builder.create().show();
        builder.setTittle(StringUtil.getInstance().getStringResources(R.string.personage_name));
        // Read after the dialog is shown and written into its field, so the box opens with the
        // current nickname.
        new_name_text = SPUtil.getInstance().getPersonageNicks();
        builder.setNewName(new_name_text);
    }

    /**
     * True only for a non-empty string made entirely of ' ' characters: "   " gives "" after
     * replace and returns true, while "" returns false and is caught by the separate empty check.
     * Tabs and other whitespace are not stripped.
     */
    private boolean isAllSpace(String renameText) {
        return !TextUtils.isEmpty(renameText)
                && renameText.replace(" ", "").length() == 0;
    }

    private void junpToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }

    private String girlsAndBoys(boolean sex) {
        if (sex) {
            return getString(R.string.personage_gender_male);
        } else {
            return getString(R.string.personage_gender_female);
        }
    }

    /**
     * Only the exact female label gives false; the male label and any other string give true.
     */
    private boolean sexToBoolean(String sex) {
        if (sex.equals(getString(R.string.personage_gender_male))) {
            return true;
        } else if (sex.equals(getString(R.string.personage_gender_female))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The type code chooses the confirm action: 45 records that the physiological prompt was
     * answered, 46 logs out, and 66 asks for the camera permission. For 66, cancel opens the
     * permission settings screen instead. The message and, for 66, the button labels are set after
     * the dialog is shown.
     */
    private void showNormalDialog(String message, final int type) {
        final NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (type) {
                            case 45:
                                SPUtil.getInstance().setShowPhysiological(true);
                                break;
                            case 46:
                                // Shows a progress dialog, then after 1000 on the main-thread
                                // handler uploads the profile, closes the dialog and marks the
                                // user logged out.
                                startProgressDialog("");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The upload runs before the status is set to -1, because
                                        // upDataPersonage returns at once when the login status is
                                        // below 0.
                                        upDataPersonage();
                                        dismissProgressDialog();
                                        SPUtil.getInstance().setLoginStatus(-1);
                                        btn_exit_logout.setText(getText(R.string.login));
                                    }
                                }, 1000);
                                break;
                            // Once the permission is granted, the camera starts through
                            // takePicture; a refusal does nothing. With no break the case falls
                            // into default, which only breaks.
                            case 66://相机权限
                                String[] permission = new String[]{Manifest.permission.CAMERA};
                                PermissoinUploadUtil.getInstance().requestPermission("1", PersonageActivity.this,
                                        permission, new PermissoinUploadUtil.PermissionCallback() {
                                            @Override
                                            public void OnPermissionCallback(boolean b) {
                                                if (b){
                                                    takePicture();
                                                }
                                            }
                                        });

                            default:
                                break;
                        }
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 66)
                            startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                        isDialogShow = false;
                        dialog.dismiss();
                    }
                });
        isDialogShow = true;
        builder.create().show();
        builder.setMessage(message);
        if (type == 66)
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), message);
    }

    /**
     * Calls SettingInfo.setInfo on a background thread and returns "0"; the pre- and post-execute
     * hooks only call super.
     */
    private class asyncTaskini extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            SettingInfo.getInstance(mContext).setInfo();
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The wheel shown is picked by initWheelWiew(which) after the dialog is up. On confirm the
     * builder saves the value, initUI redraws the screen, and wheelStatus chooses which change
     * flags are set before the dialog closes.
     */
    private void showBodyInformationSelectDialog(int which) {
        BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(PersonageActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Inside this listener, which is the button argument, not the method's wheel code,
                // so the switch below relies on the field.
                builder.saveData();
                initUI();
                switch (wheelStatus) {
                    case TARGET_STATUS:
                        isTargetChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                    case CALORIE_STATUS:
                        isCalorieChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                    case MOTION_STATUS:
                        isMotionChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                    case STAND_STATUS:
                        isStandChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                    case AGE_STATUS:
                        isAgeChange = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                    // Height and weight share one flag because both change step length and weight
                    // on the band; they also raise the global height-or-weight flag.
                    case HEIGHT_STATUS:
                    case WEIGHT_STATUS:
                        isHeightOrWeight = true;
                        GlobalVariable.IS_HEIGHT_OR_WEIGHT_CHANGE = true;
                        GlobalVariable.IS_CHANGE_INFO = true;
                        break;
                }
                isDialogShow = false;
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDialogShow = false;
                dialog.dismiss();
            }
        });
        isDialogShow = true;
        builder.create().show();
        builder.initWheelWiew(which);
    }

    /**
     * Re-enables every row and redraws every label from preferences; called on create, on resume
     * and after each wheel confirm.
     */
    public void initUI() {
        rl_head_portrait.setClickable(true);
        rl_name.setClickable(true);
        rl_personage_gender.setClickable(true);
        rl_personage_age.setClickable(true);
        rl_personage_height.setClickable(true);
        rl_personage_weight.setClickable(true);

        rl_PerSonage_goals_kong.setClickable(true);
        rl_goals_calorie.setClickable(true);
        rl_goals_standing.setClickable(true);
        rl_goals_sport.setClickable(true);

        // The button label follows the stored login status: -1 shows login, anything else shows
        // logout.
        if (SPUtil.getInstance().getLoginStatus() == -1) {
            btn_exit_logout.setText(getText(R.string.login));
        } else {
            btn_exit_logout.setText(getText(R.string.logout));
        }

        String name = SPUtil.getInstance().getPersonageNicks();
        tv_name.setText(name);

        boolean gender = SPUtil.getInstance().getPersonageGender();
        if (gender) {
            personage_gender.setText(R.string.personage_gender_male);
        } else {
            personage_gender.setText(R.string.personage_gender_female);
        }
        int age = SPUtil.getInstance().getPersonageAge();
        personage_age_value.setText(age + "");

        tv_personage_goals_kong.setText(
                SPUtil.getInstance().getTodayStepsTarget() + " " + getString(R.string.step));
        tv_personage_goals_Calorie.setText(
                SPUtil.getInstance().getTodayCaloriesTarget() + " " + getString(R.string.calorie));
        tv_personage_goals_sport.setText(
                SPUtil.getInstance().getTodayExerciseTimeTarget() + " " + getString(R.string.time_lapse_minutes));
        tv_personage_goals_standing.setText(
                SPUtil.getInstance().getTodayStandingTimeTarget() + " " + getString(R.string.time_lapse_hours));


        // Height is stored in centimetres and weight in kilograms, as the cmToFoot and
        // kgToPoundFloat conversions show. The metric setting switches height between plain cm and
        // feet text, while the separate kg/lb setting picks the weight unit.
        int height = SPUtil.getInstance().getPersonageHeight();
        float weight = SPUtil.getInstance().getPersonageWeight();
        if (SPUtil.getInstance().isKmType()) {
            personage_height_value.setText(height + "");
            // Weight is rounded to one decimal only here; with imperial height and kg weight the
            // raw stored float is shown.
            weight = TempratureUtils.getInstance().roundingToFloat(1, weight);
        } else {
            String inch_s = UnitUtils.cmToFoot(height);
            personage_height_value.setText(inch_s);
        }
        if (SPUtil.getInstance().getKgOrPound()) {
            personage_weight_value.setText(weight + StringUtil.getInstance().getStringResources(R.string.kilograms));
        } else {
            // Pounds are converted from kilograms and then rounded to one decimal before the unit
            // text is appended.
            personage_weight_value.setText(TempratureUtils.getInstance().roundingToFloat(1, UnitUtils.kgToPoundFloat(weight)) +
                    StringUtil.getInstance().getStringResources(R.string.pounds));
        }
    }

    /**
     * Flips the stored gender directly. Switching to female asks the physiological question the
     * first time only. Unlike the gender picker, it leaves the FUNC_SAFE flag and the home item
     * list alone.
     */
    public void changeGender() {
        if (SPUtil.getInstance().getPersonageGender()) {
            personage_gender.setText(R.string.personage_gender_female);
            SPUtil.getInstance().setPersonageGender(false);
            if (!SPUtil.getInstance().getShowPhysiological()) {//第一次
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.PhysiologicalButtonShowOrNot), 45);
            }
        } else {
            personage_gender.setText(R.string.personage_gender_male);
            SPUtil.getInstance().setPersonageGender(true);
        }
        isGenderChange = true;
        GlobalVariable.IS_CHANGE_INFO = true;
        upDateHeadPortraitWhenChangeGender();
    }

    /**
     * The builder field doubles as the "already showing" flag, so a second call while a dialog is
     * open does nothing until dismissProgressDialog clears it.
     */
    private void startProgressDialog(String message) {
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(message);
        }
    }

    /**
     * 关闭dialog
     */
    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }

    /**
     * Skipped in first-use mode. Codes 0, 1, 6, 5 and 3 map to QQ, WeChat, email, Facebook and
     * Twitter labels; any other status, including -1, leaves the label as it was.
     */
    private void updateLoginStatus() {
        if (!is_visibility_next) {
            int loginStatus = SPUtil.getInstance().getLoginStatus();
            switch (loginStatus) {
                case 0:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.qq));
                    break;
                case 1:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.wechat));
                    break;
                case 6:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.email));
                    break;
                case 5:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.Facebook));
                    break;
                case 3:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.twitter));
                    break;
            }
        }
    }

    /**
     * The profile-request success broadcast closes the progress dialog and stops the countdown
     * that would otherwise close it after 20 s.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("request_person_info_ok")) {
                LogUtils.i(TAG, "收到请求头像成功发来的广播");
                dismissProgressDialog();
                // mc is set to null in onDestroy, so it is checked first.
                if (mc != null) {
                    mc.cancel();
                }
                LogUtils.i(TAG, "取消dialog");
            }
        }
    };

    /**
     * Only the first raised flag in this order is handled: height/weight, age, gender, then the
     * four goals. A changed weight and age together take only the height/weight branch.
     * SYNC_CLICK_ENABLE decides whether the command goes out now or is queued as command index 3
     * in SyncParameterUtils.
     */
    private void setStepLenAndWeightToBLE() {
        if (isHeightOrWeight) {
            //步长修改，同步运动
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
            GlobalVariable.IS_SYNC_FOR_HEIGHT_OR_WEIGHT_CHANGE = true;
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(false);
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(3, false);
            }
        } else if (isAgeChange) {/**是否改变了年龄*/
            // Age uses the same command as height/weight but with true as the argument, and it
            // does not raise the height-or-weight sync flag.
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
            }
        } else if (isGenderChange) {
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
            // When the band reports this feature bit, gender is handled like height/weight (false
            // plus the sync flag); otherwise like age (true).
            if (GetFunctionList.isSupportFunction_Second(4096)) {
                /**是否改变了性别*/
                GlobalVariable.IS_SYNC_FOR_HEIGHT_OR_WEIGHT_CHANGE = true;
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(false);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, false);
                }
            } else {
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                }

            }
        } else if (isTargetChange) {
            //目标修改，同步运动
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
        } else if (isCalorieChange) {
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
        } else if (isStandChange) {
            //目标修改，同步运动
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
        } else if (isMotionChange) {
            //目标修改，同步运动
            GlobalVariable.ONLY_SYNC_STEPS_DATA = true;
        }
    }

    /**
     * Returns at once when logged out (status below 0). Otherwise it builds the profile from
     * preferences, with gender sent as "1" for male and "2" for female and language as "ch" when
     * the band language type is 1, else "en". Exceptions thrown while building or enqueuing are
     * caught and logged, so callers never see them.
     */
    private void upDataPersonage() {
        try {
            if (SPUtil.getInstance().getLoginStatus() < 0) {
                return;
            }
            PersonalInformationBean bean = new PersonalInformationBean(
                    SPUtil.getInstance().getLoginEmailAddress(),
                    SPUtil.getInstance().getPersonageHeight() + "",
                    SPUtil.getInstance().getPersonageWeight() + "",
                    SPUtil.getInstance().getPersonageAge() + "",
                    SPUtil.getInstance().getPersonageGender() ? "1" : "2",
                    SPUtil.getInstance().getAppBandLanguageType() == 1 ? "ch" : "en",
                    TjqUtils.getNautica(mContext, 0) + "",
                    TjqUtils.getNautica(mContext, 1) + "",
                    TjqUtils.getAddress(mContext, 0),
                    TjqUtils.getAddress(mContext, 1),
                    "1",
                    SPUtil.getInstance().getTodayStepsTarget() + "",
                    SPUtil.getInstance().getTodayCaloriesTarget() + "",
                    TjqUtils.getHeadPhotoBase64(mContext),
                    SPUtil.getInstance().getPersonageNicks(),
                    CommonUtil.getAppVersionName(mContext),
                    SPUtil.getInstance().getTodayExerciseTimeTarget() + "",
                    SPUtil.getInstance().getTodayStandingTimeTarget() + "");
            String mUploadPersonalInformationJson = JsonDataSource.getUploadPersonalInformationJson(bean);
            // The JSON text is sent as the request body, encoded with the UTF-8 charset named in
            // the media type.
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            mUploadPersonalInformationJson);
            Call<PersonalBase> call = Service.getApiPersonalManager("JSON").Personal_Manager(requestBody);
            LogHome.i("PersonalInformationBean PersonalInformationBean:" + bean.toString() + "\n:" + "\njsonData:" + mUploadPersonalInformationJson);
            // The request runs asynchronously; both callbacks only log, touching no views, so they
            // can arrive after the activity is gone. A retcode of "1000" is logged as success and
            // anything else as failure.
            call.enqueue(new CBImpl<PersonalBase>() {
                @Override
                protected void success(PersonalBase data) {
                    if (data.getRetcode().equals("1000")) {
                        LogHome.i("DizoPersonageActivity:个人信息上传成功");
                    } else {
                        LogHome.i("DizoPersonageActivity:个人信息上传失败");
                    }
                    LogHome.i("DizoPersonageActivity 返回信息:" + data.getMsg());
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    LogEcg.e(error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogHome.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Built in onCreate with 20 000 total and 5 000 per tick; only its finish matters, closing the
     * progress dialog, and each tick does nothing.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dismissProgressDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

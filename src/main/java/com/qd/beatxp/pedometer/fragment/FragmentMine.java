/*
 * Shows the user's profile tab: nickname, avatar, gender, age, height, weight and daily step goal,
 * all reread from SPUtil preferences on each onResume, plus rows that open other screens. Which
 * rows are visible depends on device type, bind status, the default locale string and device
 * function flags from GetFunctionList; this is recomputed on resume and when an EventBus
 * SportItemChanged event arrives. Nickname and step-goal edits write straight back to SPUtil, and
 * a nickname change sets GlobalVariable.IS_CHANGE_INFO, which the AsyncTask started in onPause
 * checks before uploading user info. Update checks reach the fragment through a listener
 * registered on Updates; its callback stores flags in GlobalVariable and posts to mHandler, which
 * shows or hides the new-version dot. onCreateView must run before onResume or any click handler,
 * because it binds every view field and sets mContext.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.AboutActivity;
import com.qd.beatxp.pedometer.FriendsActivity;
import com.qd.beatxp.pedometer.GuideActivity;
import com.qd.beatxp.pedometer.HelpActivity;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.PersonageActivity;
import com.qd.beatxp.pedometer.Physiological;
import com.qd.beatxp.pedometer.PhysiologicalSetting;
import com.qd.beatxp.pedometer.SystemSettingsActivity;
import com.qd.beatxp.pedometer.ThirdPartyProgramActivity;
import com.qd.beatxp.pedometer.TrainingGoalActivity;
import com.qd.beatxp.pedometer.TrainingPlanActivity;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomRenameDialog;
import com.qd.beatxp.pedometer.feedback.FeedbackContentActivityNew;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitUtils;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.update.Updates;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.listener.OnServerCallbackListener;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.sports.entity.SportItemChanged;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UnitUtils;
import com.yc.pedometer.wechat.SettingInfo;
import com.seltavan.beatxp.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMine extends Fragment implements View.OnClickListener {
    protected static final String TAG = "FragmentMine";
    private RelativeLayout ll_main;
    /**
     * Lazily created shared fragment returned by getInstance; it is static, so it outlives any
     * single hosting activity.
     */
    private static FragmentMine instance = null;
    private Context mContext;
    private BlurHandler mBlurHandler;
    private Bitmap srcBitmap;
    final int scaleImageSize = 100;
    private Bitmap destBitmap;
    /**
     * Guards the step-goal row so a second tap cannot open another picker while one is showing;
     * reset by every exit path of showCountSetDialog.
     */
    private boolean isTaskDialogShow = false;
    private View view;
    private RelativeLayout rl_sport_goal, rl_personal_setting, rl_physiological, rl_third_party_program, rl_friends, rl_training_plan, rl_weekly, rl_about, rl_help_center, rl_settings, rl_permissions, rl_feedback;
    private Updates mUpdates;
    /**
     * Latest text typed in the rename dialog, kept current by mTextWatcher and read by the
     * dialog's confirm button.
     */
    private String new_name_text = "";
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Captures the whole field on each edit, so the value always equals the current
            // contents rather than only the changed span.
            new_name_text = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextView person_name, sport_goals_value, mine_gender, mine_age, min_height, min_weight, tv_login;
    private ImageView person_head;
    private RelativeLayout rl_person_head;
    /**
     * Registered with Updates in onCreateView. The update callback can come from outside the UI
     * thread, so it only records flags and posts a message instead of touching views.
     */
    private OnServerCallbackListener serverCallbackListener = new OnServerCallbackListener() {
        @Override
        public void OnServerCallback(int status, String forceupdate) {

            LogUpdate.i("我的界面 收到回调 status=" + status + ",forceupdate=" + forceupdate);

        }

        @Override
        public void OnUpdateCallBack(boolean apkHasNewVersion, boolean bleHasNewVersion, boolean forceupdate) {
            LogUpdate.i("我的界面 收到回调 apkHasNewVersion=" + apkHasNewVersion + ",bleHasNewVersion=" + bleHasNewVersion + ",ble_connected=" + SPUtil.getInstance().getBleConnectStatus());
            // Mirrors both results into GlobalVariable so the dot and other screens read the same
            // state; a false result clears a flag left over from an earlier check.
            if (apkHasNewVersion) {
                GlobalVariable.IS_APK_HAS_NEW_VERSION = true;
            } else {
                GlobalVariable.IS_APK_HAS_NEW_VERSION = false;
            }

            if (bleHasNewVersion) {
                GlobalVariable.IS_BLE_HAS_NEW_VERSION = true;
            } else {
                GlobalVariable.IS_BLE_HAS_NEW_VERSION = false;
            }

            // Posts UPDATE_NEW_VERSION_INFO_MSG (value 1) so the view change runs on mHandler's
            // thread.
            mHandler.sendEmptyMessage(1);
        }
    };
    private final int UPDATE_NEW_VERSION_INFO_MSG = 1;
    private ImageView iv_has_new_version_apk;
    /**
     * Created with the looper of the thread that constructs the fragment, which is where views may
     * be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_NEW_VERSION_INFO_MSG:
                    // The callback can arrive after the fragment is detached, when
                    // iv_has_new_version_apk would belong to a dead view; such messages are
                    // dropped.
                    if (!isAdded()) {
                        return;
                    }
                    if (GlobalVariable.IS_APK_HAS_NEW_VERSION) {
                        iv_has_new_version_apk.setVisibility(View.VISIBLE);
                    } else {
                        iv_has_new_version_apk.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Returns the same instance on every call after the first; not synchronized, so it is meant to
     * be called from one thread.
     */
    public static FragmentMine getInstance() {
        if (instance == null) {
            instance = new FragmentMine();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHome.i(TAG, "我的界面onCreateView");
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        mContext = getActivity();
        isTaskDialogShow = false;
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each created view must be matched by a destroyed one.
        EventBus.getDefault().register(this);
        initView(view);
        initPhotoError();
        mUpdates = Updates.getInstance(mContext);
        // Passes this fragment's listener to the shared Updates object, so the dot updates when a
        // check finishes while the tab is loaded.
        mUpdates.setOnServerCallbackListener_mine(serverCallbackListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHome.i(TAG, "我的界面onResume");
        // Values are reread on every resume because other screens (personal info, goal settings)
        // change them in SPUtil while this tab is paused.
        String names = SPUtil.getInstance().getPersonageNicks();
        person_name.setText(names);
        upDateHeadPortrait();
        String steps = SPUtil.getInstance().getTodayStepsTarget();
        sport_goals_value.setText(steps + " ");

        updateCommonStatus();
        // Device type 1 hides the training, weekly, friends, physiological and third-party rows.
        // Other types show training plan and let updateSupportFunction decide the rest; that
        // branch does not reset physiological or third-party to visible itself.
        if (SPUtil.getInstance().getDeviceType()==1){
            rl_training_plan.setVisibility(View.GONE);
            rl_weekly.setVisibility(View.GONE);
            rl_friends.setVisibility(View.GONE);
            rl_physiological.setVisibility(View.GONE);
            rl_third_party_program.setVisibility(View.GONE);
        }else {
            rl_training_plan.setVisibility(View.VISIBLE);
            updateSupportFunction();
        }
    }

    private void upDateHeadPortrait() {
        // The avatar is a fixed-name JPEG in the app's external Pictures directory, so any screen
        // that saves that file changes what shows here on the next resume.
        String fileName = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "personage_head_dizo" + ".jpg";
        File file = new File(fileName);

        LogHome.i(TAG, "我的界面--头像存在=" + file.exists());

        if (file.exists()) {
            try {
                // Decoded at a requested 200 by 200 size. A null result, a missing file and any
                // thrown exception all fall back to the gender default image.
                Bitmap fileBitmap = GetBitmapFromFile.getBitmapFromFile(file, 200, 200, mContext);
                if (fileBitmap == null) {
                    if (SPUtil.getInstance().getPersonageGender()) {//男
                        person_head.setImageResource(R.drawable.head_portrait_default_male);
                    } else {//女
                        person_head.setImageResource(R.drawable.head_portrait_default_female);
                    }
                } else {
                    person_head.setImageBitmap(fileBitmap);
                }
            } catch (Exception e) {
                LogHome.i(TAG, "我的界面--头像失败=" + e);
                if (SPUtil.getInstance().getPersonageGender()) {//男
                    person_head.setImageResource(R.drawable.head_portrait_default_male);
                } else {//女
                    person_head.setImageResource(R.drawable.head_portrait_default_female);
                }
            }

        } else {
            if (SPUtil.getInstance().getPersonageGender()) {//男
                person_head.setImageResource(R.drawable.head_portrait_default_male);
            } else {//女
                person_head.setImageResource(R.drawable.head_portrait_default_female);
            }

        }


        int loginStatus = SPUtil.getInstance().getLoginStatus();

        // Status -1 shows the login prompt. INVISIBLE, not GONE, keeps its space, so the layout
        // does not shift between states.
        tv_login.setVisibility(loginStatus == -1 ? View.VISIBLE : View.INVISIBLE);

        //性别
        boolean personageGender = SPUtil.getInstance().getPersonageGender();//false为女，true为男
        if (personageGender) {
            mine_gender.setText(R.string.personage_gender_male);
        } else {
            mine_gender.setText(R.string.personage_gender_female);
        }
        // 年龄
        int age = SPUtil.getInstance().getPersonageAge();
        mine_age.setText(age + "");
        // 身高
        int height = SPUtil.getInstance().getPersonageHeight();
        float weight = SPUtil.getInstance().getPersonageWeight();
        // Metric mode shows centimetres and rounds weight to one decimal; otherwise height goes
        // through cmToFoot with an "in" suffix. Weight is stored in kilograms either way.
        if (SPUtil.getInstance().isKmType()) {
            min_height.setText(height + "cm");
            weight = TempratureUtils.getInstance().roundingToFloat(1, weight);
        } else {
            String footHeight = UnitUtils.cmToFoot(Integer.valueOf(height));
            min_height.setText(footHeight + "in");
        }
        //体重
        if (SPUtil.getInstance().getKgOrPound()) {
            min_weight.setText(weight + StringUtil.getInstance().getStringResources(R.string.kilograms));
        } else {
            weight = TempratureUtils.getInstance().roundingToFloat(1, UnitUtils.kgToPoundFloat(weight));
            min_weight.setText(weight + StringUtil.getInstance().getStringResources(R.string.pounds));
        }
    }

    private void initView(View view) {

        rl_sport_goal = (RelativeLayout) view.findViewById(R.id.rl_sport_goal);//SPORT GOALS
        rl_friends = (RelativeLayout) view.findViewById(R.id.rl_friends);
        rl_training_plan = (RelativeLayout) view.findViewById(R.id.rl_training_plan);//TRAINING PLAN
        rl_weekly = (RelativeLayout) view.findViewById(R.id.rl_weekly);//WEEKLY CHALLENGES
        rl_about = (RelativeLayout) view.findViewById(R.id.rl_about);//关于
        rl_help_center = (RelativeLayout) view.findViewById(R.id.rl_help_center);//帮助中心

        rl_sport_goal.setOnClickListener(this);
        rl_friends.setOnClickListener(this);
        rl_training_plan.setOnClickListener(this);
        rl_weekly.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_help_center.setOnClickListener(this);

        person_name = (TextView) view.findViewById(R.id.person_name);
        person_name.setOnClickListener(this);

        mine_gender = (TextView) view.findViewById(R.id.mine_gender);
        mine_age = (TextView) view.findViewById(R.id.mine_age);
        min_height = (TextView) view.findViewById(R.id.min_height);
        min_weight = (TextView) view.findViewById(R.id.min_weight);

        rl_person_head = (RelativeLayout) view.findViewById(R.id.rl_person_head);
        rl_person_head.setOnClickListener(this);

        person_head = (ImageView) view.findViewById(R.id.person_head);

        sport_goals_value = (TextView) view.findViewById(R.id.sport_goals_value);

        ll_main = (RelativeLayout) view.findViewById(R.id.ll_main);

        rl_settings = (RelativeLayout) view.findViewById(R.id.rl_settings);//系统设置
        rl_settings.setOnClickListener(this);

        rl_personal_setting = (RelativeLayout) view.findViewById(R.id.rl_personal_setting);
        rl_personal_setting.setOnClickListener(this);
        // The personal-setting row is bound and clickable but always hidden here, so its click
        // branch only runs if something else makes it visible.
        rl_personal_setting.setVisibility(View.GONE);

        rl_physiological=(RelativeLayout)view.findViewById(R.id.rl_physiological);
        rl_physiological.setOnClickListener(this);

        rl_permissions=(RelativeLayout)view.findViewById(R.id.rl_permissions);//辅助系统权限
        rl_permissions.setOnClickListener(this);

        rl_third_party_program=(RelativeLayout)view.findViewById(R.id.rl_third_party_program);
        rl_third_party_program.setOnClickListener(this);
        iv_has_new_version_apk = (ImageView) view.findViewById(R.id.iv_has_new_version_apk);//有更新版本圆点

        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);//意见反馈
        rl_feedback.setOnClickListener(this);

        tv_login = view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);


    }

    private void updateSupportFunction(){
        // Matching is done on Locale.toString(), for example "zh_CN" or "fr_FR", using substring
        // checks rather than exact comparisons.
        String language = Locale.getDefault().toString();
        // Example: "zh_CN" shows both friends and weekly. "fr_FR" hides friends, and weekly stays
        // visible because it contains "fr". "ja_JP" hides both.
        if(language.contains("zh_CN")){
            rl_friends.setVisibility(View.VISIBLE);
            rl_weekly.setVisibility(View.VISIBLE);
        }else{
            rl_friends.setVisibility(View.GONE);
            boolean isSupportLanguage = language.contains("zh_TW")// 繁体中文
                    || language.contains("zh_MO")// 澳门
                    || language.contains("zh_HK")// 香港
                    || language.contains("en") // 英语
                    || language.contains("de")// 德语
                    || language.contains("fr")// 法语
                    || language.contains("it")// 意大利语
                    || language.contains("es")// 西班牙语
                    || language.contains("hi")// 印地语
                    || language.contains("ar");// 阿拉伯语
            if(isSupportLanguage){
                rl_weekly.setVisibility(View.VISIBLE);
            }else {
                rl_weekly.setVisibility(View.GONE);
            }
        }

        boolean isSupportSocial = GetFunctionList.isSupportFunction_Second(4194304) ;
        boolean isWeChatSport = SPUtil.getInstance().getSupportWechat() ;
        // Because the last test is a plain "zh" substring, any Chinese locale sets language_isZH;
        // the more specific tests before it never change the result.
        boolean language_isZH = false;
        if(language.contains("zh_CN")||language.contains("zh_TW")||language.contains("zh_MO")
                ||language.contains("zh_HK")||language.contains("zh")){
            language_isZH = true;
        }
        boolean isSupportGoogleFit = GetFunctionList.isSupportFunction_Fourth(32768);
        // The third-party row needs at least one of these: mainland Chinese locale with the social
        // function flag, WeChat sport enabled, a Chinese locale, or the static GoogleFitUtils
        // flag. It is shown only if the fourth-group function flag tested just above is also
        // absent. With that flag set, it is hidden regardless of the others.
        if(((language.contains("zh_CN") && isSupportSocial) || isWeChatSport || language_isZH || GoogleFitUtils.isSupportGoogleFit)&&!isSupportGoogleFit){
            rl_third_party_program.setVisibility(View.VISIBLE);
        }else {
            rl_third_party_program.setVisibility(View.GONE);
        }

        boolean isSupportPhy = GetFunctionList.isSupportFunction_Third(32768);
        boolean isShow = SPUtil.getInstance().getShowPhysiological() ;
        boolean gender = SPUtil.getInstance().getPersonageGender() ;
        LogHome.i(TAG,"isSupportPhy="+isSupportPhy+",isShow="+isShow+",gender="+gender);
        // 仅女性用户且设备支持、允许显示时可见
        if(!gender&&isSupportPhy&&isShow){
            rl_physiological.setVisibility(View.VISIBLE);
        }else{
            rl_physiological.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click; only the physiological branch uses it.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            case R.id.rl_sport_goal:
                if (isTaskDialogShow) {
                    return;
                }
                CountSetInfo info = new CountSetInfo();
                info.setCount(SPUtil.getInstance().getTodayStepsTargetInt());
                // Step-goal picker range: 2000 to 30000 in steps of 1000, starting from the stored
                // target.
                info.setMin(2000);
                info.setMax(30000);
                info.setScale(1000);

                showCountSetDialog(info);

                break;
            case R.id.rl_friends:
                startActivity(new Intent(mContext, FriendsActivity.class));
                break;
            case R.id.rl_training_plan:
                // First visit, with no training goal in the database, goes to goal setup. Later
                // visits open the plan.
                if (!UTESQLOperate.getInstance(mContext).trainingHasBeenSet()) {
                    startActivity(new Intent(mContext, TrainingGoalActivity.class));
                } else {
                    startActivity(new Intent(mContext, TrainingPlanActivity.class));
                }
                break;
            case R.id.rl_weekly:
                startActivity(new Intent(mContext, FragmentWeekly.class));
                break;
            case R.id.rl_feedback:
                // Feedback needs a logged-in user first (message type 42), then a network
                // connection (message type 2).
                if (SPUtil.getInstance().isLogin()) {
                    if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {//判断网络

                        Intent intent = new Intent(mContext, FeedbackContentActivityNew.class);
                        startActivity(intent);

                    } else {
                        showAlphaDismissDialog(2);
                    }
                } else {
                    showAlphaDismissDialog(42);
                }
                break;
            case R.id.rl_about:
                // The About screen is only opened on hardware that reports Bluetooth LE support;
                // otherwise a short toast is shown.
                if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(mContext, R.string.not_support_ble, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mContext, AboutActivity.class));
                }
                break;
            case R.id.rl_help_center:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    accessHelpDocumentWeb();
                } else {
                    showAlphaDismissDialog(2);
                }
                break;
            case R.id.person_name:
                showRenameDialog();
                break;
            case R.id.rl_person_head:
                startActivity(new Intent(getActivity(), PersonageActivity.class));
                break;
            case R.id.rl_settings:
                startActivity(new Intent(getActivity(), SystemSettingsActivity.class));
                break;
            case R.id.rl_third_party_program:  //第三方程序
                startActivity(new Intent(mContext, ThirdPartyProgramActivity.class));
                break;
            case R.id.rl_physiological:

                // Without a connected band, message type 1 is shown, which says connecting or not
                // connected depending on GlobalVariable.CONNECTION_STATUS. Once connected, the
                // first visit opens the settings screen and later visits open the main view.
                if (!bleConnectStatus) {
                    showAlphaDismissDialog(1);
                } else {
                    if (SPUtil.getInstance().getFirstOpenPhysiological()) {
                        startActivity(new Intent(mContext, PhysiologicalSetting.class));
                    } else {
                        startActivity(new Intent(mContext, Physiological.class));
                    }
                }

                break;
            case R.id.rl_personal_setting:

                startActivity(new Intent(mContext, GuideActivity.class));

                break;
            case R.id.rl_permissions:
                startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                break;

            case R.id.tv_login://登录
                startActivity(new Intent(mContext, BeatLoginDizoActivity.class));
                break;
            default:
                break;
        }
    }

    private void accessHelpDocumentWeb() {

        Intent intent = new Intent(mContext, HelpActivity.class);
        // The "Type" extra is passed as the string "1", so HelpActivity must read it as a String,
        // not an int.
        intent.putExtra("Type", "1");
        startActivity(intent);


    }

    /**
     * type selects the message: 1 connection state, 2 network off, 18 install prompt, 42 login
     * required, 4 background sync. Any other value shows the dialog with no message set here.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(mContext);
        builder.create().show();
        switch (type) {
            case 1:
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 18:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_install) + " " + StringUtil.getInstance().getStringResources(R.string.wechat));
                break;
            case 42://需登录
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_login));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
        }
        
    }

    public void updateCommonStatus() {
        int bindDeviceStatus = SPUtil.getInstance().getBindDeviceStatus();
        // The help row is hidden only when a device is bound (status 1) and that device reports
        // the fourth-group flag 32768. Unbound or other states always show it.
        if (bindDeviceStatus == 1) {
            if (GetFunctionList.isSupportFunction_Fourth(32768)) {
                rl_help_center.setVisibility(View.GONE);
            }else {
                rl_help_center.setVisibility(View.VISIBLE);
            }
        } else {
            rl_help_center.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SETTINGS_RENAME_DIALOG
     */
    private void showRenameDialog() {
        // mTextWatcher is handed to the dialog so every keystroke updates new_name_text, which the
        // confirm button checks.
        CustomRenameDialog.Builder builder = new CustomRenameDialog.Builder(mContext, mTextWatcher);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Validation order: empty name, then a length outside 2 to 12 characters
                        // (for example "A" fails, "Al" passes). Both failing branches only toast
                        // and do not call dismiss.
                        if (new_name_text.equals("")) {
                            Toast.makeText(mContext,
                                    R.string.app_user_name_null, Toast.LENGTH_SHORT).show();
                        } else if (new_name_text.length() < 2 || new_name_text.length() > 12) {

                            // Reads the string through the hosting activity captured in mContext.
                            Toast.makeText(mContext, mContext.getString(R.string.Please_enter_nickname), Toast.LENGTH_SHORT).show();
                        } else {
                            SPUtil.getInstance().setPersonageNicks(new_name_text);
                            person_name.setText(new_name_text);
                            // IS_CHANGE_INFO makes the next onPause upload the profile. The second
                            // flag is set for other code that reacts to nickname changes.
                            GlobalVariable.IS_CHANGE_INFO = true;
                            GlobalVariable.IS_TMALL_NICK_CHANGE = true;
                            dialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        builder.setTittle(StringUtil.getInstance().getStringResources(R.string.personage_name));
        // Seeds new_name_text with the stored nickname, so confirming without typing resaves the
        // current name instead of failing as empty.
        new_name_text = SPUtil.getInstance().getPersonageNicks();
        builder.setNewName(new_name_text);
    }

    private String setAgeSport() {
        int age = SPUtil.getInstance().getPersonageAge();
        String ageText = "";
        // Three age bands for the goal hint: up to 17, 18 to 64, 65 and over. For example, 64 gets
        // the middle text and 65 the last.
        if (age <= 17) {
            ageText = StringUtil.getInstance().getStringResources(R.string.age_sport_3_17);
        } else if (age <= 64) {
            ageText = StringUtil.getInstance().getStringResources(R.string.age_sport_18_64);
        } else {
            ageText = StringUtil.getInstance().getStringResources(R.string.age_sport_65);
        }
        return ageText;
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from an empty builder, which replaces any policy set earlier
        // in the process.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uploading can do network work, so it runs in an AsyncTask off the main thread each time
        // the tab pauses; the result string is ignored.
        new aysncTaskini().execute();
    }

    private class aysncTaskini extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            upLoadUserInfo();
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    private void upLoadUserInfo() {
        // Upload happens only when logged in, when something was changed, and when the network is
        // available. Clearing the flag afterwards stops repeated pauses from resending unchanged
        // data.
        if (SPUtil.getInstance().isLogin()
                && GlobalVariable.IS_CHANGE_INFO && NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
            SettingInfo.getInstance(mContext).setInfo();
            GlobalVariable.IS_CHANGE_INFO = false;
        }
    }

    private void showCountSetDialog(final CountSetInfo info) {

        CountSetDialog.Builder builder = new CountSetDialog.Builder(mContext);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the picker's selected count at confirm time, not the value passed in info,
                // so the user's wheel choice is what gets saved.
                int count = builder.getCurrentInfo().getCount();
                String countText = String.valueOf(count);
                SPUtil.getInstance().setTodayStepsTarget(countText);
                sport_goals_value.setText(countText + " ");
                // Broadcast so other components showing today's target refresh after the
                // preference changes.
                mContext.sendBroadcast(new Intent(GlobalVariable.TADAY_TASK_CHANGE_ACTION));
                // Only with a connected band: if sync clicks are enabled the step length and
                // weight command is written at once, otherwise command index 3 is queued in
                // SyncParameterUtils for the next sync.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                    }
                }
                isTaskDialogShow = false;
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isTaskDialogShow = false;
                dialog.dismiss();
            }
        });

        // Covers dismissal by back press or outside touch, which skips both buttons; without it
        // isTaskDialogShow would stay true and the goal row would stop responding.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isTaskDialogShow = false;
            }
        });
        // Set before show so a second tap arriving while the dialog opens is already blocked.
        isTaskDialogShow = true;
        builder.create().show();
        String sport_age_text = setAgeSport();
        // The wheel is filled after create and show, using the age-band hint and the min, max,
        // scale and current count from info.
        builder.initWheelWiew(sport_age_text, info);
    }

    /**
     * Sets a GridView's height to fit its items without scrolling by measuring one item from each
     * group of three. For example, 7 items measures positions 0, 3 and 6 and sums three heights.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i += 3) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
            // regardless of the grid width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChanged(SportItemChanged sportItemChanged) {
        // Only changes at position 0 trigger a refresh of the help-row visibility; other positions
        // are ignored, and a null event is skipped.
        if (sportItemChanged != null && sportItemChanged.changePos == 0) {
            updateCommonStatus();
        }
    }

    static class BlurHandler extends Handler {
        /**
         * Holds the fragment weakly so pending messages do not keep a finished fragment and its
         * views in memory.
         */
        private final WeakReference<FragmentMine> weakReference;

        public BlurHandler(FragmentMine activity) {
            this.weakReference = new WeakReference<FragmentMine>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentMine fragmentMine = weakReference.get();
        }
    }

    class BlurThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Copies the source bitmap reference unchanged, then signals mBlurHandler only while
            // the fragment is still attached.
            destBitmap = srcBitmap;
            if (isAdded()) {
                mBlurHandler.sendEmptyMessage(0);
            }
        }
    }

}

/*
 * Shows whether Google Fit is linked and lets the user link, open or unlink it, keeping the link
 * state in SPUtil as 0 (unlinked) or 1 (linked). On creation it prompts for activity-recognition
 * permission if missing and resets the state to 0 when the Fit permissions are not granted;
 * onResume then redraws the label and the unlink button from that state. Linking goes through
 * GoogleSignIn.requestPermissions, whose answer arrives in onActivityResult, and unlinking through
 * the Fit config client's disableFit task. Both report by posting a message to mHandler, which
 * writes the new state, refreshes the screen and shows a toast.
 */
package com.qd.beatxp.pedometer.googleLogin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

public class GoogleFitActivity extends BaseDrawsActivity implements View.OnClickListener {


    @BindView(R.id.google_fit_bind_status)
    TextView google_fit_bind_status;

    @BindView(R.id.unbundled_google_fit)
    Button unbundled_google_fit;

    private Context mContext;
    private GoogleFitUtils mGoogleFitUtils;

    /**
     * The request code and the bind-OK message both equal 1 but cannot collide: one is matched
     * against onActivityResult's requestCode, the others against Message.what in mHandler.
     */
    private final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1;
    private final int GOOGLE_FIT_BIND_OK_MSG = 1;
    private final int GOOGLE_FIT_BIND_FAIL_MSG = 2;

    private final int GOOGLE_FIT_UNBIND_OK_MSG = 3;
    private final int GOOGLE_FIT_UNBIND_FAIL_MSG = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        mGoogleFitUtils = GoogleFitUtils.getInstance(mContext);
        requestActivityRecognitionPermissions();

        // If the Fit permissions are not granted, the stored state is set back to 0 so the screen
        // does not show a stale link.
        boolean hasPermissions = mGoogleFitUtils.checkGoogleFitPermissions();
        LogGoogleFit.i("hasPermissions  =" + hasPermissions);
        if (!hasPermissions) {
            SPUtil.getInstance().setGoogleFitBindStatus(0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateGoogleBindStatus();
    }

    private void updateGoogleBindStatus() {
        int bindStatus = SPUtil.getInstance().getGoogleFitBindStatus();
        // Any value other than 0 or 1 leaves the label and button as they are.
        switch (bindStatus) {
            case 0:
                google_fit_bind_status.setText(StringUtil.getInstance().getStringResources(R.string.Unbind));
                unbundled_google_fit.setVisibility(View.INVISIBLE);
                break;
            case 1:
                google_fit_bind_status.setText(StringUtil.getInstance().getStringResources(R.string.bind));
                unbundled_google_fit.setVisibility(View.VISIBLE);

                break;
        }
    }

    @OnClick({R.id.back, R.id.rl_bind_google_fit, R.id.unbundled_google_fit})
    public void onClick(View v) {
        int bindStatus = SPUtil.getInstance().getGoogleFitBindStatus();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_bind_google_fit:
                // When already linked, the row opens the Google Fit app instead of asking for
                // permissions again.
                if (bindStatus == 1) {
                    goToGoogleFit();
                } else {
                    mAccessGoogleFit();
                }
                break;
            case R.id.unbundled_google_fit:
                disableGoogleFit();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogGoogleFit.i("requestCode =" + requestCode + ",resultCode =" + resultCode);
        // Only an OK result carrying the Fit request code counts as a successful link; a cancelled
        // result, or an OK one for another request code, is reported as a failure.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                mHandler.sendEmptyMessage(GOOGLE_FIT_BIND_OK_MSG);
            } else {
                LogGoogleFit.i("Result wasn't from Google Fit");
                mHandler.sendEmptyMessage(GOOGLE_FIT_BIND_FAIL_MSG);
            }
        } else {
            LogGoogleFit.i("Permission not granted");
            mHandler.sendEmptyMessage(GOOGLE_FIT_BIND_FAIL_MSG);
        }
    }

    private void requestActivityRecognitionPermissions() {
        boolean hasPermission = UtePermissionsUtils.getInstance().checkPermissionAcitivityRecognition(GoogleFitActivity.this);
        if (!hasPermission) {
            String custom = StringUtil.getInstance().getStringResources(R.string.custom_permission_activity);
            showNormalDialog(custom, 70);
        }
    }

    /**
     * The account is derived for the same options that are requested, and the user's answer comes
     * back through onActivityResult with request code 1.
     */
    private void mAccessGoogleFit() {
        FitnessOptions fitnessOptionsALL = mGoogleFitUtils.getFitnessOptionsALL();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitnessOptionsALL);
        LogGoogleFit.i("requestPermissions");
        GoogleSignIn.requestPermissions(this,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                account,
                fitnessOptionsALL);
    }


    public void disableGoogleFit() {
        FitnessOptions fitnessOptions = mGoogleFitUtils.getFitnessOptionsALL();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitnessOptions);
        // disableFit runs asynchronously; its listeners only post messages, so the stored state
        // changes only once mHandler handles them.
        Fitness.getConfigClient(this, account).disableFit()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        LogGoogleFit.i("Disabled Google Fit OK " + unused);
                        mHandler.sendEmptyMessage(GOOGLE_FIT_UNBIND_OK_MSG);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogGoogleFit.w("Disabled Google Fit Erro", e);
                mHandler.sendEmptyMessage(GOOGLE_FIT_UNBIND_FAIL_MSG);
            }
        });
    }

    private void goToGoogleFit() {
        Intent intent;
        // Launches the Fit app by package name when it is installed; otherwise it only shows a
        // toast.
        if (isAppInstalled("com.google.android.apps.fitness")) {
            intent = new Intent();
            intent = (mContext.getPackageManager()).getLaunchIntentForPackage("com.google.android.apps.fitness");
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context rather
            // than an activity, and Android will not start an activity from such a context without
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else {
            String no_apps_installed = StringUtil.getInstance().getStringResources(R.string.no_apps_installed);
            String text_Google_Fit = StringUtil.getInstance().getStringResources(R.string.text_Google_Fit);
            Toast.makeText(GoogleFitActivity.this, no_apps_installed + text_Google_Fit, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception
     * becomes false.
     */
    private boolean isAppInstalled(String bundleName) {
        try {
            mContext.getPackageManager().getPackageInfo(bundleName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only type 70 has an effect: confirm requests ACTIVITY_RECOGNITION, cancel opens
     * PermissionSettingsActivity, and both buttons then close the dialog.
     */
    private void showNormalDialog(String strMessage, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(GoogleFitActivity.this);

        //设置确定按钮
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 70) {
                            String[] arr = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
                            PermissoinUploadUtil.getInstance().requestPermission("1", GoogleFitActivity.this, arr, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean b) {
                                }
                            });
                        }
                        dialog.dismiss();
                    }
                });
        //设置取消按钮
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 70) {
                    startActivity(new Intent(mContext, PermissionSettingsActivity.class));

                }
                dialog.dismiss();
            }
        });

        builder.create().show();
        // The message and the permission button labels are applied after show(); for type 70 they
        // are passed through the builder's updateMessage.
        builder.setMessage(strMessage);
        if (type == 70) {
            String cancel = StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm);
            String Confirms = StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel);
            builder.updateMessage(cancel, Confirms, strMessage);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * result handling and UI updates run there. The bind-OK case also starts uploading step and
     * distance, heart-rate and sleep data to Fit.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GOOGLE_FIT_UNBIND_OK_MSG:
                    SPUtil.getInstance().setGoogleFitBindStatus(0);
                    updateGoogleBindStatus();
                    String Unbind = StringUtil.getInstance().getStringResources(R.string.unbundled_success);
                    Toast.makeText(mContext, Unbind, Toast.LENGTH_SHORT).show();
                    break;
                case GOOGLE_FIT_BIND_OK_MSG:
                    SPUtil.getInstance().setGoogleFitBindStatus(1);
                    updateGoogleBindStatus();
                    String bind = StringUtil.getInstance().getStringResources(R.string.bind);
                    Toast.makeText(mContext, bind, Toast.LENGTH_SHORT).show();
                    mGoogleFitUtils.updateStepDistanceDataToGoogleFit();
                    mGoogleFitUtils.updateHeartRateDataToGoogleFit();
                    mGoogleFitUtils.updateSleepDataToGoogleFit();
                    break;
                case GOOGLE_FIT_BIND_FAIL_MSG:
                    String bindfail = StringUtil.getInstance().getStringResources(R.string.Google_Fit_bind_fail);
                    Toast.makeText(mContext, bindfail, Toast.LENGTH_SHORT).show();
                    break;
                case GOOGLE_FIT_UNBIND_FAIL_MSG:
                    String Unbindfail = StringUtil.getInstance().getStringResources(R.string.Google_Fit_unbind_fail);
                    Toast.makeText(mContext, Unbindfail, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}

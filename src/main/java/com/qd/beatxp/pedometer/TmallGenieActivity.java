/*
 * Shows a nickname and an ID fetched through TmallGenieUtil and lets the user copy either one to
 * the clipboard. On each onResume, initUI shows the values saved in SPUtil. If either value is
 * empty or a change flag is set, it calls initBtnStatus instead, which labels the button by login
 * and network state. Pressing the button opens login or wireless settings for those states;
 * otherwise it runs aysncTaskTmallGenieNick, which chains into aysncTaskTmallGenieID when it gets
 * a non-empty result. The first task opens the progress dialog and whichever task ends the chain
 * closes it. webStatus is shared by onClick, initBtnStatus and both tasks.
 */
package com.qd.beatxp.pedometer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.TmallGenieUtil;
import com.yc.pedometer.wechat.SingleUserInfo;
import com.seltavan.beatxp.R;

import java.util.List;

/**
 * 天猫精灵 界面
 */
public class TmallGenieActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlTitle;
    private ImageView back;
    private Button tmallBtn,TmallNickCopy,TmallIDCopy;
    private TextView  TmallNickName, TmallID;
    private LinearLayout llNickId;
    private Context mContext;
    /**
     * Non-null only while the loading dialog is showing. startProgressDialog sets it and
     * dismissProgressDialog clears it.
     */
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Written on the background thread by both tasks and read on the main thread in onClick and
     * onPostExecute. onClick treats any value other than 1 or 3, including 0 and 4, as ready to
     * fetch.
     */
    private int webStatus = 0;// 0:默认状态 ,1: 需要登录, 3: 打开网络, 4:已登录且网络可用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmall_genie);
        mContext = this.getApplicationContext();
        // Views and click listeners are set up once here, but their content is filled in onResume.
        // Coming back from the login or settings screen therefore refreshes the button.
        mFindViewById();
    }

    private void mFindViewById() {
        rlTitle = findViewById(R.id.rl_title);
        back = findViewById(R.id.back);
        tmallBtn = findViewById(R.id.tmall_btn);
        llNickId = findViewById(R.id.ll_nick_id);
        TmallNickName = findViewById(R.id.Tmall_nick_name);
        TmallID = findViewById(R.id.Tmall_ID);
        TmallNickCopy  = findViewById(R.id.Tmall_nick_copy);
        TmallIDCopy  = findViewById(R.id.Tmall_ID_copy);

        back.setOnClickListener(this);
        tmallBtn.setOnClickListener(this);
        TmallNickCopy.setOnClickListener(this);
        TmallIDCopy.setOnClickListener(this);
    }

    private void initUI() {
        // When either change flag is set, the saved nickname and ID are ignored and the button is
        // shown. The ID task clears IS_TMALL_NICK_CHANGE, but nothing here clears getUserIsChange.
        if(GlobalVariable.IS_TMALL_NICK_CHANGE || SPUtil.getInstance().getUserIsChange()){
            initBtnStatus();
        }else{
            String nick = SPUtil.getInstance().getPersonageNicks2();
            String ID = SPUtil.getInstance().getTmallGenieID();
            // Both saved strings must be non-empty before the nickname and ID row replaces the
            // button. INVISIBLE keeps the button's space in the layout. equals is called on the
            // values themselves, so a null from SPUtil would throw here.
            if(!nick.equals("") && !ID.equals("")){
                llNickId.setVisibility(View.VISIBLE);
                tmallBtn.setVisibility(View.INVISIBLE);
                TmallNickName.setText(nick);
                TmallID.setText(ID);
            }else{
                initBtnStatus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tmall_btn:
                // Values 1 and 3 come from initBtnStatus in onResume or from the last task that
                // finished.
                if (webStatus == 1) {// 未登录
                    startActivity(new Intent(mContext, BeatLoginDizoActivity.class));
                } else if (webStatus == 3) {// 网络未打开
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    // The network is checked again here because webStatus may be 0 or a stale 4.
                    if(NetworkUtils.getInstance(mContext).isNetworkAvailable()){
                        // The argument 0 is passed through but doInBackground never reads it.
                        new aysncTaskTmallGenieNick().execute(0);
                    }else{
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();
                    }
                }
            break;
            case R.id.Tmall_nick_copy:
                // Copies whatever the text view shows at that moment, which may be an empty
                // string.
                copyText(TmallNickName.getText().toString());
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_8), Toast.LENGTH_SHORT).show();
                break;
            case R.id.Tmall_ID_copy:
                copyText(TmallID.getText().toString());
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_8), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void initBtnStatus() {
        // Login is checked before the network. A logged-out user with no network therefore gets 1
        // and the login label, not 3.
        if (SPUtil.getInstance().isLogin()) {
            if(NetworkUtils.getInstance(mContext).isNetworkAvailable()){
                webStatus = 4;
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.Tmall_Tip_6));
            }else{
                webStatus = 3;
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }
        } else {
            webStatus = 1;
            tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
        }
    }

    /**
     * 同步用户的昵称，成功后再同步ID
     */
    private class aysncTaskTmallGenieNick extends AsyncTask<Integer, Integer, String> {
        List<SingleUserInfo> infos = null ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startProgressDialog();
        }

        @Override
        protected String doInBackground(Integer... btns) {
            // Reset to 0 and then set in the same order as initBtnStatus: 1 if not logged in, 3 if
            // offline, 4 otherwise.
            webStatus = 0;
            long MillisTime = System.currentTimeMillis();
            if (SPUtil.getInstance().isLogin()) {
                if(NetworkUtils.getInstance(mContext).isNetworkAvailable()){
                    webStatus = 4;
                    // Only fetched when logged in and online. Otherwise infos stays null and
                    // onPostExecute just closes the dialog.
                    infos = TmallGenieUtil.getInstance().getTmallGenieNick();
                }else{
                    webStatus = 3;
                }
            } else {
                webStatus = 1;
            }
            LogWeb.i(" Nick耗时" + (System.currentTimeMillis() - MillisTime) + " 豪秒");
            // The returned string carries nothing. The results travel through the webStatus and
            // infos fields instead.
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogWeb.i(" webStatus =" + webStatus + ",infos =" + infos);
            // The button label changes only for 1 and 3. With 4 it keeps its current text.
            if (webStatus == 1) {
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
            } else if (webStatus == 3) {
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }
            // The nickname comes from the last element of the list. With three entries, for
            // example, index 2 is shown.
            if (infos != null  && infos.size() > 0) {
                llNickId.setVisibility(View.VISIBLE);
                if (infos.get(infos.size() - 1).getNick() != null) {
                    TmallNickName.setText(infos.get(infos.size() - 1).getNick());
                } else {
                    TmallNickName.setText("");
                }
                LogWeb.i(" infos.size() =" + infos.size() +  " ,getNick =" + infos.get(infos.size() - 1).getNick());
                // The dialog stays open here. The chained ID task is responsible for closing it.
                new aysncTaskTmallGenieID().execute(0);
            }else{
                dismissProgressDialog();// 取消进度条
            }
        }
    }

    /**
     * 同步用户的ID
     */
    private class aysncTaskTmallGenieID extends AsyncTask<Integer, Integer, String> {
        /**
         * Starts as "", so a skipped fetch leaves the ID text view with its old content and the
         * button visible.
         */
        String TmallGenieID = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... btns) {
            webStatus = 0;
            long MillisTime = System.currentTimeMillis();
            if (SPUtil.getInstance().isLogin()) {
                if(NetworkUtils.getInstance(mContext).isNetworkAvailable()){
                    // Cleared as soon as a logged-in, online fetch starts, whatever that fetch
                    // returns. The next initUI then uses the saved values unless getUserIsChange
                    // is set.
                    GlobalVariable.IS_TMALL_NICK_CHANGE = false;
                    webStatus = 4;
                    TmallGenieID = TmallGenieUtil.getInstance().getTmallGenieID();
                }else{
                    webStatus = 3;
                }
            } else {
                webStatus = 1;
            }
            LogWeb.i(" ID耗时" + (System.currentTimeMillis() - MillisTime) + " 豪秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogWeb.i(" webStatus =" + webStatus + ",TmallGenieID =" + TmallGenieID);
            if (webStatus == 1) {
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.login));
            } else if (webStatus == 3) {
                tmallBtn.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            }
            // The button is hidden only when a non-empty ID came back. The nickname row was
            // already made visible by the first task.
            if(TmallGenieID != null && !TmallGenieID.equals("")){
                TmallID.setText(TmallGenieID);
                LogWeb.i("TmallGenieID =" + TmallGenieID);
                tmallBtn.setVisibility(View.INVISIBLE);// 有昵称和ID 就隐藏
            }
            // Runs on every outcome, closing the dialog that the nickname task opened.
            dismissProgressDialog();// 取消进度条
        }
    }

    private void startProgressDialog() {
        // The null check stops a second dialog from being built if the button is pressed again
        // while one is showing. The message is set after create().show().
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
        }
    }

    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            // Clearing the field lets the next startProgressDialog build a fresh dialog.
            mCustomCardProgressDialog = null;
        }
    }

    private void copyText(String text){
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label. The copied content is the text argument.
        cm.setPrimaryClip(ClipData.newPlainText("text",text));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so login or network changes made elsewhere are
        // picked up.
        initUI();
    }
}

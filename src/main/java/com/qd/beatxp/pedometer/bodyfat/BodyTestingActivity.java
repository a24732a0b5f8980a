/*
 * Runs a body-composition test on a connected band. When the screen opens, and when the start
 * button is pressed, it checks the connection and busy flags, sends or queues the test command,
 * and hides the back and start controls. The BLE service reports status through
 * OnBodyTestStatusChange, which forwards each report as a message to mHandler. The handler starts
 * or stops the countdown and animation, shows the result dialogs and handles timeout. A broadcast
 * receiver turns a band disconnect during a test into a failure dialog. isBodyTesting is shared by
 * the handler, receiver and back handling, and blocks leaving mid-test; the handler also rotates a
 * random tip every eight seconds.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyTestAnimationView;
import com.qd.beatxp.pedometer.bodyfat.view.BodyTestDialog2;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.bodyfat.adapter.BodyTestStatusListener;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.Random;

public class BodyTestingActivity extends BaseActivity implements  View.OnClickListener, BodyTestStatusListener
{
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private BluetoothLeService mBluetoothLeService;
    private TimeCount mTimeCount;
    /**
     * Tip texts from Body_Test_Tips_Array; indexes 0 to 4 are read from it, so it needs at least
     * five entries.
     */
    private String[] tipArray;
    private Random mRandom;

    private ImageView back;
    private TextView body_help ;
    private TextView bodyTestTips ;
    private Button Body_Start ;
    private BodyTestAnimationView mAnimationView ;
    private TextView tv_count_down ;

    private final int BODY_TEST_UPDATE_TIP_MSG=1;
    private final int BODY_TEST_STATUS_MSG = 2 ;
    private final int BODY_TEST_RESULTS_MSG = 3 ;
    private final int BODY_TEST_TIME_OUT = 4 ;
    private final int BLUETOOTH_DISCONNECT_MSG = 5 ;
    /**
     * Index of the tip now shown, kept so the next rotation can pick a different one.
     */
    private int mPosition = 0 ;
    /**
     * True from a started status report until a stop, result, timeout or disconnect message; while
     * true, back is refused and disconnects are reported.
     */
    private boolean isBodyTesting = false ;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_testing);
        mContext = getApplicationContext() ;
        // The receiver is registered before the test starts so a disconnect during the first
        // attempt is caught; onDestroy unregisters it.
        mRegisterReceiver();
        initView();

        BLEServiceOperate mBLEServiceOperate =  BLEServiceOperate.getInstance(mContext);
        mBluetoothLeService = mBLEServiceOperate.getBleService() ;
        if(mBluetoothLeService!=null){
            // Registers this activity for status callbacks; without a service no callbacks arrive,
            // and the test can only end by the user or the disconnect broadcast.
            mBluetoothLeService.setBodyTestStatusListener(this);
        }
        else{
            LogBody.i("HR mBluetoothLeService==null");
        }
        // Starts a test at once on opening; the start button later retries through the same
        // checks.
        testBody();
    }

    /***
     * 初始化UI
     */
    private void initView()
    {
        tipArray = StringUtil.getInstance().getStringArray(R.array.Body_Test_Tips_Array);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Testing));
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        body_help = (TextView) findViewById(R.id.body_help);
        body_help.setOnClickListener(this);
        Body_Start = (Button) findViewById(R.id.Body_Start);
        Body_Start.setOnClickListener(this);
        bodyTestTips = (TextView) findViewById(R.id.Body_Test_Tips);
        mAnimationView = (BodyTestAnimationView) findViewById(R.id.mAnimationView);
        tv_count_down = (TextView) findViewById(R.id.tv_count_down) ;
        mRandom = new Random();
        // nextInt(5) gives 0 to 4, and updateTestTip then keeps the tip rotation running.
        mPosition = mRandom.nextInt(5);
        updateTestTip(mPosition);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                doFinish();
                break;
            case R.id.body_help:
                startActivity(new Intent(mContext,BodyHelpActivity.class));
                break;
            case R.id.Body_Start:
                testBody();
                break;
        }
    }

    /***
     * 按返回走这里
     */
    private void doFinish(){
        // Back and the title back icon both route here, so a running test can't be left by either.
        if(isBodyTesting){
            Toast.makeText(mContext,StringUtil.getInstance().getStringResources(R.string.Body_Test_Unfinish_tip),Toast.LENGTH_SHORT).show();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        doFinish();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case BODY_TEST_UPDATE_TIP_MSG:
                    // Picks a new random tip; when it equals the current one, the message is sent
                    // again at once until a different index comes up, so the same tip never shows
                    // twice in a row.
                    int newPosition = mRandom.nextInt(5);
                    if(newPosition==mPosition){
                        mHandler.sendEmptyMessage(BODY_TEST_UPDATE_TIP_MSG);
                    }else{
                        mPosition = newPosition ;
                        updateTestTip(mPosition);
                    }
                    break;
                case BODY_TEST_STATUS_MSG:
                    int result1 = msg.arg1 ;
                    // arg1 is 1 when the service reported the test started; any other value stops
                    // the countdown and animation.
                    if(result1==1){
                        LogBody.i("HR startPlay") ;
                        isBodyTesting = true;
                        onStartTimerTask();
                        mAnimationView.startPlay();
                    }else{
                        LogBody.i("HR stopPlay") ;
                        isBodyTesting = false ;
                        onStopTimerTask();
                        mAnimationView.stopPlay();
                    }
                    break;
                case BODY_TEST_RESULTS_MSG:
                    isBodyTesting = false ;
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    String calendarTime = (String)msg.obj ;
                    int result2 = msg.arg1 ;
                    LogBody.i("HR 测试结果出来了 result2 ="+result2+",calendarTime ="+calendarTime);
                    // A successful result (arg1 1) opens the report dialog with the record's
                    // calendarTime; a failure shows the help-offering dialog with no time.
                    if(result2 == 1){
                        showBodyTestDialog(2,calendarTime);
                    }else{
                        showBodyTestDialog(1,"");
                    }
                    break;
                case BODY_TEST_TIME_OUT:
                    LogBody.i("isTimeOut ="+isTimeOut) ;
                    isBodyTesting = false ;
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    // A timeout shows no dialog, but restores the back and start controls hidden
                    // by testBody so the user can retry or leave.
                    back.setVisibility(View.VISIBLE);
                    Body_Start.setVisibility(View.VISIBLE);
                    break;
                case BLUETOOTH_DISCONNECT_MSG:
                    isBodyTesting = false ;
                    onStopTimerTask();
                    mAnimationView.stopPlay();
                    // Type 0 is the disconnect dialog; its confirm button does nothing beyond
                    // dismissing.
                    showBodyTestDialog(0,"");
                    break;
            }
        }
    };

    /***
     * 更新测试提示
     * @param position
     */
    private void updateTestTip(int position){
        bodyTestTips.setText(tipArray[position]);
        // Schedules the next rotation 8000 ms later, so tips keep cycling until onDestroy removes
        // the pending message.
        mHandler.sendEmptyMessageDelayed(BODY_TEST_UPDATE_TIP_MSG,1000*8);
    }

    @Override
    public void OnBodyTestStatusChange(boolean result,int status,String calendarTime) {
        LogBody.i("HR result = "+result+",status ="+status ) ;
        if(!isFinishing()){
            switch (status){
                case 72:
                    Message ms1 = new Message() ;
                    ms1.what = BODY_TEST_RESULTS_MSG ;
                    ms1.obj = calendarTime ;
                    ms1.arg1 = result==true?1:0 ;
                    mHandler.sendMessage(ms1);
                    break;
                case 71:
                    Message ms2 = new Message() ;
                    ms2.what = BODY_TEST_STATUS_MSG ;
                    ms2.arg1 = result==true?1:0 ;
                    mHandler.sendMessage(ms2);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mUnregisterReceiver();
        if (mBluetoothLeService != null)
        {
            mBluetoothLeService.setBodyTestStatusListener(null);
        }
        if (mHandler != null)
        {
            // Only the tip messages are removed; the listener is cleared just above so no new
            // status messages arrive.
            mHandler.removeMessages(BODY_TEST_UPDATE_TIP_MSG);
        }
    }

    /**
     *  测试120秒 定时器
     **/
    private void onStartTimerTask() {
        LogBody.i("启动定时器");
        isTimeOut = false;
        // 121 500 ms total with a tick each second; the extra 1.5 s over 120 s lets the first tick
        // show 120 (121 499 / 1000 − 1 = 120).
        mTimeCount = new TimeCount(1000 * 121 + 500, 1000);
        mTimeCount.start();
    }

    /**
     *  退出定时器
     **/
    private void onStopTimerTask() {
        LogBody.i("退出定时器");
        if (mTimeCount != null) {
            // Stops further ticks and prevents onFinish, so a test that ends normally never
            // triggers the timeout message.
            mTimeCount.cancel();
        }
    }

    private boolean isTimeOut = false;
    private final int mTimeOutSecond = 1000 ;

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            isTimeOut = true ;
            LogBody.i("120秒钟过去，已超时" ) ;
            Message ms = new Message() ;
            ms.what = BODY_TEST_TIME_OUT ;
            mHandler.sendMessage(ms);
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if(!isFinishing()){
                // The cast binds to millisUntilFinished before the division, then one second is
                // taken off: 5 800 ms left shows 4, and 800 ms gives −1, which the check below
                // clamps to 0.
                int times = (int)millisUntilFinished / 1000 -1 ;
                if(times<0){
                    times = 0 ;
                }
                tv_count_down.setText(times+"");
            }
        }
    }

    /***
     * 显示弹框
     * @param type
     */
    private void showBodyTestDialog(final int type , final String calendarTime){
        BodyTestDialog2.Builder builder = new BodyTestDialog2.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss() ;
                if(type==1){
                    startActivity(new Intent(mContext,BodyHelpActivity.class));
                }else if(type==2){
                    Intent intent = new Intent(BodyTestingActivity.this, BodyReportActivity.class);
                    intent.putExtra("calendarTime",calendarTime);
                    // Tells BodyReportActivity it was opened straight from a test.
                    intent.putExtra("from_test_activity",true);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // updateMessage is called after show so the dialog's views already exist when the
        // type-specific text is set.
        builder.updateMessage(type);
        // For types 0 and 1 the back and start controls come back for a retry; for type 2 they
        // stay hidden, as confirming leaves this screen.
        if(type!=2){
            back.setVisibility(View.VISIBLE);
            Body_Start.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 开始测试体脂
     */
    private void testBody() {
        // Each guard returns before the controls are hidden, so a refused start leaves the screen
        // usable.
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!GlobalVariable.RATE_CLICK_ENABLE) {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!GlobalVariable.BP_CLICK_ENABLE) {
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
            return;
        }
        // While a sync is running, command index 55 is queued with SyncParameterUtils instead of
        // being written directly; otherwise the stored profile (gender, age, height, weight) is
        // sent right away.
        if (!GlobalVariable.SYNC_CLICK_ENABLE){
            SyncParameterUtils.getInstance(mContext).addCommandIndex(55);
        }else{
            float oldWeight = SPUtil.getInstance().getPersonageWeight() ;
            float newWeight = TempratureUtils.getInstance().roundingToFloat(1, oldWeight);
            int height = SPUtil.getInstance().getPersonageHeight() ;
            int age = SPUtil.getInstance().getPersonageAge() ;
            boolean sex = SPUtil.getInstance().getPersonageGender();
            WriteCommandToBLE.getInstance(mContext).startBodyCompositionTest(true, sex, age, height, newWeight);
        }
        // Hidden in both branches, including the queued one; they come back through timeout or a
        // failure/disconnect dialog.
        back.setVisibility(View.INVISIBLE);
        Body_Start.setVisibility(View.INVISIBLE);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if("action_gatt_connect_failure_dizo".equals(action)){//手环断开连接
                // A disconnect with no test running is ignored, since there is nothing to report.
                if(isBodyTesting){
                    //提示用户测试失败
                    Message ms = new Message() ;
                    ms.what = BLUETOOTH_DISCONNECT_MSG ;
                    mHandler.sendMessage(ms);
                }
            }
        }
    };

    private void mRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_gatt_connect_failure_dizo");
        registerReceiver(mReceiver, filter);
    }

    private void mUnregisterReceiver() {
        if (mReceiver != null) {
            // mReceiver is a final field always set at construction, so this always unregisters
            // what mRegisterReceiver registered in onCreate.
            unregisterReceiver(mReceiver);
        }
    }
}

/*
 * Lets the user pick phone contacts and send them to a connected Bluetooth device. Once
 * READ_CONTACTS is granted, a background task reads the contacts provider and keeps entries whose
 * phone is numeric after removing '+'. It sorts them by first pinyin letter and posts
 * GET_CONTACT_MSG, so the main-thread handler builds the list, the letter index and the status
 * bar. Selection changes from the adapter or the BLE service arrive through mContactListener, and
 * the handler rebuilds filterContactsLists from them. The import button sends that filtered list
 * and starts a 30-second timer, which the service's finish status cancels. A side letter bar and a
 * floating overlay jump to and show the current initial.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.remind.ContactsUtils;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.weather.SwitchCityLetterListView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ContactsSelectActivity extends BaseDrawsActivity implements View.OnClickListener {
    private String TAG = "KB";
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ContactsRecyclerAdapter mAdapter;
    private ImageView img_input, img_select;
    private TextView tv_select, tv_input, tv_title, tv_contact_count;
    private LinearLayout img_input_layout, img_select_layout;
    /**
     * Being static, this cap is shared by every instance; once onCreate lowers it to 70, the lower
     * value also applies to later instances in the same process.
     */
    public static int MAX_CONTACTS = 100;   //最多可以同步的联系人数
    /**
     * Overwritten by the background task with the number of contacts that passed the phone filter,
     * then shown in tv_contact_count.
     */
    private int totalNumberOfContacts = 100;
    LinearLayoutManager linearLayoutManager;
    /**
     * Gates the scroll-driven overlay: the letter bar clears it before its own jump, and it is set
     * again only when the scroll state becomes idle or settling.
     */
    private boolean isScroll;
    /**
     * Every usable contact, sorted by initial; filled by the background task and replaced
     * wholesale by lists passed to mContactListener.
     */
    private List<ContactsInfo> contactLists = new ArrayList<>();
    /**
     * Only checked contacts whose phone is numeric once '+' is removed; this is exactly what the
     * import button sends.
     */
    private List<ContactsInfo> filterContactsLists = new ArrayList<>();
    //右侧A，B，C提示文字
    private TextView overlay;
    //A，B，C控件
    private SwitchCityLetterListView letterListView;
    // 首字母到列表位置的索引
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Runnable that hides the overlay, posted with a one-second delay; removing it before each
     * repost means only the latest hide takes effect.
     */
    private OverlayThread overlayThread;
    /**
     * Starts as the resource list of letters; initAlphaIndexer replaces it with the initials
     * actually present once contacts load.
     */
    private String[] letters = StringUtil.getInstance().getStringArray(R.array.letter_contacts);
    /**
     * Set by initOverlay; onScrolled touches the overlay only after it has been added to the
     * window.
     */
    private boolean mReadyOverlay = false;

    private boolean dolog = true;
    /**
     * Sync timeout timer; it is started on import and cancelled by the finish status or onDestroy.
     */
    private MyCount mc;

    private final int GET_CONTACT_MSG = 0;
    private final int UPDATE_STATUS_MSG = 1;
    private final int UPDATE_FINISH_MSG = 2;
    private final int UPDATE_SYNCING_MSG = 3;
    private final int UPDATE_START_MSG = 4;
    /**
     * Created during activity construction on the main thread, so every case below runs there and
     * may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent from onPostExecute after loading, so the adapter and layout manager are
                // created only once the data exists.
                case GET_CONTACT_MSG:
                    ShowAlphaDialog.dismissProgressDialog();
                    mAdapter = new ContactsRecyclerAdapter(mContext, contactLists);
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    mRecyclerView.setLayoutManager(linearLayoutManager);

                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnContactSelectListener(mContactListener);

                    // The label gets " %s" appended, so with 42 kept contacts the text reads
                    // "<label> 42".
                    String s = StringUtil.getInstance().getStringResources(R.string.contacts_total) + " %s";
                    String result = String.format(s, totalNumberOfContacts);
                    tv_contact_count.setText(result);

                    updateStatus();
                    initAlphaIndexer(contactLists);
                    break;
                case UPDATE_STATUS_MSG:
                    // Rebuilt from scratch on every selection change, so unchecked contacts drop
                    // out without separate removal logic.
                    filterContactsLists = new ArrayList<>();
                    for (int i = 0; i < contactLists.size(); i++) {
                        if (contactLists.get(i).isChecked()) {
                            //保证导入的手机号都是以数字开头
                            String phone = contactLists.get(i).getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                // A number such as "+4912345" becomes "4912345" before the numeric
                                // check, and only then is the contact kept.
                                String phone1 = phone.replace("+", "");
                                if (PedometerUtils.getInstance(mContext).isNumeric(phone1)) {
                                    filterContactsLists.add(contactLists.get(i));
                                }
                            }
                        }
                    }
                    updateStatus();
                    break;
                case UPDATE_FINISH_MSG:
                    ShowAlphaDialog.dismissProgressDialog();
                    // Sync finished; the progress dialog is replaced by message 28 from
                    // ShowAlphaDialog.
                    ShowAlphaDialog.show(28, ContactsSelectActivity.this);
                    break;
                case UPDATE_SYNCING_MSG:
                    int pro = msg.arg1;
                    if (filterContactsLists.size() != 0) {
                        // Progress is arg1 * 100 divided by the filtered count over six, rounded
                        // up; for 14 contacts the divisor is (14+5)/6 = 3, so arg1 = 2 shows 66.
                        // The size check keeps the divisor at least 1.
                        ShowAlphaDialog.setProgressDialogSchedule(pro * 100 / (((filterContactsLists.size()) + 5) / 6));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_select);
        mContext = this;

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.addOnScrollListener(new MyRecyclerViewOnScrollListener());
        img_input = (ImageView) findViewById(R.id.img_input);
        ImageView img_back = (ImageView) findViewById(R.id.back);
        img_back.setOnClickListener(this);

        img_select = (ImageView) findViewById(R.id.img_select);
        img_input_layout = (LinearLayout) findViewById(R.id.img_input_layout);
        img_input_layout.setOnClickListener(this);
        img_select_layout = (LinearLayout) findViewById(R.id.img_select_layout);
        img_select_layout.setOnClickListener(this);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_select = (TextView) findViewById(R.id.tv_select);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_contact_count = (TextView) findViewById(R.id.tv_contact_count);

        // When feature bit 524288 is reported, the cap drops from 100 to 70.
        if (GetFunctionList.isSupportFunction_Sixth(524288)) {
            MAX_CONTACTS = 70;
        }
        // Thirty seconds with five-second ticks; onTick does nothing, so only onFinish matters.
        mc = new MyCount(30 * 1000, 5 * 1000);

        //获取读取联系人权限
        RxPermissions mRxPermissions = new RxPermissions(this);
        // Contacts load only when permission is granted; if it is refused, mAdapter stays null and
        // the select-all click returns early.
        mRxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LogUtils.i(TAG, "granted=" + aBoolean);
                        if (aBoolean) {
                            new asyncTaskinit().execute();
                        }
                    }
                });

        if (BLEServiceOperate.getInstance(mContext) != null) {
            if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
                // Registering here lets the BLE service report selection and sync status through
                // the same listener; the null checks skip it when no service exists yet.
                BLEServiceOperate.getInstance(mContext).getBleService().setOnContactSelectListener(mContactListener);
            }
        }

        //右侧A，B，C
        letterListView = (SwitchCityLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setLetter(letters);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Empty until contacts load, so letter touches before then find no entry and do nothing.
        alphaIndexer = new HashMap<String, Integer>();
        overlayThread = new OverlayThread();
        initOverlay();
    }

    /**
     * Both callbacks only post messages, leaving all list rebuilding and view updates to mHandler.
     */
    OnContactsListener mContactListener = new OnContactsListener() {
        @Override
        public void onContactSelectListener(List<ContactsInfo> ContactsLists) {
            // Adopts the caller's list object itself as contactLists, then recomputes the filtered
            // list and status.
            contactLists = ContactsLists;
            mHandler.sendEmptyMessage(UPDATE_STATUS_MSG);
        }

        @Override
        public void onContactsStatusListener(int Status, int scheduleContent) {
            // Status 1 means sync finished, and cancelling the timer stops the timeout toast;
            // status 2 carries progress in scheduleContent.
            if (Status == 1) {
                cancelTimer();
                mHandler.sendEmptyMessage(UPDATE_FINISH_MSG);
            } else if (Status == 2) {
                Message msg = new Message();
                msg.what = UPDATE_SYNCING_MSG;
                msg.arg1 = scheduleContent;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Shows the ceiling message with a single button that sets dolog back to true and dismisses
     * the dialog.
     */
    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage(getString(R.string.reach_the_ceiling));
        normalDialog.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dolog = true;
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_input_layout:
                LogUtils.i(TAG, "导入数据");
                // When sync clicks are disabled, message 4 is shown instead and nothing is sent.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    // Sends the filtered list, then shows progress and arms the timeout; if no
                    // finish status arrives within 30 seconds, MyCount dismisses the dialog and
                    // toasts.
                    WriteCommandToBLE.getInstance(mContext).sendContactStart(filterContactsLists);
                    ShowAlphaDialog.startProgressDialog("", ContactsSelectActivity.this);
                    startTimer();
                } else {
                    ShowAlphaDialog.show(4, ContactsSelectActivity.this);
                }

                break;
            case R.id.img_select_layout:
                if (mAdapter == null) {
                    break;
                }
                // Toggle: if every contact under the cap is checked they are all unchecked,
                // otherwise they are all checked; entries past the cap are always unchecked. With
                // 120 contacts and cap 100, items 0–99 flip and 100–119 end unchecked.
                boolean allselect = isAllselect();
                final int listSize2 = contactLists.size();
                for (int i = 0; i < listSize2; i++) {
                    if (i < MAX_CONTACTS) {
                        contactLists.get(i).setChecked(!allselect);
                    } else {
                        contactLists.get(i).setChecked(false);
                    }
                }
                mAdapter.notifyData(contactLists);
                // The filtered list and status bar are recomputed through the handler instead of
                // directly here.
                mHandler.sendEmptyMessage(UPDATE_STATUS_MSG);
                break;
        }
    }

    /***
     * @return 是不是全部选择
     */
    private boolean isAllselect() {
        // Only indexes below MAX_CONTACTS count, so unchecked entries past the cap are ignored; an
        // empty list returns true.
        final int len = contactLists.size();
        boolean ra = true;
        for (int i = 0; i < len; i++) {
            if (!contactLists.get(i).isChecked()) {
                if (i < MAX_CONTACTS) {
                    ra = false;
                }
            }
        }
        return ra;
    }

    private int isSelectedCount() {
        // Counts every checked entry in contactLists, including any past the cap.
        int count = 0;    //选中的个数
        final int len = contactLists.size();
        for (int i = 0; i < len; i++) {
            if (contactLists.get(i).isChecked()) {
                count += 1;
            }
        }
        return count;
    }

    private void updateStatus() {
        if (isAllselect()) {
            img_select.setImageResource(R.drawable.icon_contact_select_all_new);
            tv_select.setTextColor(getResources().getColor(R.color.setting_bg_color));
        } else {
            img_select.setImageResource(R.drawable.icon_contact_select_new);
            tv_select.setTextColor(getResources().getColor(R.color.text_black));
        }
        // Import is enabled only when at least one contact is checked.
        boolean is_enable = isSelectedCount() > 0;
        if (is_enable) {
            img_input.setImageResource(R.drawable.icon_contact_input_select_new);
            tv_input.setTextColor(getResources().getColor(R.color.setting_bg_color));
            img_input_layout.setEnabled(true);
        } else {
            img_input.setImageResource(R.drawable.icon_contact_input_select);
            tv_input.setTextColor(getResources().getColor(R.color.text_black));
            img_input_layout.setEnabled(false);
        }

        //标题文字
        String tiile = StringUtil.getInstance().getStringResources(R.string.contacts_unselect);

        // With 5 checked and cap 100, the title becomes the selected label followed by "5 / 100";
        // with none checked, the unselected label stays.
        int unSelectCount = isSelectedCount();
        if (unSelectCount > 0) {
            String total = "%s / " + MAX_CONTACTS;
            String s =
                    StringUtil.getInstance().getStringResources(R.string.contacts_selected) + total;
            tiile = String.format(s, unSelectCount);
        }

        tv_title.setText(tiile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and cancelling the timer keep a pending timeout from toasting
        // after the activity is gone.
        ShowAlphaDialog.dismissProgressDialog();
        cancelTimer();
    }

    private class asyncTaskinit extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage computed in doInBackground.
            ShowAlphaDialog.setProgressDialogSchedule(values[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowAlphaDialog.startProgressDialog("", ContactsSelectActivity.this);
        }

        @Override
        protected String doInBackground(Integer... params) {
            List<ContactsInfo> contactsList = new ArrayList<>();
            // Queries every contact row, and ContactsUtils builds one ContactsInfo per row.
            Cursor cursor = mContext.getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            int count = 0;
            while (cursor.moveToNext()) {
                count = count + 1;
                // Percent of rows read, e.g. the 3rd row of 12 gives 25.
                publishProgress(count * 100 / cursor.getCount());
                contactsList.add(ContactsUtils.getContactsInfo(mContext, cursor));
            }
            cursor.close();

            // Keeps only contacts with a non-empty phone that is numeric without '+'; a contact
            // with an empty name takes that '+'-stripped number as its name.
            for (int i = 0; i < contactsList.size(); i++) {
                String phone = contactsList.get(i).getPhone();
                String name = contactsList.get(i).getName();
                if (!TextUtils.isEmpty(phone)) {
                    String phone1 = phone.replace("+", "");
                    if (PedometerUtils.getInstance(mContext).isNumeric(phone1)) {
                        if (TextUtils.isEmpty(name)) {  //保证号码要以数字开头，并且获取的名字为空的时候，设置电话为名字
                            contactsList.get(i).setName(phone1);
                        }
                        // Appends to the activity field from the background thread; the handler
                        // reads it only after onPostExecute.
                        contactLists.add(contactsList.get(i));
                    }
                }
            }
            //将联系人按拼音首字母排序
            Collections.sort(contactLists, comparator);
            totalNumberOfContacts = contactLists.size();
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread and hands off to the handler, which builds the list views.
            mHandler.sendEmptyMessage(GET_CONTACT_MSG);
        }

    }

    /***
     * 比较方法
     */
    private final Comparator comparator = new Comparator<ContactsInfo>() {
        // Upper-cases the first pinyin character of each contact and compares only that.
        public int compare(ContactsInfo c1, ContactsInfo c2) {
            return c1.getPinYin().substring(0, 1).toUpperCase()
                    .compareTo(c2.getPinYin().substring(0, 1).toUpperCase());
        }
    };


    public void startTimer() {
        if (mc != null) {
            mc.start();
        }
    }

    private void cancelTimer() {
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * onFinish fires only when neither the finish status nor onDestroy cancelled the timer first.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ShowAlphaDialog.dismissProgressDialog();
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.sync_time_out), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTick(long l) {
        }

    }

    private class MyRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // After a letter jump clears isScroll, a user drag stays in the dragging state, so
            // overlay updates resume only once a fling settles or scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                isScroll = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!isScroll) {
                return;
            }

            if (mReadyOverlay) {
                // Shows the initial of the first fully visible row, then restarts the one-second
                // hide.
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                String name = contactLists.get(position).getPinYin();
                String letter = ContactsUtils.getAlpha(name);

                overlay.setText(letter);
                overlay.setVisibility(View.VISIBLE);

                mHandler.removeCallbacks(overlayThread);
                mHandler.postDelayed(overlayThread, 1000);
            }
        }
    }

    /**
     * Jumps to the first row of the touched letter; letters with no entry in alphaIndexer are
     * ignored.
     */
    private class LetterListViewListener implements SwitchCityLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mRecyclerView.scrollToPosition(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(overlayThread);
                mHandler.postDelayed(overlayThread, 1000);
            }
        }
    }

    /****
     * 联系人数据
     */
    private void initAlphaIndexer(List<ContactsInfo> countryList) {
        // Records the first position of each initial by comparing it with the previous row's
        // initial. For initials A, A, B, D this gives A→0, B→2, D→3 and letters [A, B, D]. With no
        // contacts, letters keeps its previous array.
        alphaIndexer = new HashMap<>();
        List<String> indexStr = new ArrayList<>();

        for (int i = 0; i < countryList.size(); i++) {
            String name = countryList.get(i).getPinYin();
            String currentStr = ContactsUtils.getAlpha(name);
            // A single space stands in for the predecessor of item 0, so item 0 opens an entry
            // unless its own initial is a space.
            String previewStr = (i - 1) >= 0
                    ? ContactsUtils.getAlpha(countryList.get(i - 1).getPinYin()) : " ";
            if (!previewStr.equals(currentStr)) {
                String name1 = countryList.get(i).getPinYin();
                String firstWord = ContactsUtils.getAlpha(name1);
                alphaIndexer.put(firstWord, i);
                indexStr.add(firstWord);
            }
        }
        if (indexStr.size() > 0) {
            letters = indexStr.toArray(new String[indexStr.size()]);
        }

        letterListView.setLetter(letters);
    }

    /**
     * Not a thread: a Runnable posted on mHandler that hides the overlay.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    //初始化汉语拼音首字母弹出提示框
    private void initOverlay() {
        // Set before the view exists; onScrolled relies on this flag, and the view is added just
        // below.
        mReadyOverlay = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and added straight to the window manager as a not-focusable,
        // not-touchable translucent window, so it floats over the list without taking touches.
        overlay = (TextView) inflater.inflate(R.layout.switch_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(overlay, lp);
    }
}

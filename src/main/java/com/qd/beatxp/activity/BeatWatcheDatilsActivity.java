/*
 * Shows the watch faces of one market category in a three-column grid, loading 18 per page, and
 * pushes a tapped face to the connected band. initView reads the category passed by openActivity;
 * initData then posts a getWatchMore request, and isRefresh decides whether the results replace or
 * extend mListBean. Tapping a face converts it to a UIFile and opens a WatchTransferDialog whose
 * callback caches the face locally and reports it to the server. The band's transfer status
 * reaches mHandler, where status 1 reads the face's .bin file in OnlineDialDataTask and writes it
 * over BLE.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.onlinedial.MyWatchFragment;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.qd.beatxp.pedometer.onlinedial.PostUtil;
import com.qd.beatxp.pedometer.onlinedial.Rgb;
import com.qd.beatxp.pedometer.onlinedial.WatchTransferDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yc.dizo.adapter.WatcheParallelAdapter;
import com.yc.dizo.bean.RequestClassWatcheBean;
import com.yc.dizo.bean.WatcheBean;
import com.yc.dizo.bean.WatcheListBean;
import com.yc.dizo.bean.WatcheReListBean;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.ConfigureServiceUtils;
import com.yc.dizo.http.Service;
import com.yc.dizo.utils.PackageUtils;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.log.LogDial;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.UIFile;
import com.yc.pedometer.sports.entity.WatchChanged;
import com.yc.pedometer.sports.util.HttpRequestor;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘市场列表
 */
public class BeatWatcheDatilsActivity extends BaseDrawsActivity {

    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.more_view)
    PullLoadMoreRecyclerView more_view;
    @BindView(R.id.back)
    ImageView back;

    /**
     * The dataBean travels as a Serializable extra under "WatcheBean"; callers must pass a
     * non-null one, since initView and initData both dereference it.
     */
    public static void openActivity(Context context, WatcheBean.DataBean dataBean){
        Intent intent = new Intent(context, BeatWatcheDatilsActivity.class);
        intent.putExtra("WatcheBean", dataBean);
        context.startActivity(intent);
    }

    private WatcheBean.DataBean watcheBean;
    /**
     * The same list instance is given to the adapter in initView and mutated in place by refresh,
     * paging and the request callbacks.
     */
    private List<WatcheListBean> mListBean = new ArrayList<>();
    /**
     * page counts from 0, and pageSize items are requested per page: page 0 asks for 18 items,
     * page 1 for the next 18.
     */
    private int page=0,pageSize = 18;//翻页
    private boolean isRefresh = true;//上拉加载和下拉刷新
    private WatcheParallelAdapter watcheParallelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watche_details);
        // initView must run before initData, because initData reads watcheBean and the callback
        // uses watcheParallelAdapter, both set in initView.
        ButterKnife.bind(this);
        initView();
        initData();
        BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(this).getBleService();
        if (mBluetoothLeService != null) {
            // Claims the online-dial channel for this screen; the listener forwards a status only
            // while the shared dial status is still RegularDial, so status changes made elsewhere
            // stop this screen reacting.
            OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
            mBluetoothLeService.setOnlineDialListener(new OnlineDialListener() {//在线表盘回调
                @Override
                public void onlineDialStatus(int status) {
                    if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.RegularDial) {
                        LogDial.i("Activity_onlineDialStatus  status =" + status);
                        // The raw status code becomes msg.what, so mHandler's cases 1 to 4 are the
                        // band's status values.
                        mHandler.sendEmptyMessage(status);
                    }
                }
            });
        }
    }

    /**
     * Called for the first load, each pull-to-refresh and each load-more; the current page and the
     * category id (watchType) go into the JSON body.
     */
    private void initData() {
        String  resolution = SPUtil.getInstance().getResolutionWidthHeight();
        int bleScreenShare = SPUtil.getInstance().getDialScreenType();

        RequestClassWatcheBean classWatcheBean = new RequestClassWatcheBean();
        RequestClassWatcheBean.DataBean dataBean = new RequestClassWatcheBean.DataBean();
        classWatcheBean.setRequest("getWatchMore");
        dataBean.setDpi(resolution);
        dataBean.setShape(bleScreenShare+"");
        dataBean.setNumber(pageSize+"");
        dataBean.setWatchType(watcheBean.getId()+"");
        dataBean.setPage(page+"");
        dataBean.setAppPackage(PackageUtils.getAppName(this));
        dataBean.setAppVersion(PackageUtils.getVersionName(this));
        dataBean.setWatchVersion(SPUtil.getInstance().getImgLocalVersion());
        classWatcheBean.setData(dataBean);

        String json = new Gson().toJson(classWatcheBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Service.getApiFeedManager("JSON").getWatcheDatils(requestBody).enqueue(new CBImpl<WatcheReListBean>() {
            @Override
            protected void success(WatcheReListBean watcheBean) {
                // Only retcode "1000" changes the list; a refresh replaces it, a load-more
                // appends. For example, after page 0 returns 18 faces, a load-more with page 1
                // returning 18 more leaves 36 in mListBean.
                if (watcheBean.getRetcode().equals("1000")){//请求数据
                    if (isRefresh) {
                        mListBean.clear();
                        mListBean.addAll(watcheBean.getData());
                        if (!mListBean.isEmpty()){
                            watcheParallelAdapter.setNewData(mListBean);
                        }
                    } else {//翻页
                        if (mListBean != null){
                            mListBean.addAll(watcheBean.getData());
                            watcheParallelAdapter.setNewData(mListBean);
                        }
                    }
                }
                // Runs whatever the retcode, so the grid redraws and the pull or load spinner
                // always stops.
                watcheParallelAdapter.notifyDataSetChanged();
                more_view.setPullLoadMoreCompleted();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
                // again; a failed refresh keeps page at 0.
                if (!isRefresh) {
                    page--;
                }
                more_view.setPullLoadMoreCompleted();
            }
        });
    }

    private void initView() {
        watcheBean = (WatcheBean.DataBean) getIntent().getSerializableExtra("WatcheBean");

        String language = ConfigureServiceUtils.judgeLanguage();
        // Any language code other than "cn" shows the English name.
        if (language.equals("cn")){textView7.setText(watcheBean.getName());}
        else {textView7.setText(watcheBean.getEnname());}

        more_view.setGridLayout(3);
        more_view.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The list is cleared and the adapter notified before the request, so the grid
                // empties at once and page restarts at 0.
                mListBean.clear();
                page = 0;
                watcheParallelAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is advanced before the request is made; a failed request steps it
                // back.
                page++;
                initData();
            }
        });

        watcheParallelAdapter = new WatcheParallelAdapter(this,mListBean);
        more_view.setAdapter(watcheParallelAdapter);

        watcheParallelAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListBean directly, since that list backs the adapter.
                WatcheListBean watcheListBean = mListBean.get(position);
                synchroWatche(watcheListBean);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private UIFile mUIFile;
    public void setUIFile(UIFile mUIFile) {
        this.mUIFile = mUIFile;
    }
    private WatchTransferDialog mWatchTransferDialog;
    //点击同步表盘
    private void synchroWatche(WatcheListBean watcheListBean) {
        //转为表盘的文件格式
        UIFile uiFile = new UIFile();
        uiFile.setId(watcheListBean.getId());
        uiFile.setAuthor(watcheListBean.getAuthor());
        uiFile.setCapacity(Long.valueOf(watcheListBean.getCapacity()));
        uiFile.setCreatetime(watcheListBean.getCreatetime());
        uiFile.setDpi(watcheListBean.getDpi());
        uiFile.setDescription(watcheListBean.getDescription());
        uiFile.setInitable(watcheListBean.getInitable());
        uiFile.setLevel(Integer.valueOf(watcheListBean.getLevel()));
        uiFile.setDownload_num(Integer.valueOf(watcheListBean.getDownload_num()));
        uiFile.setMaterial(watcheListBean.getMaterial());
        uiFile.setPreview(watcheListBean.getPreview());
        uiFile.setResouce(watcheListBean.getResource());//素材包
        uiFile.setShape(Integer.valueOf(watcheListBean.getShape()));
        uiFile.setTitle(watcheListBean.getTitle());
        uiFile.setType(Integer.valueOf(watcheListBean.getType()));

        if (!SPUtil.getInstance().getBleConnectStatus()) {//手表未连接
            ShowAlphaDialog.show(1, this);
            return;
        }
        if (!NetworkUtils.getInstance(this).isNetworkAvailable()) {
            ShowAlphaDialog.show(2, this);
            return;
        }

        // Any open transfer dialog is dismissed first, so only one is ever showing.
        if (mWatchTransferDialog != null && mWatchTransferDialog.isShowing()) {
            mWatchTransferDialog.dismissThisDialog(0);//消失
        }
        mWatchTransferDialog = new WatchTransferDialog(this, WatchTransferDialog.Status.NotStart, uiFile, () -> {
            //下载完成
            List<UIFile> localWatchList = stringToUIFileList(SPUtil.getInstance().getLocalWatchList());
            // A null or empty cache starts a new list holding just this face; otherwise the face
            // is appended only when no cached entry has the same id, so repeating a download
            // leaves the cache unchanged.
            if (localWatchList==null || localWatchList.size() == 0) { //缓存为空
                List<UIFile> uiFiles = new ArrayList<UIFile>();
                uiFiles.add(uiFile);
                SPUtil.getInstance().setLocalWatchList(new Gson().toJson(uiFiles));
            }else {
                int find = -1; //在查找列表中找不到
                for (UIFile file : localWatchList) {
                    if (file.getId() == uiFile.getId()) { //已经有这个文件
                        find = 0;
                        break;
                    }
                }
                if (find == -1) { //缓存文件不包含此文件
                    localWatchList.add(uiFile);
                    SPUtil.getInstance().setLocalWatchList(new Gson().toJson(localWatchList));
                }
            }

            //完成后向服务器上报
            if (!NetworkUtils.getInstance(BeatWatcheDatilsActivity.this).isNetworkAvailable()){
                // Returning here when offline also skips the WatchChanged event posted at the end
                // of this callback.
                return;
            }

            HttpRequestor httpRequestor = new HttpRequestor();
            // The server report runs on its own thread; any exception is only printed, so the
            // callback continues to the event post either way.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Object request = PostUtil.getInstance(BeatWatcheDatilsActivity.this).addWatchHashMap(
                            BLEVersionUtils.getInstance().getBleVersionName(), uiFile.getId());
                    String content = new Gson().toJson(request);
                    Map<String, Object> m1 = new HashMap<>();
                    m1.put("content", content);
                    try {
                        httpRequestor.doPost("https://dial.example/index.php/api/client/addWatch", m1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            EventBus.getDefault().post(new WatchChanged(0));
        });
        // Set before the dialog shows, because mHandler's status 1 reads mUIFile to find the file
        // to send.
        mUIFile = uiFile;
        LogDial.i("mUIFile 赋值 " + mUIFile + "，mUIFile.getTitle() =" + mUIFile.getTitle());
        mWatchTransferDialog.show();
    }


    //获取local UIFile 文件 列表
    private List<UIFile> stringToUIFileList(String string){
        // A null or empty string yields null, which the download callback treats like an empty
        // cache.
        if (TextUtils.isEmpty(string))
            return null;
        return new Gson().fromJson(string,new TypeToken<List<UIFile>>(){}.getType());
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    LogDial.i("准备发送表盘数据 DizoWatcheDatilsActivity");
                    if (mUIFile != null){
                        new OnlineDialDataTask().execute();
                    }
                    break;
                case 2:
                    // Status 2 is a successful transfer: it records TjqUtils.frequencyWeather(3)
                    // and shows a success toast.
                    TjqUtils.frequencyWeather(3);//发送完成，成功
                    LogDial.i("发送完成，成功");
                    Utils.showToast(BeatWatcheDatilsActivity.this, StringUtil.getInstance().getStringResources(R.string.send_online_dial_success));
                    break;
                case 3:
                    LogDial.i("发送完成，校验失败");
                    Utils.showToast(BeatWatcheDatilsActivity.this, StringUtil.getInstance().getStringResources(R.string.send_online_dial_crc_fail));
                    // Status 3 (check failed) and status 4 (data too large) both dismiss this
                    // activity's dialog or, if there is none, the one held by MyWatchFragment.
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismissThisDialog(0);
                    } else {
                        if (MyWatchFragment.getInstance().getWatchTransferDialog() != null) {
                            MyWatchFragment.getInstance().getWatchTransferDialog().dismissThisDialog(0);
                        }
                    }
                    break;
                case 4:
                    LogDial.i("发送完成，表盘数据太大");
                    Utils.showToast(BeatWatcheDatilsActivity.this, StringUtil.getInstance().getStringResources(R.string.send_online_dial_data_too_large));
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismissThisDialog(0);
                    } else {
                        if (MyWatchFragment.getInstance().getWatchTransferDialog() != null) {
                            MyWatchFragment.getInstance().getWatchTransferDialog().dismissThisDialog(0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reads the face file off the main thread and sends it over BLE on the main thread;
     * rChargeSpan holds the start time for the elapsed-time log.
     */
    public class OnlineDialDataTask extends AsyncTask<Void, Void, Boolean> {
        String stringData = null;
        byte[] data = null;
        long rChargeSpan = 0L;

        @Override
        protected Boolean doInBackground(Void... params) {
            rChargeSpan = System.currentTimeMillis();
            // The file is expected in the app's external files directory, named after the title: a
            // title "Sky" gives <externalFilesDir>/Sky.bin.
            String path = MyApplication.getContext().getExternalFilesDir(null) + "/" + mUIFile.getTitle() + ".bin";
            try {
                data = Rgb.getInstance().readBinToByte(BeatWatcheDatilsActivity.this, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            LogDial.i(" 耗时" + (System.currentTimeMillis() - rChargeSpan) + " 豪秒");
            // Data is sent only when the file was read with at least one byte and the band is
            // still connected at that point.
            if (data != null && data.length > 0) {
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    return;
                }
                WriteCommandToBLE.getInstance(BeatWatcheDatilsActivity.this).sendOnlineDialData(data);
            }
        }
    }
}

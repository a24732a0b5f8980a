/*
 * Lists online watch-face categories fetched from a server and lets the user push a chosen face to
 * the connected band over BLE. On resume, until a load has succeeded, it asks the band for its
 * dial configuration, either at once or queued behind a sync. The band's status codes come back
 * through an online-dial listener and are relayed to a handler: code 0 (or having no connection)
 * loads the server list, 1 sends the prepared dial bytes, and 2 to 4 report the outcome. Tapping a
 * face opens a transfer dialog; when that dialog closes, the face id is added to a locally stored
 * JSON list and reported to the server.
 */
package com.yc.dizo.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.activity.BeatWatcheDatilsActivity;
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
import com.yc.dizo.adapter.WatcheClassAdapter;
import com.yc.dizo.bean.RequestClassWatcheBean;
import com.yc.dizo.bean.WatcheBean;
import com.yc.dizo.bean.WatcheListBean;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.dizo.utils.PackageUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.log.LogDial;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.UIFile;
import com.yc.pedometer.sports.entity.WatchChanged;
import com.yc.pedometer.sports.util.HttpRequestor;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CoreWatcheFragment extends Fragment {


    /**
     * Category string stored in the arguments by openFragment and read back in onCreate.
     */
    private String type;

    private WatcheClassAdapter watcheClassAdapter;
    /**
     * The adapter is built on this same list object, so clearing or filling it here must be
     * followed by a notify call for the rows to update.
     */
    private List<WatcheBean.DataBean> mlist = new ArrayList<>();

    /**
     * Becomes true only after a response with retcode "1000". While it is false, every onResume
     * clears the list and asks the band again.
     */
    private boolean isLoad = false;


    /**
     * The host activity, assigned in onCreateView; it is null before the view is first created.
     */
    Context mContext;

    @BindView(R.id.watche_recyclerview)
    PullLoadMoreRecyclerView watcheRecyclerview;


    @BindView(R.id.no_dial_tip)
    RelativeLayout no_dial_tip;

    @BindView(R.id.watche_layout)
    RelativeLayout watcheLayout;

    /**
     * Cached so that repeated onCreateView calls inflate, bind and run initView only once.
     */
    private View root_view;

    @BindView(R.id.tv_show_tips)
    TextView tv_show_tips;

    /**
     * Shows the list when the stored BLE status says connected and the no-dial tip otherwise.
     * Before ButterKnife has bound the views these fields are null, and the catch absorbs the
     * resulting exception.
     */
    public void updateConnectStatus() {
        try {
            if (SPUtil.getInstance().getBleConnectStatus()) {
                no_dial_tip.setVisibility(View.GONE);
                watcheRecyclerview.setVisibility(View.VISIBLE);
            } else {
                no_dial_tip.setVisibility(View.VISIBLE);
                watcheRecyclerview.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backs getInstance: one lazily created instance without arguments, separate from the
     * fragments made by openFragment.
     */
    private static CoreWatcheFragment instance;

    public static CoreWatcheFragment getInstance() {
        if (instance == null) {
            instance = new CoreWatcheFragment();
        }

        return instance;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogHome.i("setUserVisibleHint setUserVisibleHint:显示隐藏表盘中心");
        // This hint can arrive before the views are bound; the null check skips the toggle in that
        // case. When the views exist, it clears the tip text and applies the same rule as
        // updateConnectStatus.
        if (no_dial_tip != null) {
            tv_show_tips.setText("");
            if (SPUtil.getInstance().getBleConnectStatus()) {
                no_dial_tip.setVisibility(View.GONE);
                watcheRecyclerview.setVisibility(View.VISIBLE);

            } else {
                no_dial_tip.setVisibility(View.VISIBLE);
                watcheRecyclerview.setVisibility(View.GONE);


            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogHome.i("onHiddenChanged onHiddenChanged");
    }

    /**
     * Stores str under the "type" key so that onCreate can read it back.
     */
    public static CoreWatcheFragment openFragment(String str) {
        CoreWatcheFragment fragment = new CoreWatcheFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_core_watche, container, false);
            mContext = getActivity();
            ButterKnife.bind(this, root_view);
            isViewCreate = true;
            initView();
        }

        return root_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on each resume, before the configuration read below, so that
        // the band's reply reaches this fragment's handler.
        setOnlineDialListener();
        // Once isLoad is true, a resume only re-registers the listener and does not reload.
        if (!isLoad) {
            if (SPUtil.getInstance().getBleConnectStatus()) {
                // With SYNC_CLICK_ENABLE set, the configuration is read immediately; otherwise the
                // read is queued as a sync command.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).readDeviceOnlineDialConfiguration();
                } else {
                    // 排队读取手环的在线表盘配置
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(75);
                }
                // The list is emptied before the band answers; that answer arrives as status 0,
                // which runs initData and appends fresh rows to the empty list.
                mlist.clear();
                watcheClassAdapter.notifyDataSetChanged();
            } else {
                // Without a connection the band read is skipped, and message 0 loads the server
                // list directly.
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    private boolean isViewCreate = false;
    private boolean isLazyLoaded = false;

    private void initView() {
        // A missing network only shows a warning; the list is still set up so that a later refresh
        // can fill it.
        if (!NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
            ShowAlphaDialog.show(2, mContext);
        }
        watcheRecyclerview.setLinearLayout();
        watcheClassAdapter = new WatcheClassAdapter(getContext(), mlist);
        watcheRecyclerview.setAdapter(watcheClassAdapter);
        // Push-to-load-more is turned off, and onLoadMore is empty; only pull-to-refresh loads
        // data.
        watcheRecyclerview.setPushRefreshEnable(false);
        watcheRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the rows and fetches from the server directly, without asking
                // the band first.
                mlist.clear();
                watcheClassAdapter.notifyDataSetChanged();
                initData();


            }

            @Override
            public void onLoadMore() {

            }
        });


        watcheClassAdapter.setOnMoreLineter(new WatcheClassAdapter.OnMoreLineter() {
            @Override
            public void onMoretener(WatcheBean.DataBean dataBean) {
                // The "more" action opens the details screen for the whole category bean.
                BeatWatcheDatilsActivity.openActivity(mContext, dataBean);
            }
        });

        watcheClassAdapter.setOnClicktener(new WatcheClassAdapter.OnClicktener() {
            @Override
            public void onClicktener(WatcheListBean listBean) {
                // The tapped list bean is copied into the UIFile form that the transfer dialog and
                // local storage use, and it is marked as selected.
                UIFile file = new UIFile();
                file.setId(listBean.getId());
                file.setAuthor(listBean.getAuthor());
                file.setCapacity(Long.valueOf(listBean.getCapacity()));
                file.setCreatetime(listBean.getCreatetime());
                file.setDpi(listBean.getDpi());
                file.setDescription(listBean.getDescription());
                file.setInitable(listBean.getInitable());
                file.setLevel(Integer.valueOf(listBean.getLevel()));
                file.setDownload_num(Integer.valueOf(listBean.getDownload_num()));
                file.setMaterial(listBean.getMaterial());
                file.setSelect(true);
                file.setPreview(listBean.getPreview());
                file.setResouce(listBean.getResource());
                file.setShape(Integer.valueOf(listBean.getShape()));
                file.setTitle(listBean.getTitle());
                file.setType(Integer.valueOf(listBean.getType()));
                // The connection check (dialog 1) and then the network check (dialog 2) run after
                // the file is built; if either fails, no transfer dialog opens.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    ShowAlphaDialog.show(1, mContext);
                    return;
                }
                if (!NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    ShowAlphaDialog.show(2, mContext);
                    return;
                }

                // An open transfer dialog is closed before its reference is replaced, so only one
                // is ever showing.
                if (mWatchTransferDialog != null && mWatchTransferDialog.isShowing()) {
                    mWatchTransferDialog.dismissThisDialog(0);
                }
                mWatchTransferDialog = new WatchTransferDialog(getActivity(), WatchTransferDialog.Status.NotStart, file, new WatchTransferDialog.OnWatchTransferListener() {
                    @Override
                    public void onDismiss() {
                        // The stored face list is read back as JSON; stringToUIFileList returns
                        // null for an empty preference, and that case is handled the same way as
                        // an empty list.
                        List<UIFile> allSelects = stringToUIFileList(SPUtil.getInstance().getLocalWatchList());
                        LogDial.d("保存的表盘=" + new Gson().toJson(allSelects));
                        LogDial.d("本次表盘=" + file.getId());
                        if (allSelects == null || allSelects.size() == 0) {
                            allSelects = new ArrayList<>();
                            allSelects.add(file);
                            SPUtil.getInstance().setLocalWatchList(new Gson().toJson(allSelects));
                        } else {

                            // A linear search by id keeps the stored list free of duplicates. With
                            // stored ids [5, 9], id 9 gives isSave = 1 and nothing is written; id
                            // 12 is appended and saved as [5, 9, 12].
                            int isSave = -1;
                            for (int i = 0; i < allSelects.size(); i++) {
                                if (allSelects.get(i).getId() == file.getId()) {
                                    isSave = i;
                                    break;
                                }
                            }
                            if (isSave == -1) {
                                allSelects.add(file);
                                SPUtil.getInstance().setLocalWatchList(new Gson().toJson(allSelects));
                            }
                        }
                        // The server report and the WatchChanged event are both skipped when
                        // offline. When online, the event is posted right away, without waiting
                        // for the POST to finish.
                        if (NetworkUtils.getInstance(getActivity()).isNetworkAvailable()) {
                            HttpRequestor requestor = new HttpRequestor();

                            String url ="https://dial-server.example/api/client/addWatch";
                            // The POST runs on a worker thread because network calls are not
                            // allowed on the main thread; a failure is only printed.
                            new Thread(new Runnable() {
                                public void run() {
                                    // The "content" form field carries JSON built from the band's
                                    // firmware version name and the face id.
                                    String emjiJson = new Gson().toJson(PostUtil.getInstance(getActivity()).addWatchHashMap(BLEVersionUtils.getInstance().getBleVersionName(), file.getId()));

                                    Map<String, String> params = new HashMap<>();
                                    params.put("content", emjiJson);
                                    try {
                                        requestor.doPost(url, params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }).start();


                            EventBus.getDefault().post(new WatchChanged(0));
                        }


                    }
                });
                // mUIFile must be set before the transfer starts, because OnlineDialDataTask
                // builds the .bin path from its title.
                mUIFile = file;
                LogDial.i("mUIFile = " + new Gson().toJson(mUIFile));
                LogDial.i("mUIFile 赋值 " + mUIFile + "，mUIFile.getTitle() =" + mUIFile.getTitle());
                mWatchTransferDialog.show();
            }
        });

    }

    /**
     * Builds a "getWatch" JSON request from the stored screen resolution, dial shape, a length of
     * "1000", the app's package and version, and the local image version. The request is enqueued,
     * so the result arrives in a callback.
     */
    private void initData() {
        String resolutionWidthHeight = SPUtil.getInstance().getResolutionWidthHeight();
        int dialScreenType = SPUtil.getInstance().getDialScreenType();

        RequestClassWatcheBean requestClassWatcheBean = new RequestClassWatcheBean();
        RequestClassWatcheBean.DataBean dataBean = new RequestClassWatcheBean.DataBean();
        requestClassWatcheBean.setRequest("getWatch");
        dataBean.setDpi(resolutionWidthHeight);
        dataBean.setShape(dialScreenType + "");
        dataBean.setLength("1000");

        dataBean.setAppPackage(PackageUtils.getAppName(mContext));
        dataBean.setAppVersion(PackageUtils.getVersionName(mContext));
        dataBean.setWatchVersion(SPUtil.getInstance().getImgLocalVersion());
        requestClassWatcheBean.setData(dataBean);
        String json = new Gson().toJson(requestClassWatcheBean);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        Service.getApiFeedManager("JSON").getWatcheData(body).enqueue(new CBImpl<WatcheBean>() {
            @Override
            protected void success(WatcheBean watcheBean) {
                // "1000" marks success. Categories with an empty face list are dropped; for
                // example, three categories holding 4, 0 and 2 faces add two rows.
                if (watcheBean.getRetcode().equals("1000")) {
                    List<WatcheBean.DataBean> data = watcheBean.getData();
                    for (WatcheBean.DataBean itmeMoudle : data) {
                        if (itmeMoudle.getList().size() != 0) {
                            // Rows are appended, not replaced, so callers clear mlist before
                            // calling initData.
                            mlist.add(itmeMoudle);
                        }
                    }

                    // The adapter receives the same list object it already holds, followed by a
                    // notify.
                    watcheClassAdapter.setNewData(mlist);
                    isLoad = true;

                    no_dial_tip.setVisibility(View.GONE);
                    watcheRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    no_dial_tip.setVisibility(View.VISIBLE);
                    watcheRecyclerview.setVisibility(View.GONE);
                }
                // The adapter is notified and the refresh spinner stopped on both the success and
                // the failure branch.
                watcheClassAdapter.notifyDataSetChanged();
                watcheRecyclerview.setPullLoadMoreCompleted();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);

            }
        });
    }

    WatchTransferDialog mWatchTransferDialog;

    /**
     * Returns null for a null or empty string; otherwise Gson parses the JSON array into UIFile
     * objects.
     */
    final List<UIFile> stringToUIFileList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<UIFile>>() {
        }.getType());
    }

    /**
     * 设置在线表盘监听
     */
    private void setOnlineDialListener() {
        // The listener is attached only when the BLE service exists. Setting the shared dial
        // status to RegularDial is what lets this fragment's listener forward events.
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        if (service != null) {
            OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
            service.setOnlineDialListener(mOnlineDialListener);
        }
    }


    private OnlineDialListener mOnlineDialListener = new OnlineDialListener() {
        @Override
        public void onlineDialStatus(int i) {
            // Events that arrive while the shared dial status holds any other value are ignored.
            if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.RegularDial) {
                LogDial.i("onlineDialStatus  status =" + i);
                // The status code becomes message.what, so each code maps directly to a case in
                // the handler.
                mHandler.sendEmptyMessage(i);
            }

        }
    };

    /**
     * The handler is created with the implicit looper of the thread that constructs the fragment,
     * so the UI work in each case runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LogDial.i("获取手环的表盘配置ok");
                    // Status 0 means the band's dial configuration has been read, so the server
                    // list for that configuration can now be requested.
                    initData();

                    break;
                case 1:
                    LogDial.i("准备发送表盘数据 CoreWatcheFragment");

                    // Status 1 means the band is ready. The bytes come from setOnlineDialData and
                    // are not cleared after sending, so a later status 1 sends the same bytes
                    // again; a null or empty array is only logged.
                    byte[] onlineDialData = getOnlineDialData();
                    if (onlineDialData != null && onlineDialData.length > 0) {
                        LogDial.i("准备发送表盘数据 CoreWatcheFragment " + onlineDialData.length);
                        WriteCommandToBLE.getInstance(getActivity()).sendOnlineDialData(onlineDialData);
                    } else {
                        LogDial.i(" 在线表盘处理数据失败");
                    }

                    break;
                case 2:
                    LogDial.i("发送完成，成功");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_success));
                    break;
                case 3:
                    LogDial.i("发送完成，校验失败");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_crc_fail));
                    // For both CRC failure (3) and oversize data (4), the transfer dialog of this
                    // fragment and the one held by MyWatchFragment are both closed.
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismissThisDialog(0);
                    }
                    if (MyWatchFragment.getInstance().getWatchTransferDialog() != null) {
                        MyWatchFragment.getInstance().getWatchTransferDialog().dismissThisDialog(0);
                    }
                    break;
                case 4:
                    LogDial.i("发送完成，表盘数据太大");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_data_too_large));
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismissThisDialog(0);
                    }
                    if (MyWatchFragment.getInstance().getWatchTransferDialog() != null) {
                        MyWatchFragment.getInstance().getWatchTransferDialog().dismissThisDialog(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    UIFile mUIFile;

    /**
     * Sets the face whose title OnlineDialDataTask uses to find the file.
     */
    public void setUIFile(UIFile file) {
        mUIFile = file;
    }

    // 准备传递的表盘数据
    private byte[] mOnlineDialData = null;

    /**
     * Holds the bytes until the band reports status 1.
     */
    public void setOnlineDialData(byte[] data) {
        mOnlineDialData = data;
    }

    public byte[] getOnlineDialData() {
        return mOnlineDialData;
    }

    /**
     * Reads "<external files dir>/<title>.bin" off the main thread (for title "Sky", the file is
     * Sky.bin) and then sends it over BLE. mUIFile must be set before execute() is called, or
     * building the path throws.
     */
    public class OnlineDialDataTask extends AsyncTask<Void, Void, Boolean> {
        String stringData = null;
        byte[] data = null;
        long rechargeSpan = 0;

        @Override
        protected Boolean doInBackground(Void... voids) {
            rechargeSpan = System.currentTimeMillis();
            String path = MyApplication.getContext().getExternalFilesDir(null) + "/" + mUIFile.getTitle() + ".bin";
            LogDial.i("发送表盘---" + path);
            try {
                data = Rgb.getInstance().readBinToByte(mContext, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The Boolean result is always false and is not used; onPostExecute decides by data
            // alone. An IOException leaves data null, so nothing is sent.
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Logs the milliseconds elapsed since doInBackground started.
            LogDial.i(" 耗时" + (System.currentTimeMillis() - rechargeSpan) + " 豪秒");
            if (data != null && data.length > 0) {
                // The connection is checked again after the read, so the bytes are sent only if
                // the band is still connected.
                if (!SPUtil.getInstance().getBleConnectStatus())
                    return;
                WriteCommandToBLE.getInstance(mContext).sendOnlineDialData(data);
            }
        }
    }
}

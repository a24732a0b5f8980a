/*
 * Shows a custom watch-face screen: it asks the server for dial packages that match the stored
 * watch resolution and shape, then downloads and unzips any dial the local database lacks, and
 * points PicUtils and SPUtil at the unzipped folder. The user can change the preview's background
 * (album or camera, then a crop to the exact watch size) and its font colour (preset grid or
 * picker dialog). Each change is rendered off the main thread by aysncTaskChange and stored in
 * mDialPreViewBitmap. The sync button opens a transfer dialog, and status codes that come back
 * through onlineDialStatus go to mHandler. onCreateView must bind the views and set folderDial
 * before lazyLoad runs initData.
 */
package com.yc.dizo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.onlinedial.CustomWatchTransferDialog;
import com.qd.beatxp.pedometer.onlinedial.DialColorPickerDialog;
import com.qd.beatxp.pedometer.onlinedial.DialSelectPicDialog;
import com.qd.beatxp.pedometer.onlinedial.DialZipInfo;
import com.qd.beatxp.pedometer.onlinedial.DialZipPreInfo;
import com.qd.beatxp.pedometer.onlinedial.FontColorGirdAdapter;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.qd.beatxp.pedometer.onlinedial.PicUtils;
import com.qd.beatxp.pedometer.onlinedial.Rgb;
import com.qd.beatxp.pedometer.onlinedial.ZipUtils;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yc.dizo.bean.CustomWaBean;
import com.yc.dizo.bean.RequestClassWatcheBean;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.dizo.utils.PackageUtils;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.log.LogDial;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.WatchChanged;
import com.yc.pedometer.sports.util.FileUtil;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomNewWatchFragment extends Fragment implements OnlineDialListener {
    /**
     * Bound by ButterKnife in onCreateView, so this field and the other view fields are null until
     * then; updateConnectStatus and setUserVisibleHint check for null because they can run
     * earlier.
     */
    @BindView(R.id.mergeBitmap)
    RoundedImageView mergeBitmap;
    @BindView(R.id.dial_reset)
    TextView dial_reset;
    @BindView(R.id.dial_select_pic)
    TextView dial_select_pic;
    @BindView(R.id.xxListView)
    GridView xxListView;
    @BindView(R.id.watche_cistom)
    RelativeLayout watche_cistom;
    @BindView(R.id.no_dial_tip)
    RelativeLayout noDialTip;
    @BindView(R.id.tv_show_tips)
    TextView tv_show_tips;
    @BindView(R.id.watche_layout)
    RelativeLayout watcheLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private final String TAG = "CustomNewWatchFragment";
    private final String DIAL_BG = "dial_bg.png";//拍照后保存的图片名称
    /**
     * Full-size rendered preview, also handed to the transfer dialog. While it is null, reset,
     * picture selection, colour clicks and sync all do nothing.
     */
    private Bitmap mDialPreViewBitmap = null;// 预览图
    /**
     * Background passed to PicUtils on every re-render; displayDefaultDialPreView sets it back to
     * null.
     */
    private Bitmap mDialBackgroundBitmap = null;//选择的背景图
    private DialColorPickerDialog mDialColorPickerDialog;
    private FontColorGirdAdapter mFontColorGirdAdapter;
    private String customUrl = "";
    private boolean isGetData = true;
    //自定义字体颜色
    private int currentFontColor = 0xffffff;
    /**
     * Stays false until a colour is chosen, and is reset by displayDefaultDialPreView; it is
     * passed to PicUtils together with currentFontColor.
     */
    private boolean isFontColorChange = false;
    /**
     * Index into fontColorIdList for the highlighted grid cell.
     */
    private int fontColorPosition = 0;
    private Context mContext;
    private CustomWatchTransferDialog mWatchTransferDialog;
    /**
     * Twelve entries. Indices 0 to 10 apply their colour directly; the last one (index 11) opens
     * the colour picker instead.
     */
    private int[] fontColorIdList = new int[]{R.color.dialFontColor0,
            R.color.dialFontColor1,
            R.color.dialFontColor2,
            R.color.dialFontColor3,
            R.color.dialFontColor4,
            R.color.dialFontColor5,
            R.color.dialFontColor6,
            R.color.dialFontColor7,
            R.color.dialFontColor8,
            R.color.dialFontColor9,
            R.color.dialFontColor10,
            R.color.dialFontColor11,};
    /**
     * Index into colorPickerList. It is kept between picker openings so the last choice is
     * restored, and reset to 0 by displayDefaultDialPreView.
     */
    private int pickerPosition = 0;
    private int[] colorPickerList = null;
    /**
     * Only the value "2" makes the preview oval and rounds the corners of the background. After a
     * download it takes the server item's type, which initData sets to "2" for round, "3" for
     * non-square rectangular, or otherwise the stored screen type.
     */
    private String dialType = "2";//圆方 表盘类型type  1：方形   2：圆形
    /**
     * Set to 1 after a successful download.
     */
    private int pathStatus = 0;

    /**
     * Cached so that onCreateView inflates and binds only once, even when the host asks for the
     * view again.
     */
    private View root_view;//缓存Fragment view
    /**
     * Set once the views are bound; lazyLoad waits for it.
     */
    private boolean isPrepared;
    /**
     * Makes initData (the server request) run at most once per fragment object.
     */
    private boolean isLazyLoaded;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static CustomNewWatchFragment getInstance() {
        if (instance == null) {
            instance = new CustomNewWatchFragment();
        }
        return instance;
    }

    private static CustomNewWatchFragment instance;

    Unbinder unbinder;
    private String type;
    /**
     * Parent directory for dial data: first "<external files dir>/DIZO_DialCustom", then the
     * unzipped dial folder after a download.
     */
    private String folderDial;

    public CustomNewWatchFragment() {

    }

    /**
     * Reads the optional "type" argument; it stays null when no arguments were supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*创建fragment的时候传递的参数*/
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * Called from setUserVisibleHint. Example: if the view is bound but the page is not visible
     * yet, nothing happens; the first time it becomes visible, the request and view setup run, and
     * later calls return early.
     */
    private void lazyLoad() {    //只在可见、视图已创建且尚未加载过时加载
        if (!getUserVisibleHint() || !isPrepared || isLazyLoaded) {
            return;
        } else {
            // initData only queues the network request. Its results arrive later and call initView
            // again for each download.
            initData();
            initView();
            isLazyLoaded = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; later calls return the cached view
        // as it is.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.activity_custom_dial, container, false);
            ButterKnife.bind(this, root_view);
            mContext = getContext();
            // 表盘数据的默认目录
            folderDial = MyApplication.getContext().getExternalFilesDir(null) + "/" + "DIZO_DialCustom";
            isPrepared = true;
            // Shows a preview from the last saved folder straight away, before lazy loading
            // fetches the server list.
            initView();
        }
        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Switches between the dial editor and the "no dial" tip according to the BLE connection flag
     * saved in SPUtil. Connected shows the editor; disconnected shows the tip and layout and hides
     * the editor.
     */
    public void updateConnectStatus(){
        if(tv_show_tips!=null){
            tv_show_tips.setText(R.string.no_dial_tip);
        }
        if(noDialTip!=null&&watcheLayout!=null&&watche_cistom!=null){
            if(SPUtil.getInstance().getBleConnectStatus()){
                noDialTip.setVisibility(View.GONE);
                watcheLayout.setVisibility(View.GONE);
                watche_cistom.setVisibility(View.VISIBLE);
            }else{
                noDialTip.setVisibility(View.VISIBLE);
                watcheLayout.setVisibility(View.VISIBLE);
                watche_cistom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Points PicUtils at the last downloaded dial folder, or at the default folder when none is
     * saved, then rebuilds the colour grid and resets the preview. It runs again after each
     * download, so each run discards any background or colour edits.
     */
    private void initView() {
        String lastCustomPath = SPUtil.getInstance().getBackgroudCustom();
        // An empty saved path means no dial has been downloaded yet, so the default directory is
        // used.
        if (TextUtils.isEmpty(lastCustomPath)) {
            PicUtils.getInstance().setFolderDial(folderDial);
        } else {
            PicUtils.getInstance().setFolderDial(lastCustomPath);
        }
        PicUtils.getInstance().setPathStatus(1);

        if (dialType.equals("2")) {
            mergeBitmap.setOval(true);//圆形
        } else {
            mergeBitmap.setOval(false);//方形
        }

        // RGB color
        colorPickerList = getResources().getIntArray(R.array.colorPickerList);

        // init font color list
        mFontColorGirdAdapter = new FontColorGirdAdapter(mContext, fontColorIdList);
        xxListView.setAdapter(mFontColorGirdAdapter);
        mFontColorGirdAdapter.setSeclection(fontColorPosition);

        // At last, set default dial preview
        displayDefaultDialPreView();

        // Clicks are ignored while there is no preview. Example: position 11 (the last of 12)
        // opens the picker, and position 3 re-renders with dialFontColor3.
        xxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontColorPosition = position;
                mFontColorGirdAdapter.setSeclection(fontColorPosition);
                if (mDialPreViewBitmap != null) {
                    if (position == fontColorIdList.length - 1) {
                        showDialColorPickerDialog();// the last index
                    } else {
                        changeColorToByte(mContext.getResources().getColor(fontColorIdList[position]));
                    }
                }
            }
        });


        // initView runs several times, so this check keeps a single EventBus registration;
        // onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Builds a "getWatchzip" JSON request from the stored resolution, screen type, app package and
     * version, and local watch image version. It posts the request, and on success code "1000"
     * turns each returned item into a DialZipInfo and checks whether to download it.
     */
    private void initData() {
        String resolutionWidthHeight = SPUtil.getInstance().getResolutionWidthHeight();//手表分辨率
        int dialScreenType = SPUtil.getInstance().getDialScreenType();// 0:圆形 1:方形
        RequestClassWatcheBean requestClassWatcheBean = new RequestClassWatcheBean();
        RequestClassWatcheBean.DataBean dataBean = new RequestClassWatcheBean.DataBean();
        requestClassWatcheBean.setRequest("getWatchzip");
        dataBean.setDpi(resolutionWidthHeight);
        // The raw stored screen type (0 round, 1 square) is sent as a string; the type saved
        // locally is remapped below.
        dataBean.setShape(dialScreenType + "");
        dataBean.setAppPackage(PackageUtils.getAppName(mContext));
        dataBean.setAppVersion(PackageUtils.getVersionName(mContext));
        dataBean.setWatchVersion(SPUtil.getInstance().getImgLocalVersion());
        requestClassWatcheBean.setData(dataBean);

        String jsonData = new Gson().toJson(requestClassWatcheBean);

        //请求参数以JSON形式通过RequestBody提交
        RequestBody WatcheJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        Service.getApiFeedManager("JSON").getCustomWatchData(WatcheJson).enqueue(new CBImpl<CustomWaBean>() {
            @Override
            protected void success(CustomWaBean paly) {
                // Any code other than "1000" is ignored, so the screen stays unchanged.
                if (paly.getRetcode().equals("1000")) {
                    for (CustomWaBean.DataDTO data2 : paly.getData()) {
                        DialZipInfo dialZipInfo = new DialZipInfo();
                        dialZipInfo.setId(String.valueOf(data2.getId()));
                        dialZipInfo.setDpi(data2.getDpi());
                        dialZipInfo.setCreatetime(data2.getCreatetime());
                        // Example: type 0 becomes "2"; type 1 on a 240x280 watch becomes "3"; type
                        // 1 on a 240x240 watch stays "1".
                        int dialScreenType = SPUtil.getInstance().getDialScreenType(); //圆方 表盘类型type  0：圆形   1：方形    2圆  3方
                        if (dialScreenType == 0) {
                            dialScreenType = 2;
                        } else if (dialScreenType == 1) {
                            int resolutionWidth = SPUtil.getInstance().getResolutionWidth();
                            int resolutionHeight = SPUtil.getInstance().getResolutionHeight();
                            if (resolutionWidth != resolutionHeight) {
                                dialScreenType = 3;
                                LogDial.d(TAG, "长方形填3");
                            }
                        }

                        dialZipInfo.setType(String.valueOf(dialScreenType));
                        dialZipInfo.setFile(data2.getFile());
                        dialZipInfo.setNote("");
                        watchList.add(dialZipInfo);
                        isGetData = false;
                        // Only the item just added is checked, so each item starts at most one
                        // download.
                        isdownLoadZip(watchList.size() - 1);
                    }
                }

            }

            // Leaves handling to CBImpl's default; nothing in this screen changes on failure.
            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });

    }

    /**
     * Downloads only when the database has no record with this item's id. It then shows the editor
     * panel if the watch is connected, whether or not a download started.
     */
    private void isdownLoadZip(int position) {
        //如果已经下载，就不需要再重复下载
        if (!UTESQLOperate.getInstance(mContext).isCustomDialExit(watchList.get(position).getId())) {
            LogDial.i("需要下载：" + watchList.get(position).getId());
            downLoadZip(position);
        }
        if (SPUtil.getInstance().getBleConnectStatus()) {
            watche_cistom.setVisibility(View.VISIBLE);
            noDialTip.setVisibility(View.GONE);
            watcheLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Grows with every successful response and is never cleared here, so the positions passed to
     * isdownLoadZip and downLoadZip stay valid.
     */
    private List<DialZipInfo> watchList = new ArrayList<>();

    /**
     * Example: dpi "240*240" and id "7" give the archive "DIZO_DialCustom240x240_7.zip" and the
     * folder "DIZO_DialCustom240x240_7". path is folderDial as it stands at call time.
     */
    private void downLoadZip(int position) {
        LogDial.d(TAG, "开始下载完成");
        String url = watchList.get(position).getFile();
        String path = folderDial;
        String dpl = watchList.get(position).getDpi().replace("*", "x");
        String zipName = "DIZO_DialCustom" + dpl + "_" + watchList.get(position).getId() + ".zip";
        String unZipName = "DIZO_DialCustom" + dpl + "_" + watchList.get(position).getId();
        LogDial.d(TAG, "watchlist-- " + new Gson().toJson(watchList));
        // The map step runs on an IO thread: name checks, then the download, then the zip entry
        // check. Any exception thrown there skips the unzip and all saving, and goes to
        // logDownLoadError.
        Flowable.just(0)
                .map(integer -> {
                    File dialDir = new File(path);
                    // Rejects names that resolve outside the dial directory. For example, an id
                    // containing "../" would point the archive or folder elsewhere.
                    if (!isInsideFolder(dialDir, new File(dialDir, zipName))
                            || !isInsideFolder(dialDir, new File(dialDir, unZipName))) {
                        throw new Exception(mContext.getString(R.string.downError));
                    }
                    int status = downloadFile(url, path + "/", zipName);
                    LogDial.i("下载结果状态 =" + status); // -1 下载失败
                    if (status == -1) {
                        throw new Exception(mContext.getString(R.string.downError));
                    }
                    // Every entry in the archive must land inside the target folder before
                    // ZipUtils extracts it.
                    if (!isZipInsideFolder(path + "/" + zipName, new File(dialDir, unZipName))) {
                        throw new Exception(mContext.getString(R.string.downError));
                    }
                    return status;
                })
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    LogDial.d(TAG, "下载完成，开始解压 " + status);
                    ZipUtils.UnZipFolder(path + "/" + zipName, path + "/" + unZipName);
                    dialType = watchList.get(position).getType();
                    folderDial = path + "/" + unZipName;  //刷新数据
                    pathStatus = 1;
                    DialZipPreInfo dialWatch = new DialZipPreInfo();
                    dialWatch.setId(watchList.get(position).getId());
                    dialWatch.setType(watchList.get(position).getType());
                    dialWatch.setDpi(watchList.get(position).getDpi());
                    dialWatch.setFile(watchList.get(position).getFile());
                    dialWatch.setNote(watchList.get(position).getNote());
                    dialWatch.setCreatetime(watchList.get(position).getCreatetime());
                    Bitmap dialDefaultPreview = PicUtils.getInstance().getDefaultPreviewSDPath(path + "/" + unZipName);
                    dialWatch.setBitmap(dialDefaultPreview);
                    customUrl = folderDial;
                    // Persisted so that the next initView, including one after a restart, loads
                    // this folder.
                    SPUtil.getInstance().setBackgroudCustom(customUrl);
                    dialWatch.setFolderDial(folderDial);
                    dialWatch.setPathStatus(1);
                    PicUtils.getInstance().setDialType(dialWatch.getType());
                    PicUtils.getInstance().setFolderDial(dialWatch.getFolderDial());
                    PicUtils.getInstance().setPathStatus(dialWatch.getPathStatus());// 1:status,找到path
                    // Records the dial with its id, type, dpi and default preview bitmap in the
                    // local database.
                    UTESQLOperate.getInstance(mContext).saveCustomDial(dialWatch);
                    // Reloads the preview and grid from the new folder; this also resets any
                    // colour or background edits.
                    initView();
                }, this::logDownLoadError);

    }

    /**
     * Receives any exception from the download chain and logs only a fixed message, so the preview
     * and saved paths stay as they were.
     */
    private void logDownLoadError(Throwable throwable) {
        LogDial.d(TAG, "最终");
    }

    /**
     * Canonical paths resolve "." , ".." and links before comparing. Example: folder /d/dial with
     * target /d/dial/../x gives /d/x, so the result is false. The appended separator keeps
     * /d/dialX from counting as inside /d/dial.
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(folderPath) || targetPath.startsWith(folderPath + File.separator);
    }

    /**
     * Returns false at the first entry whose name resolves outside the folder; an archive with no
     * entries passes. The finally block closes the archive on every path, including the early
     * return.
     */
    private static boolean isZipInsideFolder(String zipPath, File folder) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (!isInsideFolder(folder, new File(folder, entries.nextElement().getName()))) {
                    return false;
                }
            }
        } finally {
            zipFile.close();
        }
        return true;
    }

    /**
     * path must end with a separator because it is joined directly to fileName; the caller passes
     * path + "/". Any existing file is deleted first and missing parent folders are created.
     * Returns 0 after copying the body, or -1 on a malformed URL or any IOException.
     */
    public int downloadFile(String urlStr, String path, String fileName) {
        URL url;
        try {
            url = new URL(urlStr);
            System.out.println("file urlPath---->" + path + "fileName" + fileName);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // The content length is only logged; the copy loop reads until the stream ends.
            int fileLength = urlConnection.getContentLength();
            System.out.println("file length---->" + fileLength);
            FileUtil mFileUtil = new FileUtil();
            if (mFileUtil.isFileExist(path + fileName)) {
                mFileUtil.deleteFile(path + fileName);
            }

            BufferedInputStream inputStream = new BufferedInputStream(
                    urlConnection.getInputStream());
            File f = new File(path + fileName);
            File pfile = f.getParentFile();
            if (!pfile.exists()) {
                pfile.mkdirs();
            }
            OutputStream output = new FileOutputStream(f);
            // Copies in 1 KB chunks, writing only the count actually read in each pass.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            inputStream.close();
            output.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back closes the host activity. Reset and picture selection require a rendered preview.
     */
    @OnClick({R.id.back, R.id.dial_reset, R.id.dial_select_pic, R.id.syncWathch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                doFinish();
                break;
            case R.id.dial_reset:
                if (mDialPreViewBitmap != null) {
                    displayDefaultDialPreView();
                }
                break;
            case R.id.dial_select_pic:
                if (mDialPreViewBitmap != null) {
                    showDialSelectPicDialog();
                }
                break;
            case R.id.syncWathch: {
                LogDial.i("点击了syncWathch");
                // Registers this fragment for transfer status before the checks, so the listener
                // is in place whenever prepareSyncWatch runs.
                BluetoothLeService bleService = BLEServiceOperate.getInstance(mContext).getBleService();
                if (bleService != null) {
                    bleService.setCustomDialListener(this);
                }
                // The checks run in order: not connected shows alpha dialog 1; sync disabled or no
                // preview shows dialog 4; otherwise the transfer starts.
                if (!SPUtil.getInstance().getBleConnectStatus()) {
                    ShowAlphaDialog.show(1, mContext);
                    return;
                }
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ShowAlphaDialog.show(4, mContext);
                    return;
                }
                if (mDialPreViewBitmap == null) {
                    ShowAlphaDialog.show(4, mContext);
                    return;
                }
                prepareSyncWatch();
            }
            break;
        }
    }


    /**
     * Forwards a status only while the custom dial flow is active, so statuses from other dial
     * flows are dropped. The Handler moves handling onto the thread that created it.
     */
    @Override
    public void onlineDialStatus(int status) {
        if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.CustomDial) {
            LogDial.i("CustomonlineDialStatus  status =" + status);
            mHandler.sendEmptyMessage(status);
        }
    }

    /**
     * Codes: 0 means config received (log only); 1 starts sending data through PicUtils; 2 is
     * success; 3 is a CRC failure; 4 means the data is too large; 5 closes the no-title dialog.
     * Codes 3 and 4 also fill the progress bar to 100.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg1) {
            switch (msg1.what) {
                case 2:
                    //success
                    LogDial.i("Custom发送完成，成功");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_success));
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismiss();
                    }
                    break;
                case 3:
                    //failed
                    LogDial.i("Custom发送完成，校验失败");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_crc_fail));
                    progressBar.setProgress(100);
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismiss();
                    }
                    break;
                case 4:
                    //failed
                    LogDial.i("Custom发送完成，表盘数据太大");
                    Utils.showToast(mContext, StringUtil.getInstance().getStringResources(R.string.send_online_dial_data_too_large));
                    progressBar.setProgress(100);
                    if (mWatchTransferDialog != null) {
                        mWatchTransferDialog.dismiss();
                    }
                    break;
                case 1:
                    LogDial.i("Custom发送表盘数据" + " =" + PicUtils.getInstance().syncCustomDialData(mContext));
                    break;
                case 0:
                    LogDial.i("Custom获取手环的表盘配置ok");
                    break;
                case 5:
                    ShowAlphaDialog.dismissNoTitleNormalDialog();
                    break;


            }
        }

        ;
    };

    /**
     * Request codes for album, camera and crop results; the crop library's result arrives under
     * its own code instead.
     */
    private final int IMAGE_REQUEST_CODE = 0;  //相册选择返回码
    private final int CAMERA_REQUEST_CODE = 1;  //相机返回码
    private final int RESULT_REQUEST_CODE = 2; // 剪切返回码

    private Uri imageUri;

    /**
     * Album opens the system image picker. Camera shoots directly if permission is granted;
     * otherwise it shows the explanation dialog with type 66.
     */
    private void showDialSelectPicDialog() {
        DialSelectPicDialog.Builder builder = new DialSelectPicDialog.Builder(getActivity());
        builder.setAlbumonButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                dialog.dismiss();
            }
        });
        builder.setPhotoButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity())) {
                    takePicture();
                } else {
                    // 66: 相机权限
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera), 66);
                }
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void takePicture() {
        if (hasSdcard()) {
            File newFile = new File(getActivity().getExternalCacheDir(), DIAL_BG);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", newFile);
            } else {
                imageUri = Uri.fromFile(newFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancelled results are ignored. Album and camera results go to the cropper, and a crop result
     * is applied only when it matches the watch resolution exactly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogDial.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:  // source picture
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case CAMERA_REQUEST_CODE: // photo picture
                    if (hasSdcard()) {
                        // The camera result does not read the Intent; it reopens the fixed file
                        // the capture was told to write.
                        File tempFile = new File(getActivity().getExternalCacheDir(), DIAL_BG);
                        Uri imageUri = Uri.fromFile(tempFile);
                        startPhotoZoom(imageUri);
                    } else {
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.find_no_sdcard), Toast.LENGTH_LONG).show();
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:// 自定义裁剪
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    LogDial.i("自定义裁剪工具  result=" + result + ",resultUri=" + resultUri);
                    if (resultUri == null) {
                        return;
                    }
                    Bitmap bm = null;
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which is
                    // enough for an opaque background.
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    bm = BitmapFactory.decodeFile(resultUri.getPath(), opt);
                    if (bm == null) {
                        return;
                    }
                    LogDial.i("自定义裁剪工具  bm.getWidth()=" + bm.getWidth() + "*" + bm.getHeight());
                    int resolutionWidth = SPUtil.getInstance().getResolutionWidth();
                    int resolutionHeight = SPUtil.getInstance().getResolutionHeight();
                    // Example: on a 240x280 watch, only a 240x280 crop is applied; any other size
                    // is dropped with no message.
                    if (bm.getWidth() == resolutionWidth && bm.getHeight() == resolutionHeight) // 尺寸与手表分辨率一致时才使用
                        changeBgToByte(bm);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Locks the crop to the watch's aspect ratio and resizes it exactly to the resolution, so a
     * normal crop passes the size check in onActivityResult.
     */
    private void startPhotoZoom(Uri uri_original) {
        int resolutionWidth = SPUtil.getInstance().getResolutionWidth();
        int resolutionHeight = SPUtil.getInstance().getResolutionHeight();
        CropImage.activity(uri_original)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(resolutionWidth, resolutionHeight, CropImageView.RequestSizeOptions.RESIZE_EXACT)
                .setMinCropResultSize(resolutionWidth, resolutionHeight)
                .setAspectRatio(resolutionWidth, resolutionHeight)
                .start(getActivity());
    }

    /**
     * Round dials get rounded corners before the background is stored. Rendering then runs
     * asynchronously and keeps the current colour settings.
     */
    private void changeBgToByte(Bitmap bgBitmap) {
        if (dialType.equals("2")) {
            bgBitmap = Rgb.getInstance().roundedCornerBitmap(bgBitmap);
        }
        mDialBackgroundBitmap = bgBitmap;
        new aysncTaskChange().execute();
    }

    /**
     * The colour is stored before rendering, and the render keeps the current background.
     */
    private void changeColorToByte(int tmpFontColor) {
        currentFontColor = tmpFontColor;
        isFontColorChange = true;
        new aysncTaskChange().execute();
    }

    /**
     * Reads mDialBackgroundBitmap and the colour fields only when it runs, so it renders with the
     * latest values. Tasks started with execute run one after another, and the last one to finish
     * sets the preview.
     */
    private class aysncTaskChange extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            long startTime = System.currentTimeMillis();
            Bitmap bmp = PicUtils.getInstance().changeDialBackgroundAndColor(
                    mContext,
                    mDialBackgroundBitmap, isFontColorChange, currentFontColor);
            long duration = System.currentTimeMillis() - startTime;
            LogDial.i(" 耗时" + duration + " 豪秒");
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            previewDial(result);
        }
    }

    /**
     * Keeps the full bitmap for syncing and shows a copy produced by zoomBitmap(bmp, 2, 2).
     */
    private void previewDial(Bitmap bmp) {
        mDialPreViewBitmap = bmp;
        Bitmap source = Rgb.getInstance().zoomBitmap(bmp, 2, 2);
        mergeBitmap.setImageBitmap(source);
    }

    /**
     * Setting the CustomDial status is what lets onlineDialStatus forward this transfer's status
     * codes. The dialog receives the current preview bitmap.
     */
    private void prepareSyncWatch() {
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial);

        LogDial.i("Custom下载完成，开始处理数据");
        mWatchTransferDialog = new CustomWatchTransferDialog(getActivity(), mDialPreViewBitmap);
        mWatchTransferDialog.show();
    }

    /**
     * Display default dial preview
     */
    private void displayDefaultDialPreView() {
        fontColorPosition = 0;
        pickerPosition = 0;
        mFontColorGirdAdapter.setSeclection(fontColorPosition);
        currentFontColor = getResources().getColor(R.color.dialFontColor0);
        isFontColorChange = false;
        mDialBackgroundBitmap = null;
        PicUtils.getInstance().resetDialBackgroundAndColor();
        customUrl = SPUtil.getInstance().getBackgroudCustom();
        mDialPreViewBitmap = PicUtils.getInstance().getDialDefaultPreview(mContext);
        if (mDialPreViewBitmap != null) {
            Bitmap source = Rgb.getInstance().zoomBitmap(mDialPreViewBitmap, 2, 2);
            mergeBitmap.setImageBitmap(source);
        }
    }

    /**
     * Stops a second picker opening while one is shown; Cancel and Back clear it.
     */
    private boolean isDialogShowing = false;

    /**
     * Opening the picker applies the colour at pickerPosition straight away, so the preview
     * matches the selection the picker highlights.
     */
    private void showDialColorPickerDialog() {
        if (isDialogShowing) {
            return;
        } else {
            isDialogShowing = true;
        }
        DialColorPickerDialog.Builder builder = new DialColorPickerDialog.Builder(mContext, colorPickerList);
        builder.setChooseButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                LogDial.i("ChooseButton position =" + position);
                pickerPosition = position;
                changeColorToByte(colorPickerList[position]);
            }
        });

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isDialogShowing = false;
            }
        });
        mDialColorPickerDialog = builder.create();
        mDialColorPickerDialog.show();
        builder.setSeclection(pickerPosition);
        changeColorToByte(colorPickerList[pickerPosition]);
        mDialColorPickerDialog.setOnKeyListener(new backlistener());
    }

    /**
     * Consumes every back-key event while attached. The first one closes the picker and clears
     * isDialogShowing; later ones are still consumed.
     */
    private class backlistener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean flag = false;// 使用系统默认处理
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isDialogShowing) {
                    if (mDialColorPickerDialog != null) {
                        mDialColorPickerDialog.dismiss();
                    }
                    isDialogShowing = false;
                }
                flag = true;// 屏蔽系统默认处理
            }
            return flag;
        }
    }

    /**
     * EventBus subscriber for connection changes. A connected event posts 5, which mHandler
     * handles on its thread by closing the no-title dialog.
     */
    @Subscribe
    public void wach(WatchChanged watchChanged) {
        if (watchChanged != null && watchChanged.changePos == WatchChanged.disconnected) {
            LogDial.i("表盘对话框收到断开连接1");
            mHandler.sendEmptyMessage(6);
        } else if (watchChanged != null && watchChanged.changePos == WatchChanged.connected) {
            LogDial.i("表盘对话框收到连接成功1");
            mHandler.sendEmptyMessage(5);
        }
    }


    /**
     * close page
     */
    private void doFinish() {
        // Finishes the host activity rather than popping only this fragment.
        getActivity().finish();
    }

    /**
     * Only type 66 (camera permission) has actions. Confirm requests the permission and takes a
     * picture if it is granted; Cancel opens the permission settings screen. Either button then
     * closes the dialog.
     */
    private void showNormalDialog(String msg, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(mContext);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == 66) {
                    String[] permissions = {Manifest.permission.CAMERA};
                    PermissoinUploadUtil.getInstance().requestPermission("1", getActivity(), permissions, new PermissoinUploadUtil.PermissionCallback() {
                        @Override
                        public void OnPermissionCallback(boolean granted) {
                            if (granted) {
                                takePicture();
                            }
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (type == 66) {
                    startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The message is set after the dialog is shown, and type 66 then also replaces the button
        // texts through updateMessage.
        builder.setMessage(msg);
        if (type == 66) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }
    }


    /**
     * Runs lazyLoad, then sets the tip text by locale and switches panels by the saved connection
     * flag. noDialTip is used as a proxy for binding, since all the views are bound together.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {// 显示和隐藏回调的时候走这个方法
        super.setUserVisibleHint(isVisibleToUser);
        LogHome.i("setUserVisibleHint setUserVisibleHint");
        lazyLoad();
        if(noDialTip!=null){
            // Example: "zh_CN" or "zh_TW" gets the Chinese text; any other locale gets English.
            if (Locale.getDefault().toString().contains("zh")) { // 区分中英文
                tv_show_tips.setText("暂无表盘，请前往表盘中心下载");
            } else {
                tv_show_tips.setText("No watch face. Please download at Watch Face Center.");
            }
            if(SPUtil.getInstance().getBleConnectStatus()){
                noDialTip.setVisibility(View.GONE);
                watcheLayout.setVisibility(View.GONE);
                watche_cistom.setVisibility(View.VISIBLE);
            }else{
                noDialTip.setVisibility(View.VISIBLE);
                watcheLayout.setVisibility(View.VISIBLE);
                watche_cistom.setVisibility(View.GONE);

                String lang1 = Locale.getDefault().toString();
                if (lang1.contains("zh")) {
                    tv_show_tips.setText("暂无表盘，请前往表盘中心下载");
                } else {
                    tv_show_tips.setText("No watch face. Please download at Watch Face Center.");
                }
            }
        }
    }

}

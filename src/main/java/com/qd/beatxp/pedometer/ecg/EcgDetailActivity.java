/*
 * Shows one stored ECG record, looked up by the "calendarTime" intent extra, as a scrollable
 * waveform, and can export it as a multi-page PDF to share. The EcgDetailView and the SeekBar
 * drive each other: the view's listener posts progress and maximum through mHandler, and seekbar
 * moves are passed back to the view. Speed and gain dialogs rescale the view and store the choice
 * in SPUtil, and onDestroy puts both back to the middle option. When
 * GlobalVariable.ECG_FROM_ONCLICK is set, the view is cut into page-wide JPEG slices a little
 * after creation. The share button later reads those slices back, draws them with a personal-info
 * header into a PdfDocument, writes it under the external "dns/tbs/ecg" folder, and offers it
 * through a share dialog, so slicing has to happen before sharing.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.CustomECGCheckBoxDialog;
import com.qd.beatxp.pedometer.customview.CustomECGCheckBoxDialogGain;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.ECGViewChangeListener;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class EcgDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "ECGDetailActivity";
    private EcgDetailView ecg_view;
    private SeekBar ecg_seekbar;
    private ImageView back;
    private TextView title;
    private TextView share;
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    private LinearLayout ll_speed;
    private TextView speed;
    private LinearLayout ll_gain;
    private TextView gain;
    private Context mContext;
    private RelativeLayout rl_content;
    private TextView detail_calendar, ecg_who, ecg_rate_value;
    /**
     * These three defaults size slices and PDF pages until onGetInitViewData overwrites them. With
     * the defaults, 25500 / 2975 gives 8 full slices plus 1700 left over, so 9 slices.
     */
    private float all_data_width = 25500;
    private int grid_view_height = 680;
    private int onePageWidth = 2975;
    private String calendarTime = "";
    /**
     * Set by generatePdf to the name of the newest PDF and read again by the share dialog's
     * confirm button to rebuild the file path.
     */
    private String fileName = "";
    private ArrayList<String> data_source;
    CustomECGCheckBoxDialog.Builder builder;
    CustomECGCheckBoxDialogGain.Builder builderGain;
    private Paint paint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_detail);
        LogEcg.i(TAG, " ECGDetailActivity onCreate");
        this.mContext = getApplicationContext();
        // This value is the key for every queryEcgInfo call here: the header text, the PDF guard
        // and the PDF header all look up the record by it.
        calendarTime = getIntent().getStringExtra("calendarTime");
        init();

        // The global flag is cleared before use, so the slicing below runs once each time it is
        // set.
        if (GlobalVariable.ECG_FROM_ONCLICK) {
            GlobalVariable.ECG_FROM_ONCLICK = false;
            // The progress dialog stays up until asyncTaskCutPic finishes. saveInitView runs 2000
            // ms later on a background thread and reads the size fields, which hold their defaults
            // until the view calls onGetInitViewData.
            startProgressDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new asyncTaskCutPic().execute();
                }
            }, 2000);
        }

    }

    /**
     * Turns view callbacks into handler messages so the seekbar is only changed inside
     * handleMessage on the handler's thread.
     */
    private ECGViewChangeListener ECGlistener =
            new ECGViewChangeListener() {
                @Override
                public void onECGViewChange(int percent) {
                    Message msg = new Message();
                    msg.what = SEEKBAR_PROGRESS_MSG;
                    // The int is boxed into msg.obj and unboxed again by the cast in
                    // handleMessage.
                    msg.obj = percent;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSetMax(int percent_max) {
                    Message msg = new Message();
                    msg.what = SEEKBAR_MAX_MSG;
                    msg.obj = percent_max;
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onGetInitViewData(float all_data_width, int w, int h) {
                    EcgDetailActivity.this.all_data_width = all_data_width;
                    // The second argument plus 2 becomes the slice height and the third becomes
                    // the slice width. Both feed saveInitView, generatePdf and drawPersonInfoView.
                    EcgDetailActivity.this.grid_view_height = w + 2;
                    EcgDetailActivity.this.onePageWidth = h;
                    LogEcg.i(TAG, "回调回来的数据--all_data_width=" + EcgDetailActivity.this.all_data_width + ","
                            +"grid_view_height=" + EcgDetailActivity.this.grid_view_height + ","
                            +"onePageWidth=" + EcgDetailActivity.this.onePageWidth
                    );

                }
            };
    private final int SEEKBAR_PROGRESS_MSG = 0;
    private final int SEEKBAR_MAX_MSG = 1;
    private final int SHARE_PDF_MSG = 2;
    /**
     * Created with no Looper while the activity object is built, so it handles messages on that
     * thread's looper, the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEEKBAR_PROGRESS_MSG:
                    int percent = (int) msg.obj;
                    ecg_seekbar.setProgress(percent);
                    break;
                case SEEKBAR_MAX_MSG:
                    int percent_max = (int) msg.obj;
                    ecg_seekbar.setMax(percent_max);
                    break;
            }
        }
    };

    private void init() {
        ecg_view = (EcgDetailView) findViewById(R.id.ecg_view);
        ecg_view.setOnECGViewChangeListener(ECGlistener);
        ecg_seekbar = (SeekBar) findViewById(R.id.ecg_seekbar);
        ecg_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //通知View改变界面
                ecg_view.setPercent(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        share = (TextView) findViewById(R.id.share);
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        share.setOnClickListener(this);

        ll_speed = (LinearLayout) findViewById(R.id.ll_speed);
        ll_speed.setOnClickListener(this);
        speed = (TextView) findViewById(R.id.speed);
        ll_gain = (LinearLayout) findViewById(R.id.ll_gain);
        ll_gain.setOnClickListener(this);
        gain = (TextView) findViewById(R.id.gain);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        detail_calendar = (TextView) findViewById(R.id.detail_calendar);
        ecg_who = (TextView) findViewById(R.id.ecg_who);
        ecg_rate_value = (TextView) findViewById(R.id.ecg_rate_value);
        // Shared paint for the per-row second labels and the page footer in generatePdf. Its
        // 40-unit text is independent of the header sizes picked in drawPersonInfoView.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.text_black));
        paint.setStrokeWidth(1);
        paint.setTextSize(40);

        // Runs after every findViewById above, because it writes into ecg_rate_value,
        // detail_calendar, ecg_who and ecg_view.
        queryEcgInfoForTime();
    }

    /**
     * Returns false below KitKat, where PdfDocument does not exist, when no record is stored for
     * calendarTime, or as soon as any slice image fails to load. Otherwise it writes the PDF, logs
     * any write exception, closes the document and returns true. It expects saveInitView to have
     * already written the slice JPEGs.
     */
    private boolean generatePdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogEcg.i(TAG, "w2=" + ecg_view.getWidth() + ",h2=" + ecg_view.getHeight());
            if (UTESQLOperate.getInstance(mContext).queryEcgInfo(calendarTime) == null) {
                return false;
            }
            PdfDocument document = new PdfDocument();

            int left;
            int pdfCount;
            int pageCount;

            // The cast binds to all_data_width before % and /, so the width is truncated first.
            // pdfCount is the slice count rounded up: 25500 and 2975 give 8 remainder 1700, so 9.
            int left_rate = (int) all_data_width % onePageWidth;
            pdfCount = (int) all_data_width / onePageWidth;
            if (left_rate != 0) {
                ++pdfCount;
            }
            //往上+1的原因是，第一个页面用来放置个人资料信息的
            left = (pdfCount + 1) % 9;
            // Nine rows fit on a page, and counting the header as one extra row gives pages
            // rounded up: 9 slices plus 1 is 10, so 10 / 9 = 1 remainder 1, so 2 pages.
            pageCount = (pdfCount + 1) / 9;
            if (left != 0) {
                ++pageCount;
            }
            LogEcg.i(TAG, "pdfCount=" + pdfCount + ",pageCount=" + pageCount
                    + ",all_data_width=" + all_data_width
                    + ",grid_view_height=" + grid_view_height
                    + ",onePageWidth=" + onePageWidth
            );
            for (int i = 0; i < pageCount; i++) {
                // Width leaves 100 units on each side of a slice, for the left inset and the
                // right-hand second labels. Height holds nine rows plus a 100-unit footer strip:
                // 680 * 9 + 100 = 6220 with the defaults.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(onePageWidth + 200, grid_view_height * 9 + 100, 1).create();

                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas pdfCanvas = page.getCanvas();
                // The first page puts the header in row 0 and slices 0 to 7 in rows 1 to 8, at y =
                // grid_view_height * (count + 1).
                if (i == 0) {
                    drawPersonInfoView(pdfCanvas);
                    //前面8个用预先切割好的图
                    for (int j = 0, count = 0; j < 8; j++, count++) {
                        String path = getExternalFilesDir("dns/tbs/pic") + "/dizo_ecg_pic_" + j + ".jpg";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Bitmap bm = GetBitmapFromFile.getBitmapFromFile(file, onePageWidth, grid_view_height, mContext);
                        // Writes what was just loaded back out as save_j.jpg. If loading gave
                        // null, a default drawable is written instead, and then the method returns
                        // false below.
                        saveBitmap2(bm,j);
                        LogEcg.i(TAG, "Bitmap bm=" + bm);
                        if (bm != null) {
                            pdfCanvas.drawBitmap(bm, 100, grid_view_height * (count + 1), null);

                            // Labels grow by 7 per slice and sit at the bottom edge of the row:
                            // slice 0 gets "7S" at y = grid_view_height * 2, slice 7 gets "56S".
                            left = 1 * (count + 1);
                            int secondNum = left * 7;
                            String second = secondNum + "S";
                            pdfCanvas.drawText(second, onePageWidth + 100, grid_view_height * (count + 2), paint);
                            LogEcg.i(TAG, "i=" + i + ",count=" + count + ",秒=" + second);
                            // Stops at the last slice, index pdfCount - 1, so a short record fills
                            // fewer than 8 rows. Because pageCount was derived from the same
                            // count, a second page only exists when slices remain.
                            if (count >= pdfCount - 1) {
                                LogEcg.i(TAG, "大于pdfCount了，中断");
                                break;
                            }
                        } else {
                            return false;
                        }
                    }
                } else if (i == 1) {
                    //第一页只放了8张图，这一页从第9张开始
                    for (int j = 0; j < 9; j++) {
                        // The second page takes slices 8 to 16 in rows 0 to 8. The label (9 + j) *
                        // 7 equals (slice index + 1) * 7, so slice 8 gets "63S", continuing from
                        // page one.
                        String path = String.valueOf(getExternalFilesDir("dns/tbs/pic")) + "/dizo_ecg_pic_" + (8 + j) + ".jpg";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Bitmap bm = GetBitmapFromFile.getBitmapFromFile(file, onePageWidth, grid_view_height, mContext);
                        if (bm != null) {
                            pdfCanvas.drawBitmap(bm, 100, grid_view_height * j, null);

                            left = (9 + j) * 7;
                            int secondNum = left;
                            String second = secondNum + "S";
                            pdfCanvas.drawText(second, onePageWidth + 100, grid_view_height * (j + 1), paint);
                            LogEcg.i(TAG, "i=" + i + ",count=" + (8 + j) + ",秒=" + second);
                            if (8 + j >= pdfCount - 1) {
                                LogEcg.i(TAG, "大于pdfCount了，中断");
                                break;
                            }
                        } else {
                            return false;
                        }
                    }

                } else {
                    for (int j = 0; j < 9; j++) {
                        // From the third page on, count - 1 is the slice index. For i = 2 and j =
                        // 0 that is slice 17, labelled 18 * 7 = "126S", directly after slice 16 on
                        // page two.
                        int count = i * 9 + j;

                        String path = String.valueOf(getExternalFilesDir("dns/tbs/pic")) + "/dizo_ecg_pic_" + (count - 1) + ".jpg";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Bitmap bm = GetBitmapFromFile.getBitmapFromFile(file, onePageWidth, grid_view_height, mContext);
                        if (bm != null) {
                            pdfCanvas.drawBitmap(bm, 100, grid_view_height * j, null);

                            left = count * 7;
                            int secondNum = left;
                            String second = secondNum + "S";
                            pdfCanvas.drawText(second, onePageWidth + 100, grid_view_height * (j + 1), paint);
                            LogEcg.i(TAG, "i=" + i + ",count=" + (count - 1) + ",秒=" + second);
                            if (count - 1 >= pdfCount - 1) {
                                LogEcg.i(TAG, "大于pdfCount了，中断");
                                break;
                            }
                        } else {
                            return false;
                        }
                    }
                }

                // The footer is the medical-reference text with total and current page filled in.
                // It is right-aligned to x = onePageWidth + 100 and its baseline sits textHeight
                // below the ninth row.
                String right_bottom = StringUtil.getInstance().getStringResources(R.string.Test_Medical_Reference) + "(" + String.format(StringUtil.getInstance().getStringResources(R.string.Total_Page), "" + pageCount) + "," +
                        String.format(StringUtil.getInstance().getStringResources(R.string.ECG_Current_Page), "" + (i + 1)) + ")";
                Rect textBounds = getTextBounds(right_bottom, paint);
                float textHeight = textBounds.height();
                float textWidth = textBounds.width();
                pdfCanvas.drawText(right_bottom, onePageWidth + 100 - textWidth, grid_view_height * 9 + textHeight, paint);

                document.finishPage(page);
            }
            String pathName = "" + getExternalFilesDir("dns/tbs/ecg");
            Locale locale = Locale.getDefault();
            String local = locale.toString();
            // The last contains("zh") test already matches every other case, so any Chinese locale
            // gets the localized prefix and all others get "ECG". Both add the CalendarUtil
            // timestamp.
            if (local.contains("zh_CN") || local.contains("zh_TW") || local.contains("zh_MO") || local.contains("zh_HK") || local.contains("zh")) {
                fileName = StringUtil.getInstance().getStringResources(R.string.ecg_pdf_file_name) + CalendarUtil.getCalendarAndTime() + ".pdf";

            } else {
                fileName = "ECG" + CalendarUtil.getCalendarAndTime() + ".pdf";

            }
            String pdfFile = pathName + "/" + fileName;
            File aaa = new File(pathName);
            LogEcg.i(TAG, "generatePdf--pathName=" + pdfFile + ",cunz=" + aaa.exists());
            // The whole ecg folder is deleted and recreated before writing, so only the newest PDF
            // is left there.
            deleteDirWithFile(aaa);
            makeRootDirectory(pathName);

            File newsFile = new File(pdfFile);
            try {
                document.writeTo(new FileOutputStream(newsFile));
                LogEcg.i(TAG, "generatePdf--生成成功");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogEcg.i(TAG, "generatePdf--e1=" + e);
            } catch (IOException e) {
                e.printStackTrace();
                LogEcg.i(TAG, "generatePdf--e2=" + e);
            }
            document.close();

            return true;
        }
        return false;
    }

    /**
     * Draws the first page's header row: personal fields and test details in three columns, plus
     * the report title, logo and speed/gain note on the right. It needs the record for
     * calendarTime, which generatePdf checks first.
     */
    private void drawPersonInfoView(Canvas pdfCanvas) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int screen = 0;
        if (w > h) {
            screen = h;
        } else {
            screen = w;
        }
        int textSize = 15;
        int padding = 15;

        LogEcg.i(TAG, "drawPersonInfoView onePageWidth=" + onePageWidth + ",w=" + w + ",h=" + h + ",screen=" + screen);

        // The size depends on the device's shorter screen side, not on the page size: 720 px or
        // less gives text 15 with padding 15, and anything larger gives 60 with 20.
        if (screen <= 720) {
            textSize = 15;
            padding = 15;
        } else {
            textSize = 60;
            padding = 20;
        }
        LogEcg.i(TAG, "drawPersonInfoView textSize=" + textSize + ",linePadding=" + padding);
        // generatePdf returns before this when no record is stored, so the result is not null.
        EcgInfo ecgInfo = UTESQLOperate.getInstance(mContext).queryEcgInfo(calendarTime);
        int ave = ecgInfo.getEcgAverageRate();
        String time = CalendarUtil.convertDateForm3(calendarTime);
        String duration = "1" + StringUtil.getInstance().getStringResources(R.string.fminute);
        String person_base_info = StringUtil.getInstance().getStringResources(R.string.Person_Base_Info);
        String ecg_info = StringUtil.getInstance().getStringResources(R.string.ECG_Info);

        String name_string = SPUtil.getInstance().getPersonageNicks();
        name_string = StringUtil.getInstance().getStringResources(R.string.personage_name) + ": " + name_string;
        String gender_string;
        if (SPUtil.getInstance().getPersonageGender()) {
            gender_string = StringUtil.getInstance().getStringResources(R.string.personage_gender) + ": " + StringUtil.getInstance().getStringResources(R.string.personage_gender_male);
        } else {
            gender_string = StringUtil.getInstance().getStringResources(R.string.personage_gender) + ": " + StringUtil.getInstance().getStringResources(R.string.personage_gender_female);
        }
        int height = SPUtil.getInstance().getPersonageHeight();
        String height_string = StringUtil.getInstance().getStringResources(R.string.personage_height) + ": " + height + StringUtil.getInstance().getStringResources(R.string.centimeters);
        String age = String.valueOf(SPUtil.getInstance().getPersonageAge());
        String age_string = StringUtil.getInstance().getStringResources(R.string.personage_age) + ": " + age + StringUtil.getInstance().getStringResources(R.string.personage_year);
        float weight = SPUtil.getInstance().getPersonageWeight();
        String weight_string = StringUtil.getInstance().getStringResources(R.string.personage_weight) + ": " + weight + StringUtil.getInstance().getStringResources(R.string.kilograms);

        String test_time = StringUtil.getInstance().getStringResources(R.string.ECG_Test_Time) + ": " + time;
        String test_duration = StringUtil.getInstance().getStringResources(R.string.Test_Duration) + ": " + duration;
        String heart_rate_ave = StringUtil.getInstance().getStringResources(R.string.map_ver_rate) + ": " + ave + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute);
        String pdf_name = StringUtil.getInstance().getStringResources(R.string.ECG_pdf_name);
        String speed_gain = StringUtil.getInstance().getStringResources(R.string.ECG_Speed) + ": 25mm/s " + StringUtil.getInstance().getStringResources(R.string.ECG_Gain) + ": 10mm/mv";

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.text_black));
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(textSize);

        Paint titlePaint = new Paint();
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.text_gray));
        titlePaint.setStrokeWidth(1);
        titlePaint.setTextSize(textSize);

        // Baselines come from the height of the title's bounds. If textHeight is 40 and padding is
        // 20, the title line sits at 80 and the three info lines at 140, 200 and 260.
        Rect boundsRect = getTextBounds(pdf_name, mPaint);
        float textHeight = boundsRect.height();
        float textWidth = boundsRect.width();
        float titlePadding = 2 * textHeight;
        float infoPadding = titlePadding + textHeight + padding;
        float infoPadding2 = infoPadding + textHeight + padding;
        float infoPadding3 = infoPadding2 + textHeight + padding;

        pdfCanvas.drawText(person_base_info, 100, titlePadding, titlePaint);
        pdfCanvas.drawText(name_string, 100, infoPadding, mPaint);
        pdfCanvas.drawText(gender_string, 100, infoPadding2, mPaint);
        pdfCanvas.drawText(height_string, 100, infoPadding3, mPaint);

        // The second column starts one line lower, so age and weight line up with gender and
        // height.
        pdfCanvas.drawText(age_string, onePageWidth / 4 + 100, infoPadding2, mPaint);
        pdfCanvas.drawText(weight_string, onePageWidth / 4 + 100, infoPadding3, mPaint);

        pdfCanvas.drawText(ecg_info, onePageWidth / 2 + 100, titlePadding, titlePaint);
        pdfCanvas.drawText(test_time, onePageWidth / 2 + 100, infoPadding, mPaint);
        pdfCanvas.drawText(test_duration, onePageWidth / 2 + 100, infoPadding2, mPaint);
        pdfCanvas.drawText(heart_rate_ave, onePageWidth / 2 + 100, infoPadding3, mPaint);

        // The title is right-aligned to the page's right inset at half the last info baseline. The
        // logo is placed 10 units to its left and centred on that same y.
        pdfCanvas.drawText(pdf_name, onePageWidth + 100 - textWidth, infoPadding3 / 2, mPaint);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
        float bmw = bitmap.getWidth();
        float bmh = bitmap.getHeight();
        pdfCanvas.drawBitmap(bitmap, onePageWidth + 100 - textWidth - bmw - 10, infoPadding3 / 2 - bmh / 2, mPaint);
        LogEcg.i(TAG, "textWidth=" + textWidth + ",textHeight=" + textHeight + ",bmw=" + bmw + ",bmh=" + bmh);

        boundsRect = getTextBounds(speed_gain, mPaint);
        float speed_Gain_h = boundsRect.height();
        float speed_Gain_w = boundsRect.width();
        // This fixed speed and gain line is right-aligned near the bottom of the header row, one
        // textHeight above the first slice row.
        pdfCanvas.drawText(speed_gain, onePageWidth + 100 - speed_Gain_w, grid_view_height - textHeight, titlePaint);

    }

    @Override
    public void onClick(View view) {
        // The title view is registered for clicks but has no case here, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing starts only when NetworkUtils reports a network; otherwise
                // ShowAlphaDialog type 2 is shown and no PDF is built.
                if (NetworkUtils.getInstance(getApplicationContext()).isNetworkAvailable()) {
                    startProgressDialog();
                    new asyncTaskShare().execute();
                } else {
                    ShowAlphaDialog.show(2, EcgDetailActivity.this);
                }
                break;
            case R.id.ll_speed:
                showSpeedDialog();
                break;
            case R.id.ll_gain:
                showGainDialog();
                break;

        }
    }

    private void showSpeedDialog() {
        // The builder is kept in a field so the item listener can dismiss the dialog after a
        // choice.
        builder = new CustomECGCheckBoxDialog.Builder(EcgDetailActivity.this, mOnItemClickListener);
        CustomECGCheckBoxDialog dialog = builder.create();
        dialog.show();

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0 to 2 store speed types 0 to 2 and set the x axis to 12, 25 or 50; the
            // "12.5mm/s" label still maps to the int 12. Any other position only dismisses the
            // dialog.
            if (position == 0) {
                SPUtil.getInstance().setEcgSpeedType(0);
                speed.setText("12.5mm/s");
                ecg_view.setXAxis(12);
            } else if (position == 1) {
                SPUtil.getInstance().setEcgSpeedType(1);
                speed.setText("25mm/s");
                ecg_view.setXAxis(25);
            } else if (position == 2) {
                SPUtil.getInstance().setEcgSpeedType(2);
                speed.setText("50mm/s");
                ecg_view.setXAxis(50);
            }
            builder.dismiss();
        }
    };

    private void showGainDialog() {
        builderGain = new CustomECGCheckBoxDialogGain.Builder(EcgDetailActivity.this, mOnItemClickListenerGain);
        CustomECGCheckBoxDialogGain dialogGain = builderGain.create();
        dialogGain.show();
    }

    private AdapterView.OnItemClickListener mOnItemClickListenerGain = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Gain follows the same pattern: positions 0 to 2 store types 0 to 2 and set the y
            // axis to 5, 10 or 20.
            if (position == 0) {
                SPUtil.getInstance().setEcgGainType(0);
                gain.setText("5mm/mv");
                ecg_view.setYAxis(5);
            } else if (position == 1) {
                SPUtil.getInstance().setEcgGainType(1);
                gain.setText("10mm/mv");
                ecg_view.setYAxis(10);
            } else if (position == 2) {
                SPUtil.getInstance().setEcgGainType(2);
                gain.setText("20mm/mv");
                ecg_view.setYAxis(20);
            }
            LogEcg.i(TAG, "mPosition=" + position);
            builderGain.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both stored types go back to 1, the "25mm/s" and "10mm/mv" entries of the dialogs.
        SPUtil.getInstance().setEcgSpeedType(1);
        SPUtil.getInstance().setEcgGainType(1);
    }

    /**
     * Returns the tight glyph bounds of the whole string. Its height and width drive line spacing
     * and right alignment on the PDF.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private void shareCustomApk(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (filePath == null || filePath.equals("")) {
            shareIntent.setType("text/plain");
        } else {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                Uri uri;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);

                } else {
                    uri = Uri.fromFile(file);
                }
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
    }


    private void startProgressDialog() {
        // Only one progress dialog exists at a time, and a second call while it is showing does
        // nothing. dismissProgressDialog clears the field so the next call creates a new one.
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage("");
            mCustomCardProgressDialog.setTipVisible(false);
        }
    }

    /**
     * The type argument is not read; every caller gets the same dismissal.
     */
    private void dismissProgressDialog(int type) {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }

    private void showEcgShareDialog(final int type) {
        EcgShareDialog.Builder builder = new EcgShareDialog.Builder(EcgDetailActivity.this);

        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only type 0 shares anything. It rebuilds the path from the ecg folder and the
                // fileName left by the latest generatePdf.
                if (type == 0) {
                    String pathName = getExternalFilesDir("dns/tbs/ecg") + "/";
                    String pdfFile = pathName + fileName;

                    shareCustomApk(pdfFile);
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
        // The message is set after show(), from the same type that decides what confirm does.
        builder.updateMessage(type);

    }

    /**
     * Cuts the view into slice files off the UI thread, then closes the progress dialog that
     * onCreate opened.
     */
    private class asyncTaskCutPic extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            saveInitView();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dismissProgressDialog(1);
        }
    }


    /**
     * Builds the PDF in the background. The progress dialog is always closed, but the share dialog
     * only appears when generatePdf returned true.
     */
    private class asyncTaskShare extends AsyncTask<Integer, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return generatePdf();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            LogEcg.i(TAG, "异步完成 result=" + result);
            dismissProgressDialog(0);
            if(result)
                showEcgShareDialog(0);
        }
    }

    /**
     * Draws the whole view into slices of onePageWidth by grid_view_height and saves slice i as
     * dizo_ecg_pic_i.jpg; it always returns null. The last slice is only as wide as what remains:
     * with the defaults, slice 8 is 25500 - 2975 * 8 = 1700 wide. When the width divides exactly,
     * the last slice is full width.
     */
    private Bitmap saveInitView() {

        LogEcg.i(TAG, "切图--all_data_width="+all_data_width+",onePageWidth="+onePageWidth);
        int left_rate = (int) all_data_width % onePageWidth;
        int pdfCount;
        pdfCount = (int) all_data_width / onePageWidth;
        if (left_rate != 0) {
            pdfCount++;
        }
        LogEcg.i(TAG, "切图--pdfCount="+pdfCount);

        for (int i = 0; i < pdfCount; i++) {
            Bitmap bitmap;

            if (i == pdfCount - 1) {
                bitmap = Bitmap.createBitmap((int) (all_data_width - onePageWidth * i), grid_view_height, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(onePageWidth, grid_view_height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);

            // Shifting the canvas left by onePageWidth * i makes the view's x = onePageWidth * i
            // land at the bitmap's left edge, so the view's full-width draw fills only this slice.
            canvas.translate(-onePageWidth * i, 0);
            ecg_view.draw(canvas);
            LogEcg.i(TAG, "saveInitView=" + bitmap + ",i=" + i + ",dis=" + (onePageWidth * i));
            //保存Bitmap
            saveBitmap(bitmap, i);
        }

        return null;
    }

    /**
     * Replaces any existing slice file with the same number. If given null, it saves a default
     * drawable instead, as JPEG at quality 90.
     */
    private void saveBitmap(Bitmap bitmapToSave, int num) {
        String path = getExternalFilesDir("dns/tbs/pic") + "/";
        //制定存储图片的名字
        String bitmapName = "dizo_ecg_pic_" + num + ".jpg";
        String fileName = path + bitmapName;
        File file = new File(fileName);
        //文件存在先删除
        if (file.exists()) {
            file.delete();
        }
        try {
            if (bitmapToSave == null) {
                Resources resources = mContext.getResources();
                if (SPUtil.getInstance().getPersonageGender()) {
                    bitmapToSave = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_male);
                } else {
                    bitmapToSave = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_male);
                }
            }
            LogEcg.i(TAG, "保存成功--路径=" + file);
            FileOutputStream out = new FileOutputStream(file);
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveBitmap but named save_num.jpg, and it creates the folder first.
     */
    private void saveBitmap2(Bitmap bitmapToSave, int num) {
        String path = getExternalFilesDir("dns/tbs/pic") + "/";
        //制定存储图片的名字
        String bitmapName = "save_" + num + ".jpg";
        String fileName = path + bitmapName;
        makeRootDirectory(path);
        File file = new File(fileName);
        //文件存在先删除
        if (file.exists()) {
            file.delete();
        }
        try {
            if (bitmapToSave == null) {
                Resources resources = mContext.getResources();
                if (SPUtil.getInstance().getPersonageGender()) {
                    bitmapToSave = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_male);
                } else {
                    bitmapToSave = BitmapFactory.decodeResource(resources, R.drawable.head_portrait_default_male);
                }
            }
            LogEcg.i(TAG, "保存成功--路径=" + file);
            FileOutputStream out = new FileOutputStream(file);
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder and any missing parents; any exception is only logged.
     */
    private void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            LogEcg.i("error:", e + "");
        }
    }

    /**
     * Deletes files and subfolders depth-first and then the folder itself. A null, missing or
     * non-folder argument is ignored.
     */
    private void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWithFile(file);
        }
        dir.delete();
    }

    private void queryEcgInfoForTime() {
        EcgInfo ecgInfo;
        ecgInfo = UTESQLOperate.getInstance(mContext).queryEcgInfo(calendarTime);
        // With no record for calendarTime, the header views keep their layout text and the view is
        // given no data.
        if (ecgInfo != null) {
            ecg_rate_value.setText("" + ecgInfo.getEcgAverageRate());
            detail_calendar.setText(CalendarUtil.displayCalendarTime(ecgInfo.getCalendar(), ecgInfo.getStartTime()));
            // Only whichPerson 1 shows the "other" label; every other value shows "me".
            if (ecgInfo.getWhichPerson() == 1)
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Other));
            else
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Me));
            String realEcgValueArray = ecgInfo.getRealEcgValueArray();
            // The stored value string is parsed into a list of doubles, and that list is the
            // waveform the view draws and saveInitView later slices.
            ArrayList<Double> arrayList = EcgUtil.getInstance().stringToArrayList(realEcgValueArray);
            ecg_view.setData(arrayList);
        }
    }

}

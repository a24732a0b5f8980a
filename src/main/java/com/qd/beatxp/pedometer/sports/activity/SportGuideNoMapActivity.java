/*
 * Prepares a sport chosen by the "sportType" extra, which defaults to 0. That index sets the
 * toolbar title and the background image. The screen shows the current heart rate when the device
 * supports heart functions. The toolbar's right icon opens SportSettingActivity for type 20 and
 * HeartAlarmActivity for every other type. The go button starts SportNoMapActivity only while
 * Bluetooth is connected, passing the button centre and the sport type, and then closes this
 * screen. When Bluetooth is not connected, the go button shows a toast asking the user to connect.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class SportGuideNoMapActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.txtHeart)
    TextView txtHeart;
    @BindView(R.id.llHeart)
    LinearLayout llHeart;

    @BindView(R.id.txtGo)
    TextView txtGo;

    @BindView(R.id.ivDevType)
    ImageView ivDevType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportguidenomap);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白==灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, R.color.statusbarColor);
        }
        ButterKnife.bind(this);
        toolbar.setOnLeftIconClickEvent(v -> {
            finish();
        });

        // The type indexes both sportList and iconIds. iconIds has 25 entries, covering indexes 0
        // to 24, so any other type throws ArrayIndexOutOfBoundsException at one of the two
        // lookups.
        int type = getIntent().getIntExtra("sportType", 0);
        if (type == 20) {
            toolbar.setOnRightIconClickEvent(v -> {
                startActivity(new Intent(SportGuideNoMapActivity.this, SportSettingActivity.class));
            });
        } else {
            toolbar.setOnRightIconClickEvent(v -> {
                startActivity(new Intent(SportGuideNoMapActivity.this, HeartAlarmActivity.class));
            });
        }

        String[] sportList = StringUtil.getInstance().getSportTypeArray();
        toolbar.setTitle(sportList[type]);


        // Entries are ordered by sport type index, so iconIds[type] is the image for that type.
        // Several indexes share the same drawable.
        int[] iconIds = new int[]{
                R.drawable.home_jianbu,
                R.drawable.home_jianbu,
                R.drawable.home_tiaosheng,
                R.drawable.home_youyong,
                R.drawable.home_yumaoqiu,
                R.drawable.home_pingpang,
                R.drawable.home_wangqiu,
                R.drawable.home_dengshan,
                R.drawable.home_jianbu,
                R.drawable.home_lanqiu,
                R.drawable.home_zuqiu,
                R.drawable.home_bangqiu,
                R.drawable.home_paiqiu,
                R.drawable.home_banqiu,
                R.drawable.home_ganlanqiu,
                R.drawable.home_qugunqiu,
                R.drawable.home_tiaowu,
                R.drawable.home_donggandanche,
                R.drawable.home_yujia,
                R.drawable.home_yangwo,
                R.drawable.home_shinei,
                R.drawable.home_ticao,
                R.drawable.home_huachuan,
                R.drawable.home_kaihetiao,
                R.drawable.home_free_training,
        };
        ivbg.setBackgroundResource(iconIds[type]);
        txtGo.setOnClickListener(v -> {
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        // Centre of the button in its parent's coordinates, using integer
                        // division. For example, left 100 and right 301 give x = 401 / 2 = 200.
                        int x = (txtGo.getLeft() + txtGo.getRight()) / 2;
                        int y = (txtGo.getTop() + txtGo.getBottom()) / 2;

                        Intent intent = new Intent(getApplicationContext(), SportNoMapActivity.class);
                        intent.putExtra("x", x);
                        intent.putExtra("y", y);
                        intent.putExtra("sportType", type);
                        startActivity(intent);
                        // Finishing after the start means going back from the sport screen does
                        // not return to this guide.
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
        );

        if (SPUtil.getInstance().isSupportHeartFunction()) {
            llHeart.setVisibility(View.VISIBLE);
            // The heart rate is read once at creation and joined with the bpm label. It is not
            // refreshed while the screen stays open.
            txtHeart.setText(DataRepo.getInstance().getCurrentHeart() + getString(R.string.bpm));

        } else {
            llHeart.setVisibility(View.GONE);
        }

        if (DataRepo.getInstance().getLinkedDevType() == Config.DevType.HeadSet) {
            ivDevType.setBackgroundResource(R.drawable.heart);
        } else {
            ivDevType.setBackgroundResource(R.drawable.heart);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

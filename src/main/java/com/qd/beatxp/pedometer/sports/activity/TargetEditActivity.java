/*
 * onCreate reads the type extra once into a field, shows only the matching row of digit boxes and
 * wires the two toolbar words. save branches on the same field, folds the visible boxes into one
 * number through digits, stores it through SPUtil, posts the event and closes the screen. The left
 * word closes the screen without storing anything.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.TargetSet;
import com.yc.pedometer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Typing a workout target digit by digit: distance as two whole and two decimal digits (km, or
 * miles when the user does not use km), duration as hh:mm:ss, calories as four digits. Extra
 * "type": 0 distance, 1 duration, else calories. The right toolbar word saves the target and tells
 * the target screen with a TargetSet event.
 */
public class TargetEditActivity extends BaseDrawsActivity {
    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.edtJuliQian)
    EditText edtJuliQian;
    @BindView(R.id.edtJuliBai)
    EditText edtJuliBai;
    @BindView(R.id.edtjuliShi)
    EditText edtjuliShi;
    @BindView(R.id.edtjuliGe)
    EditText edtjuliGe;
    @BindView(R.id.rlJuli)
    RelativeLayout rlJuli;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.edtShiChangHour1)
    EditText edtShiChangHour1;
    @BindView(R.id.edtShiChangHour2)
    EditText edtShiChangHour2;
    @BindView(R.id.edtShichangMin1)
    EditText edtShichangMin1;
    @BindView(R.id.edtShichangMin2)
    EditText edtShichangMin2;
    @BindView(R.id.edtShichangSec1)
    EditText edtShichangSec1;
    @BindView(R.id.edtShichangSec2)
    EditText edtShichangSec2;
    @BindView(R.id.rlShichang)
    RelativeLayout rlShichang;
    @BindView(R.id.edtCaloQian)
    EditText edtCaloQian;
    @BindView(R.id.edtCaloBai)
    EditText edtCaloBai;
    @BindView(R.id.edtCaloShi)
    EditText edtCaloShi;
    @BindView(R.id.edtCaloGe)
    EditText edtCaloGe;
    @BindView(R.id.rlCalo)
    RelativeLayout rlCalo;

    /**
     * Set once in onCreate. save uses it to pick both the stored target and the event payload, so
     * any value other than 0 or 1, such as 5, means calories.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_edit);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        rlJuli.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rlShichang.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // This is the catch-all branch, so it matches the else in save.
        rlCalo.setVisibility(type != 0 && type != 1 ? View.VISIBLE : View.GONE);
        // Only the label changes here. save checks the same isKmType flag to decide whether to
        // convert the typed distance.
        txtUnit.setText(getString(SPUtil.getInstance().isKmType() ? R.string.Kilometer_CH : R.string.mile));
        toolbar.setOnLeftIconClickEvent(v -> finish());
        toolbar.setOnRightIconClickEvent(v -> save());
    }

    private void save() {
        if (type == 0) {
            // The last two boxes are the decimals. For example, boxes 0, 5, 2, 5 give digits 525,
            // and 525 / 100f gives 5.25.
            float juli = digits(edtJuliQian, edtJuliBai, edtjuliShi, edtjuliGe) / 100f;
            // In mile mode the typed number is in miles, so it is divided by what km2yl returns
            // for 1f before it is stored. In km mode it is stored as typed.
            if (!SPUtil.getInstance().isKmType()) {
                juli = juli / Utils.km2yl(1f);
            }
            SPUtil.getInstance().setJuliTarget(juli);
        } else if (type == 1) {
            // Each pair is read as one two-digit number and the result is stored in seconds. For
            // example, 01:30:15 gives 1*3600 + 30*60 + 15 = 5415. The boxes are not range-checked,
            // so minutes 9, 9 count as 99 * 60.
            SPUtil.getInstance().setShichangTarget(digits(edtShiChangHour1, edtShiChangHour2) * 3600
                    + digits(edtShichangMin1, edtShichangMin2) * 60 + digits(edtShichangSec1, edtShichangSec2));
        } else {
            SPUtil.getInstance().setCaloTarget(digits(edtCaloQian, edtCaloBai, edtCaloShi, edtCaloGe));
        }
        // The event is posted only after the value is stored, and it carries the same type so the
        // receiver knows which target changed.
        EventBus.getDefault().post(new TargetSet(type));
        finish();
    }

    /** The number the digit boxes spell, an empty box counting as 0. */
    private static int digits(EditText... boxes) {
        int value = 0;
        for (EditText box : boxes) {
            String s = box.getText().toString().trim();
            // Digits are shifted in left to right. For example, "1", "", "3" gives
            // ((0*10+1)*10+0)*10+3 = 103.
            value = value * 10 + (s.isEmpty() ? 0 : Integer.parseInt(s));
        }
        return value;
    }
}

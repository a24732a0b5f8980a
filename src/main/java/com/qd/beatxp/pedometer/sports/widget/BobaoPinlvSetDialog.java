/*
 * Shows a bottom-anchored dialog with two wheel pickers. The first wheel picks a mode: index 0 is
 * distance and index 1 is duration. The second wheel picks a value from that mode's list. init
 * reads the stored mode and value from SPUtil, and changing the mode wheel rebuilds the value
 * wheel through generatorKm or generatorTime, which replace the shared valueItem, values and
 * selectValue fields. When a listener is set, OK writes the mode and value back to SPUtil and
 * passes them to the listener; cancel only closes the dialog.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.Arrays;

public class BobaoPinlvSetDialog extends Dialog implements View.OnClickListener {

    private Context context;
    NumberPickerView npvValue;
    NumberPickerView npvType;

    /**
     * Index of the mode wheel: 0 builds the distance list, any other value builds the duration
     * list. onClick saves to the duration slot only when it is 1.
     */
    int type;
    String[] valueItem;
    /**
     * Wheel position i stands for values[i], which is the number that gets stored, not the label.
     */
    int[] values;

    /**
     * Loaded from storage by whichever generator last ran and replaced on each value-wheel change;
     * OK persists this number.
     */
    int selectValue = 0;

    OnSelectItemValue onSelectItemValue;

    public BobaoPinlvSetDialog(Context context, OnSelectItemValue onSelectItemValue) {
        super(context, R.style.ActionSheetDialogStyle2);
        this.context = context;
        this.onSelectItemValue = onSelectItemValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        // The window is anchored to the bottom, stretched to full width with 8dp side padding, and
        // lifted by the same 8dp so it floats just above the screen edge.
        win.setGravity(Gravity.BOTTOM);

        int margin = DensityUtil.dp2px(context, 8);
        win.getDecorView().setPadding(margin, 0, margin, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = margin;
        win.setAttributes(lp);
        // init is called only after the window is set up; npvValue exists only after init, so the
        // generators cannot run earlier.
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel: {
                dismiss();
            }
            break;
            case R.id.txtOk: {
                if (onSelectItemValue != null) {

                    // The mode is saved first, then the value goes into the slot for that mode, so
                    // the distance and duration settings are kept separately.
                    SPUtil.getInstance().setBoBaoType(type);
                    if (type == 1) {
                        SPUtil.getInstance().setBoBaoDurationValue(selectValue);
                    } else {
                        SPUtil.getInstance().setBoBaoDistanceValue(selectValue);
                    }

                    onSelectItemValue.onOk(selectValue, type);
                    dismiss();
                }
            }
            break;
        }
    }

    /**
     * Labels run from 1 to 5 with a kilometre or mile suffix, chosen by the unit setting. The
     * stored numbers are 1 to 5 for both units.
     */
    void generatorKm(boolean needRefresh) {
        String[] kmValueItem = {
                 1 + context.getString(R.string.Kilometer),
                 2 + context.getString(R.string.Kilometer),
                 3 + context.getString(R.string.Kilometer),
                 4 + context.getString(R.string.Kilometer),
                 5 + context.getString(R.string.Kilometer)};
        String[] kmilValueItem = {
                 1 + context.getString(R.string.mile),
                 2 + context.getString(R.string.mile),
                 3 + context.getString(R.string.mile),
                 4 + context.getString(R.string.mile),
                 5 + context.getString(R.string.mile)};
        valueItem = SPUtil.getInstance().isKmType() ?kmValueItem:kmilValueItem;
        values = new int[]{1, 2, 3, 4, 5};
        selectValue = SPUtil.getInstance().getBoBaoDistanceValue();
        // binarySearch relies on values being ascending. A stored 3 returns index 2, so the wheel
        // shows the third label. A stored number that is not in the list returns a negative result
        // and the wheel falls back to the first item.
        int findIndex = Arrays.binarySearch(values, selectValue);
        if (findIndex < 0) {
            findIndex = 0;
        }
        npvValue.setDisplayedValuesAndPickedIndex(valueItem, findIndex, needRefresh);
    }

    void generatorTime(boolean needRefresh) {
        valueItem = new String[]{
                5 + context.getString(R.string.fminute),
                10 + context.getString(R.string.fminute),
                15 + context.getString(R.string.fminute),
                20 + context.getString(R.string.fminute),
                25 + context.getString(R.string.fminute)
        };
        // Stored durations step by 5. A stored 15 is found at index 2, which shows the "15" label.
        values = new int[]{5, 10, 15, 20, 25, 30};
        selectValue = SPUtil.getInstance().getBoBaoDurationValue();
        int findIndex = Arrays.binarySearch(values, selectValue);
        if (findIndex < 0) {
            findIndex = 0;
        }
        npvValue.setDisplayedValuesAndPickedIndex(valueItem, findIndex, needRefresh);
    }

    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bobaopinlv, null);
        setContentView(contentView);
        View tvOk = contentView.findViewById(R.id.txtOk);
        View tvCancel = contentView.findViewById(R.id.txtCancel);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        npvValue = contentView.findViewById(R.id.valueView);
        npvType = contentView.findViewById(R.id.typeView);
        // Without wrapping, the value wheel stops at its first and last items.
        npvValue.setWrapSelectorWheel(false);
        String[] typeItem = new String[]{context.getString(R.string.accoudDistance),context.getString(R.string.accoudTime)};
        type = SPUtil.getInstance().getBoBaoType();
        // The stored mode is used directly as the wheel index, so it must be 0 or 1.
        npvType.setDisplayedValuesAndPickedIndex(typeItem, type, false);
        if (type == 0) {
            generatorKm(false);
        } else {
            generatorTime(false);
        }
        npvValue.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                if (newVal > values.length)
                    return;
                // Turns the wheel position into the stored number; on the distance list, position
                // 1 gives 2.
                selectValue = values[newVal];
            }
        });

        // Switching mode rebuilds the value wheel with refresh on and resets selectValue to the
        // stored value for the new mode.
        npvType.setOnValueChangedListener((picker, oldVal, newVal) -> {
            type = newVal;
            if (type == 0) {
                generatorKm(true);
            } else {
                generatorTime(true);
            }
        });
    }

    public interface OnSelectItemValue {
        void onCancel();

        void onOk(int value, int type);
    }
}

/*
 * Shows a bottom-anchored dialog with a wheel of heart-rate alarm values from 100 to 180 in steps
 * of 5, preselects the stored value, and on OK saves the pick and passes it to OnSelectItemValue.
 * Which stored setting is read and written depends on two device function flags: if either is
 * supported the 24-hour high value is used, otherwise the highest-rate value. onCreate sets up the
 * window and then calls init, so the wheel and title exist only once the dialog has been created.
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
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率预警设置 dialog
 */
public class HeartAlarmDailySetDialog extends Dialog implements View.OnClickListener {
    TextView txtTitle;
    NumberPickerView npvValue;

    private Context context;
    /**
     * When this is null, OK neither saves nor dismisses.
     */
    OnSelectItemValue onSelectItemValue;

    /**
     * This dialog never calls onCancel; Cancel only dismisses.
     */
    public interface OnSelectItemValue {
        void onOk(int hightValue);
        void onCancel();
    }
    /**
     * Value currently picked, set first by generatorHeart and then by the wheel listener.
     */
    int selectValue = 0;
    /**
     * Labels shown in the wheel; a picker index is a position in this array.
     */
    String[] valueItem;
    int type;

    public HeartAlarmDailySetDialog(Context context, OnSelectItemValue onSelectItemValue) {
        super(context, R.style.ActionSheetDialogStyle2);
        this.context = context;
        this.onSelectItemValue = onSelectItemValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        // 8dp side padding, full width, raised 8dp from the bottom edge.
        int padding8Dp = DensityUtil.dp2px(context, 8);
        win.getDecorView().setPadding(padding8Dp, 0, padding8Dp, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = padding8Dp;
        win.setAttributes(lp);
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtOk:
                if (onSelectItemValue != null) {
                    // Uses the same flag test as getStoredValue so the value is saved under the
                    // same setting it was read from.
                    if(GetFunctionList.isSupportFunction_Second(16384) || GetFunctionList.isSupportFunction_Fourth(32768)) {
                        SPUtil.getInstance().setRate24HightValue(selectValue);
                    }else{
                        SPUtil.getInstance().setHighestRateValue(selectValue);
                    }
                    onSelectItemValue.onOk(selectValue);
                    dismiss();
                }
                break;
            case R.id.txtCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    void generatorHeart() {
        List<String> valueStringList = new ArrayList<>();
        // Seventeen entries: 100, 105, up to 180.
        for (int i = 100; i <= 180; i=i+5) {
            valueStringList.add("" + i);
        }
        // Matches by string, so a stored value off the 5-step grid, such as 123, is not found and
        // the wheel starts at 100.
        int indexCurrent = valueStringList.indexOf("" + getStoredValue());
        if (indexCurrent < 0) {
            indexCurrent = 0;
        }
        valueItem = valueStringList.toArray(new String[valueStringList.size()]);
        String current = valueItem[indexCurrent];
        // Presetting selectValue means OK without scrolling saves the shown value.
        selectValue = Integer.parseInt(current);
        txtTitle.setText(context.getResources().getString(R.string.heartyujing, selectValue));
        npvValue.setDisplayedValuesAndPickedIndex(valueItem, indexCurrent, false);
    }

    private int getStoredValue() {
        if (GetFunctionList.isSupportFunction_Second(16384) || GetFunctionList.isSupportFunction_Fourth(32768)) {
            return SPUtil.getInstance().getRate24HightValue();
        }
        return SPUtil.getInstance().getHighestRateValue();
    }

    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_heartyujing, null);
        setContentView(contentView);
        contentView.findViewById(R.id.txtOk).setOnClickListener(this);
        contentView.findViewById(R.id.txtCancel).setOnClickListener(this);
        npvValue = (NumberPickerView) contentView.findViewById(R.id.valueView);
        txtTitle = (TextView) contentView.findViewById(R.id.txtTitle);
        npvValue.setWrapSelectorWheel(false);
        generatorHeart();

        // The title shows the stored value as it is, so for an off-grid value such as 123 it reads
        // 123 while the wheel and selectValue hold 100.
        txtTitle.setText(context.getResources().getString(R.string.heartyujing, getStoredValue()));

        npvValue.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                if (newVal > valueItem.length) {
                    return;
                }
                // newVal is an index into valueItem, turned back into the number it labels.
                String current = valueItem[newVal];
                selectValue = Integer.parseInt(current);
                txtTitle.setText(context.getResources().getString(R.string.heartyujing, selectValue));
            }
        });
    }

}

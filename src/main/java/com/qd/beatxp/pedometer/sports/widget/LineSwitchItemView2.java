/*
 * Settings row with a title and a SwitchCompat, inflated from setting_switch_item and titled from
 * the watchSettingItem attributes. Unlike the image-based row, the switch flips its own checked
 * state when touched. initView wires a change listener that forwards the new state to
 * OnCheckItemListener. Row taps go separately through onClick to OnClickItemListener.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.seltavan.beatxp.R;

public class LineSwitchItemView2 extends RelativeLayout implements View.OnClickListener  {
    private View mRootView;
    private TextView centTerContent;
    private SwitchCompat rightImg;
    RelativeLayout relativeLayout;
    String centerString;

    OnClickItemListener onClickItemListener;
    OnCheckItemListener onCheckClickItemListener;

    public void setOnItemClick( OnClickItemListener onItemClick) {
        this.onClickItemListener = onItemClick;
    }

    public interface OnClickItemListener{
        void onClick();
    }

    public interface OnCheckItemListener{
        void onItemChecked(boolean isCheck);
    }

    public void setOnCheckItemClick( OnCheckItemListener onCheckItemClick) {
        this.onCheckClickItemListener = onCheckItemClick;
    }

    /**
     * Inflates nothing, so the child fields stay null and the setters need the two-argument
     * constructor.
     */
    public LineSwitchItemView2(Context context) {
        super(context);
    }

    public LineSwitchItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = inflate(context, R.layout.setting_switch_item, this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.watchSettingItem);
        initView(t);
        t.recycle();
    }

    private void initView(TypedArray typedArray) {
        centerString = typedArray.getString(1); // 获取文字
        // rlRelativie2 is the row container; its listener is this view, whose onClick filters by
        // that id.
        relativeLayout = mRootView.findViewById(R.id.rlRelativie2);
        rightImg = mRootView.findViewById(R.id.right_img2);
        centTerContent = mRootView.findViewById(R.id.centerTitle2);

        if (centerString != null)
            centTerContent.setText(centerString);

        relativeLayout.setOnClickListener(this);
        // Only user presses are reported, not programmatic setChecked calls
        rightImg.setOnCheckedChangeListener((buttonView, isChecked) -> {
        // Example: the user drags the switch on, isPressed is true and true is reported;
        // setChecked(true) from code flips it without a press, so nothing reaches the listener.
        if (buttonView.isPressed()) {
            if (onCheckClickItemListener != null) {
                onCheckClickItemListener.onItemChecked(isChecked);
            }
        }
    });
    }

    public LineSwitchItemView2 setRightImg(int icon) {
        if (icon != -1) {
            // This replaces the SwitchCompat's background, not its thumb or track drawables.
            rightImg.setBackgroundResource(icon);
        }
        return this;
    }

    public LineSwitchItemView2 setCenterContent(String content) {
        if (content != null) {
            centTerContent.setText(content);
        }
        return this;
    }

    public TextView getCenterTitle() {
        return centTerContent;
    }

    public void setChecked(boolean isCheck) {
        // The SwitchCompat stores the state itself, so there is no isChecked field here to keep in
        // step.
        rightImg.setChecked(isCheck);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlRelativie2) {
            if (onClickItemListener != null) {
                onClickItemListener.onClick();
            }
        }
    }
}

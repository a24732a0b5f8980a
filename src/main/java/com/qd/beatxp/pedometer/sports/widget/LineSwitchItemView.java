/*
 * Settings row with a title and a switch drawn by swapping the background of an ImageView between
 * open and closed drawables. The row container and the image report through two separate
 * listeners. A row tap calls OnClickItemListener, and an image tap calls OnCheckItemListener with
 * the opposite of the stored isChecked. The stored state and its drawable change only when the
 * owner calls setChecked.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class LineSwitchItemView extends RelativeLayout implements View.OnClickListener {
    private View mRootView;
    private TextView centTerContent;
    private ImageView rightImg;
    RelativeLayout relativeLayout;
    String centerString;
    /**
     * Holds the last state passed to setChecked; it starts false, so the first image tap reports
     * true.
     */
    boolean isChecked;

    OnClickItemListener onClickItemListener;
    OnCheckItemListener onCheckClickItemListener;

    public void setOnItemClick(OnClickItemListener onItemClick) {
        this.onClickItemListener = onItemClick;
    }

    public interface OnClickItemListener {
        void onClick();
    }

    public interface OnCheckItemListener {
        void onItemChecked(boolean isCheck);
    }

    public void setOnCheckItemClick(OnCheckItemListener onCheckItemClick) {
        this.onCheckClickItemListener = onCheckItemClick;
    }

    public LineSwitchItemView(Context context) {
        super(context);
    }

    public LineSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = inflate(context, R.layout.setting_check_item, this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.watchSettingItem);
        initView(t);
        t.recycle();
    }

    private void initView(TypedArray typedArray) {
        // Index 1 of watchSettingItem supplies the initial title; null leaves the layout's text.
        centerString = typedArray.getString(1); // 获取文字
        //主容器 按钮区域
        relativeLayout = mRootView.findViewById(R.id.rlRelativie2);
        relativeLayout.setOnClickListener(this);
        rightImg = mRootView.findViewById(R.id.right_img2);
        centTerContent = mRootView.findViewById(R.id.centerTitle2);

        if (centerString != null)
            centTerContent.setText(centerString);

        rightImg.setOnClickListener(view -> {

        });

        // Report the toggled state; the shown state changes only through setChecked
        rightImg.setOnClickListener(v -> {
            if (onCheckClickItemListener != null) {
                // Example: after setChecked(true) a tap reports false, but isChecked and the open
                // drawable stay until setChecked(false) is called.
                onCheckClickItemListener.onItemChecked(!isChecked);
            }
        });


    }

    public LineSwitchItemView setRightImg(int icon) {
        // -1 skips the change, and any later setChecked call replaces this background with a
        // switch drawable.
        if (icon != -1) {
            rightImg.setBackgroundResource(icon);
        }
        return this;
    }

    public LineSwitchItemView setCenterContent(String content) {
        if (content != null) {
            centTerContent.setText(content);
        }
        return this;
    }

    public TextView getCenterTitle() {
        return centTerContent;
    }

    public void setChecked(boolean isCheck) {
        isChecked = isCheck;
        if (isChecked) {
            rightImg.setBackgroundResource(R.drawable.bg_switch_button_open);
        } else {
            rightImg.setBackgroundResource(R.drawable.bg_switch_button_close);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the switch image's clickability changes; the row container keeps its own click
        // listener and this view's clickable flag is left as it was.
        rightImg.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        // Taps on the row container rlRelativie2 are passed to onClickItemListener.
        if (v.getId() == R.id.rlRelativie2) {
            if (onClickItemListener != null) {
                onClickItemListener.onClick();
            }
        }
    }
}

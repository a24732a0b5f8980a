/*
 * Shows a transparent popup, 400 wide, with two entries: scan and add device. The layout is
 * inflated from the application context. Tapping either entry passes that entry's own view to the
 * listener given at construction and then closes the popup, so the caller tells the two apart by
 * the view it receives.
 */
package com.yc.dizo.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qd.beatxp.pedometer.MyApplication;
import com.seltavan.beatxp.R;

/**
 * 弹窗扫描
 */
public class ScanAndAddDevPop extends PopupWindow implements View.OnClickListener {
    private final TextView tv_scan;
    private final TextView tv_add_device;
    private PopEventListener popEventListener;


    public ScanAndAddDevPop( PopEventListener popEventListener) {
        // PopupWindow takes raw pixel sizes, so the width is a fixed 400 px whatever the screen
        // density; the height follows the inflated content.
        super(400,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹窗外可点击
        setOutsideTouchable(true);
        //设置可以获取焦点
        setFocusable(true);
        //获取view
        View view = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.scan_and_adddev_pop, null);
        //设置contentView
        setContentView(view);
        //设置动画
        setAnimationStyle(R.style.pop_add);


        tv_scan = view.findViewById(R.id.tv_scan);
        tv_add_device = view.findViewById(R.id.tv_add_device);
        //点击事件
        tv_scan.setOnClickListener(this);
        tv_add_device.setOnClickListener(this);
        // A null listener is accepted; clicks then only dismiss the popup.
        this.popEventListener = popEventListener;
    }


    public interface PopEventListener {
        void onClickEvent(View view);
    }

    @Override
    public void onClick(View view) {
        // Both known ids notify first (when a listener exists) and then dismiss, so the popup
        // closes even without a listener; clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.tv_add_device:
                if (popEventListener != null) {

                    popEventListener.onClickEvent(tv_add_device);
                }
                dismiss();
                break;
            case R.id.tv_scan:
                if (popEventListener != null) {
                    popEventListener.onClickEvent(tv_scan);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}

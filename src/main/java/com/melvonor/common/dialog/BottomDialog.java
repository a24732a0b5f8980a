/*
 * Bottom-anchored dialog that inflates one layout, lets callers insert content into its container,
 * and forwards cancel/save clicks to optional listeners. The constructor runs init, which sets the
 * layout, looks up views, sizes the window and wires clicks, so every setter can be chained right
 * after construction. Each setter returns the dialog itself.
 */
package com.melvonor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melvonor.common.R;

public class BottomDialog extends Dialog implements View.OnClickListener {

    private View dialogView;
    private ViewGroup dialogContainer;
    private Button btn_cancel;
    private Button btn_save;
    private View view_horizontal_guide;
    private LinearLayout ll_button;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    public BottomDialog(Context context) {
        this(context, R.style.DialogTheme);
    }


    public BottomDialog(Context context, int theme) {
        super(context, theme);
        init();
    }


    private void init() {
        dialogView = View.inflate(getContext(), R.layout.dialog_bottom_date, null);
        setContentView(dialogView);
        // findView must follow setContentView and come before initEvent, which dereferences the
        // buttons that it finds.
        findView();
        initView();
        initEvent();
    }

    private void findView() {
        dialogContainer = (ViewGroup) dialogView.findViewById(R.id.dialog_container);
        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_save = (Button) dialogView.findViewById(R.id.btn_save);
        dialogView.findViewById(R.id.btn_save);
        view_horizontal_guide = (View) dialogView.findViewById(R.id.view_horizontal_guide);
        ll_button = (LinearLayout) dialogView.findViewById(R.id.ll_button);
    }

    private void initEvent() {
        btn_cancel.setOnClickListener(this::onClick);
        btn_save.setOnClickListener(this::onClick);
    }

    private void initView() {
        // Pins the window to the bottom edge at full width, only as tall as its content, and gives
        // it the bottom-style animation.
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim_bottom_style);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    public ViewGroup getDialogContainer() {
        return dialogContainer;
    }

    //显示下方按钮 "取消"/"保存"
    public BottomDialog showBottomBtn(boolean isShow) {
        // Passing false hides both the guide line and the whole button row; true shows both.
        view_horizontal_guide.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_button.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    //只显示某一个按钮 "取消"/"保存"
    public BottomDialog onlyShowOnceBtn(boolean isShow) {
        // Hides the horizontal guide whatever the argument is; true shows only cancel, and false
        // shows only save.
        view_horizontal_guide.setVisibility(View.GONE);
        btn_save.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btn_cancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public BottomDialog addView(View view) {
        if (dialogView == null) {
            return this;
        }
        // A null view is ignored and the dialog is returned unchanged.
        if (view == null) {
            return this;
        }
        // Index 0 puts the new view ahead of the container's existing children, so each later
        // addView call lands before the earlier ones.
        dialogContainer.addView(view, 0);
        return this;
    }

    public BottomDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public BottomDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }

    public interface OnConfirmListener {
        void onSave(View view);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; a click whose listener was never set does nothing.
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            if (onCancelListener != null) {
                onCancelListener.onCancel(v);
            }

        } else if (i == R.id.btn_save) {
            System.out.println("点击了Save" + onConfirmListener);

            if (onConfirmListener != null) {
                onConfirmListener.onSave(v);

            }

        }
    }


}

/*
 * Shows a themed dialog whose single TextView displays the text passed in, with a slightly
 * transparent window and back-key dismissal handled in onKeyDown.
 */
package com.qd.beatxp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class CustomDialog extends Dialog {

    private String text;

    public CustomDialog(Context context, String text) {
        super(context, R.style.CustomlodingDialog);
        this.text = text;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog while it is showing; returning true consumes every key,
        // including back when hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            this.dismiss();
        }

        return true;
    }

    private void initView() {
        setContentView(R.layout.dialog_view);
        TextView txtView = (TextView) findViewById(R.id.txt);

        txtView.setText(text);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;// 设置背景透明度 0-1之间
        window.setAttributes(lp);
        // Called after setCanceledOnTouchOutside, so the dialog ends up not cancelable; back is
        // handled in onKeyDown instead.
        setCancelable(false);
    }


}

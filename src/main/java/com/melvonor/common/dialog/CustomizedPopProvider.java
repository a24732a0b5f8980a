/*
 * Prepares one of two preset CustomPopup configurations and shows it through XPopup as a centered,
 * scale-and-fade popup that the back key and outside touches cannot dismiss. A define method must
 * run before show, because show passes the last defined popup. dismiss closes only the popup from
 * the latest show call.
 */
package com.melvonor.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.melvonor.common.R;
import com.melvonor.common.utils.Convert;

public class CustomizedPopProvider {
    private CustomPopup customPopup;
    private BasePopupView popupView;
    private Context context;

    public CustomizedPopProvider(Context context) {
        this.context = context;
    }

    public CustomizedPopProvider defineConnectPop() {
        // The connect popup takes its content from pop_connect, with setShowBtn false and no
        // button flags, so both cancel and save end up hidden.
        customPopup = new CustomPopup.Builder(this.context)
                .setLayoutId(R.layout.pop_connect)
                .setShowBtn(false)
                .build();
        return this;
    }

    public CustomizedPopProvider defineTextPop(String message, int textSize) {
        TextView textView = new TextView(this.context);
        textView.setText(message);
        // setTextSize reads its value as sp, so textSize is passed as it is.
        textView.setTextSize(textSize);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.app_black));
        textView.setGravity(Gravity.CENTER);
        // setShowBtn(true) makes the whole button row visible, so both the cancel and confirm
        // buttons appear under the message.
        customPopup = new CustomPopup.Builder(this.context)
                .setAddView(textView)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCancelTextColor(ContextCompat.getColor(this.context, R.color.app_tip))
                .setConfirmTextColor(ContextCompat.getColor(this.context, R.color.app_theme))
                .setShowBtn(true)
                .build();
        return this;
    }

    public CustomizedPopProvider show() {
        popupView = new XPopup
                .Builder(this.context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(customPopup)
                .show();
        return this;
    }

    public void dismiss() {
        // Guards against dismiss being called before any show, while popupView is still null.
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}

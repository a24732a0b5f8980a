/*
 * Centered XPopup view built through its nested Builder, which copies caller settings into the
 * popup and fills in theme-colour defaults. The popup uses the dialog_bottom_date layout as its
 * frame. On creation it applies button texts, colours and visibility, then inserts the caller's
 * content, taken from a layout id or a ready-made view, at the start of the container. Settings
 * are fields read only in onCreate, so they must be set before the popup is shown.
 */
package com.melvonor.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.melvonor.common.R;

public class CustomPopup extends CenterPopupView {
    private final Context context;
    private int layoutId;
    private View layoutView;
    private boolean isShowHorSplit;
    private boolean isShowBtn;
    private boolean isShowConfirmBtn;
    private boolean isShowCancelBtn;
    private String cancelText;
    private String confirmText;
    private int cancelTextColor;
    private int confirmTextColor;

    public CustomPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_date;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With neither a layout id nor a view there is no content, so the popup keeps the layout
        // as it is: no texts, colours or visibility are applied.
        if (layoutId == 0 && layoutView == null) return;
        if (this.context == null) return;
        // A non-zero layout id wins over a supplied view; with both set, the id is inflated and
        // the view is ignored.
        View contentView = layoutId != 0 ? LayoutInflater.from(this.context).inflate(layoutId, null) : layoutView;

        LinearLayout dialogContainer = findViewById(R.id.dialog_container);
        View view_horizontal_guide = findViewById(R.id.view_horizontal_guide);
        View view_vertical_guide = findViewById(R.id.view_vertical_guide);
        LinearLayout ll_button = findViewById(R.id.ll_button);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_save = findViewById(R.id.btn_save);
        if (cancelText != null) {
            btn_cancel.setText(cancelText);
        }
        if (confirmText != null) {
            btn_save.setText(confirmText);
        }
        // Colours are always applied here; build() replaces a zero colour with app_theme, but a
        // popup created without the Builder would get colour value 0.
        btn_cancel.setTextColor(cancelTextColor);
        btn_save.setTextColor(confirmTextColor);
        view_horizontal_guide.setVisibility(isShowHorSplit ? View.VISIBLE : View.GONE);
        // When isShowBtn is true the row is made visible and the per-button flags are ignored;
        // when false, each button follows its own flag.
        if (isShowBtn) {
            ll_button.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
        } else {
            if (isShowCancelBtn || isShowConfirmBtn) {
                // The vertical divider is hidden whenever at least one button flag is set; with
                // both flags false it keeps its state from the layout.
                view_vertical_guide.setVisibility(View.GONE);
            }
            btn_cancel.setVisibility(isShowCancelBtn ? View.VISIBLE : View.GONE);
            btn_save.setVisibility(isShowConfirmBtn ? View.VISIBLE : View.GONE);
        }
        // Index 0 places the content ahead of any existing children of the container.
        dialogContainer.addView(contentView, 0);
    }

    /**
     * Collects popup settings; each setter returns the builder, and every build() call creates a
     * new CustomPopup.
     */
    public static class Builder {
        private final Context context;
        private int layoutId;
        private View layoutView;
        private boolean isShowHorSplit;
        private boolean isShowBtn;
        private boolean isShowConfirmBtn;
        private boolean isShowCancelBtn;
        private String cancelText;
        private String confirmText;
        private int cancelTextColor;
        private int confirmTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setAddView(View view) {
            this.layoutView = view;
            return this;
        }

        public Builder setShowHorSplit(boolean showHorSplit) {
            isShowHorSplit = showHorSplit;
            return this;
        }

        public Builder setShowBtn(boolean showBtn) {
            isShowBtn = showBtn;
            return this;
        }

        public Builder setShowComfirmBtn(boolean showBtn) {
            isShowConfirmBtn = showBtn;
            return this;
        }

        public Builder setShowCancelBtn(boolean showBtn) {
            isShowCancelBtn = showBtn;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public CustomPopup build() {
            CustomPopup customPopup = new CustomPopup(context);
            customPopup.layoutId = this.layoutId;
            customPopup.isShowBtn = this.isShowBtn;
            customPopup.isShowHorSplit = this.isShowHorSplit;
            customPopup.isShowConfirmBtn = this.isShowConfirmBtn;
            customPopup.isShowCancelBtn = this.isShowCancelBtn;
            customPopup.cancelText = this.cancelText;
            customPopup.confirmText = this.confirmText;
            customPopup.layoutView = this.layoutView;
            // A colour of 0 means unset and becomes app_theme; the result is written back to the
            // builder, so later builds keep the resolved colour.
            if (this.cancelTextColor == 0) {
                this.cancelTextColor = ContextCompat.getColor(this.context, R.color.app_theme);
            }
            if (this.confirmTextColor == 0) {
                this.confirmTextColor = ContextCompat.getColor(this.context, R.color.app_theme);
            }
            customPopup.cancelTextColor = this.cancelTextColor;
            customPopup.confirmTextColor = this.confirmTextColor;
            return customPopup;
        }
    }
}

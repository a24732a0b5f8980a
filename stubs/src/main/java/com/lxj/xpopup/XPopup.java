// Small working replacement for XPopup's XPopup.Builder: collects the popup options and hands them to the custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {
        private final Context context;
        /**
         * Left null, the popup shows with no animation, since this BasePopupView animates only
         * ScaleAlphaFromCenter; XPopup itself falls back to the popup type's default animation.
         */
        private PopupAnimation animation;
        private boolean shadowBg = true;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(animation, shadowBg, dismissOnTouchOutside, dismissOnBackPressed);
            return popupView;
        }
    }
}

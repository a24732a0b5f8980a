// Small working replacement for XPopup's CenterPopupView: a centred popup whose content is the subclass's implementation layout.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The content layout of the centred popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected int getInnerLayoutId() {
        return getImplLayoutId();
    }
}

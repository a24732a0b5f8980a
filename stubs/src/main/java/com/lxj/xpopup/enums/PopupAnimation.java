// Small working replacement for XPopup's PopupAnimation: the show animations a popup can use.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * Only value here; XPopup has many more.
     */
    ScaleAlphaFromCenter
}

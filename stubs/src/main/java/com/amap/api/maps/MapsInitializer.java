// Stand-in for AMap 3D map SDK's MapsInitializer: the privacy-consent calls; the stand-in sends nothing anywhere, so there is nothing to gate.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}

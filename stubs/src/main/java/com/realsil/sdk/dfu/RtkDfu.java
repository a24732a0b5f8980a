// Stand-in for Realtek OTA's RtkDfu: SDK initialisation; the stand-in needs none.
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {

    private RtkDfu() {
    }

    public static void initialize(Context context, boolean debug) {
    }
}

/*
 * Supplies a help-screen intent, which is null for every context given.
 */
package com.galtavex.camera.util;

import android.content.Context;
import android.content.Intent;

public class HelpUtils {

    public static Intent getHelpIntent(Context context) {
        return null;
    }
}

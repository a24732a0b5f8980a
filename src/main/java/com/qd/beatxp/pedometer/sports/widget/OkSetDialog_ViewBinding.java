/*
 * Binds an OkSetDialog's txtCancle and txtSure fields to TextViews found by id under the dialog
 * window's decor view or a given root.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

public class OkSetDialog_ViewBinding implements Unbinder {
    private OkSetDialog target;

    public OkSetDialog_ViewBinding(OkSetDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public OkSetDialog_ViewBinding(OkSetDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or is not a TextView.
        target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txtCancle, "field 'txtCancle'", TextView.class);
        target.txtSure = Utils.findRequiredViewAsType(source, R.id.txtSure, "field 'txtSure'", TextView.class);
    }

    @Override
    public void unbind() {
        OkSetDialog target = this.target;
        // Nulling target first makes unbind work once; a second call throws instead of touching
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancle = null;
        target.txtSure = null;
    }
}

/*
 * Binds the three views that TargetSetFragment displays, failing at construction if any required
 * id is missing or has the wrong type, and clears them again in unbind.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.DigitTextView;
import com.seltavan.beatxp.R;

public class TargetSetFragment_ViewBinding implements Unbinder {
  private TargetSetFragment target;

  public TargetSetFragment_ViewBinding(TargetSetFragment target, View source) {
    this.target = target;

    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", DigitTextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.txtModifyInfo = Utils.findRequiredViewAsType(source, R.id.txtModifyInfo, "field 'txtModifyInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetSetFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtValue = null;
    target.txtUnit = null;
    target.txtModifyInfo = null;
  }
}

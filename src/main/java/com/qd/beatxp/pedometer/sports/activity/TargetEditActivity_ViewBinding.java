/*
 * Binds TargetEditActivity's views by resource id into its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. unbind may run only once after binding, because a second call finds no
 * target and throws.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;

/**
 * Holds the activity between binding and unbind. A null value marks the bindings as already
 * cleared.
 */
public class TargetEditActivity_ViewBinding implements Unbinder {
  private TargetEditActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set or
   * the lookups below fail.
   */
  public TargetEditActivity_ViewBinding(TargetEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the given type. Butter Knife's Utils
   * throws IllegalStateException, naming the field from the description string, when a required
   * view is absent. Fields are assigned in order, so a failure leaves the earlier fields set and
   * the later ones untouched.
   */
  public TargetEditActivity_ViewBinding(TargetEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    target.edtJuliQian = Utils.findRequiredViewAsType(source, R.id.edtJuliQian, "field 'edtJuliQian'", EditText.class);
    target.edtJuliBai = Utils.findRequiredViewAsType(source, R.id.edtJuliBai, "field 'edtJuliBai'", EditText.class);
    target.edtjuliShi = Utils.findRequiredViewAsType(source, R.id.edtjuliShi, "field 'edtjuliShi'", EditText.class);
    target.edtjuliGe = Utils.findRequiredViewAsType(source, R.id.edtjuliGe, "field 'edtjuliGe'", EditText.class);
    target.rlJuli = Utils.findRequiredViewAsType(source, R.id.rlJuli, "field 'rlJuli'", RelativeLayout.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.edtShiChangHour1 = Utils.findRequiredViewAsType(source, R.id.edtShiChangHour1, "field 'edtShiChangHour1'", EditText.class);
    target.edtShiChangHour2 = Utils.findRequiredViewAsType(source, R.id.edtShiChangHour2, "field 'edtShiChangHour2'", EditText.class);
    target.edtShichangMin1 = Utils.findRequiredViewAsType(source, R.id.edtShichangMin1, "field 'edtShichangMin1'", EditText.class);
    target.edtShichangMin2 = Utils.findRequiredViewAsType(source, R.id.edtShichangMin2, "field 'edtShichangMin2'", EditText.class);
    target.edtShichangSec1 = Utils.findRequiredViewAsType(source, R.id.edtShichangSec1, "field 'edtShichangSec1'", EditText.class);
    target.edtShichangSec2 = Utils.findRequiredViewAsType(source, R.id.edtShichangSec2, "field 'edtShichangSec2'", EditText.class);
    target.rlShichang = Utils.findRequiredViewAsType(source, R.id.rlShichang, "field 'rlShichang'", RelativeLayout.class);
    target.edtCaloQian = Utils.findRequiredViewAsType(source, R.id.edtCaloQian, "field 'edtCaloQian'", EditText.class);
    target.edtCaloBai = Utils.findRequiredViewAsType(source, R.id.edtCaloBai, "field 'edtCaloBai'", EditText.class);
    target.edtCaloShi = Utils.findRequiredViewAsType(source, R.id.edtCaloShi, "field 'edtCaloShi'", EditText.class);
    target.edtCaloGe = Utils.findRequiredViewAsType(source, R.id.edtCaloGe, "field 'edtCaloGe'", EditText.class);
    target.rlCalo = Utils.findRequiredViewAsType(source, R.id.rlCalo, "field 'rlCalo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated call fail at the check below
    // instead of touching the activity again.
    TargetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object is still
    // referenced. Any later access to these fields sees null.
    target.toolbar = null;
    target.edtJuliQian = null;
    target.edtJuliBai = null;
    target.edtjuliShi = null;
    target.edtjuliGe = null;
    target.rlJuli = null;
    target.txtUnit = null;
    target.edtShiChangHour1 = null;
    target.edtShiChangHour2 = null;
    target.edtShichangMin1 = null;
    target.edtShichangMin2 = null;
    target.edtShichangSec1 = null;
    target.edtShichangSec2 = null;
    target.rlShichang = null;
    target.edtCaloQian = null;
    target.edtCaloBai = null;
    target.edtCaloShi = null;
    target.edtCaloGe = null;
    target.rlCalo = null;
  }
}

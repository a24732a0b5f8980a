/*
 * Connects SportGuideNoMapActivity's six view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the other searches a given
 * root. Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view has
 * the wrong type.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;

public class SportGuideNoMapActivity_ViewBinding implements Unbinder {
  private SportGuideNoMapActivity target;

  public SportGuideNoMapActivity_ViewBinding(SportGuideNoMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportGuideNoMapActivity_ViewBinding(SportGuideNoMapActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
    target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
    target.llHeart = Utils.findRequiredViewAsType(source, R.id.llHeart, "field 'llHeart'", LinearLayout.class);
    target.txtGo = Utils.findRequiredViewAsType(source, R.id.txtGo, "field 'txtGo'", TextView.class);
    target.ivDevType = Utils.findRequiredViewAsType(source, R.id.ivDevType, "field 'ivDevType'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportGuideNoMapActivity target = this.target;
    // The stored target doubles as a guard: after the first unbind it is null, so any repeated
    // call throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivbg = null;
    target.txtHeart = null;
    target.llHeart = null;
    target.txtGo = null;
    target.ivDevType = null;
  }
}

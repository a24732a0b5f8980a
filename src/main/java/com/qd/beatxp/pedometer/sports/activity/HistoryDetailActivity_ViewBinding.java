/*
 * Connects HistoryDetailActivity's five view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the other searches a given
 * root. Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view has
 * the wrong type.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnTabLayout;
import com.seltavan.beatxp.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    target.rl_history_main = Utils.findRequiredViewAsType(source, R.id.rl_history_main, "field 'rl_history_main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    target.iv_share_new = Utils.findRequiredViewAsType(source, R.id.iv_share_new, "field 'iv_share_new'", ImageView.class);
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_code, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // The target is nulled first, so unbind works once and every later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_history_main = null;
    target.toolbar = null;
    target.iv_share_new = null;
    target.mEnhanceTabLayout = null;
    target.mViewPager = null;
  }
}

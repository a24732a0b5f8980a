/*
 * Sets toolbar, mEnhanceTabLayout and mViewPager on HistoryActivity in the constructor and clears
 * them in a single unbind call.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnTabLayout;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of HistoryActivity, as ButterKnife's annotation processor generates it for
 * its three @BindView fields.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    // Field and id names differ here: mEnhanceTabLayout comes from enhance_tab_layout and
    // mViewPager from viewpager_code. The view must be an EnTabLayout or the lookup throws.
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_code, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws rather than touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.mEnhanceTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Connects HomepageFragment to its layout for ButterKnife. The constructor looks up each required
 * view by id, stores it in the fragment's field, and gives the three clickable views debouncing
 * listeners that all forward to onViewClicked. unbind clears those fields and listeners, and a
 * second call throws.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.HomeEnTabLayout;
import com.seltavan.beatxp.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  /**
   * Click targets are kept here so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View txtAddView;

  private View ivMovingObjectView;

  private View rlSportsRecordsView;

  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tabCode = Utils.findRequiredViewAsType(source, R.id.tab_code, "field 'tabCode'", HomeEnTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_code, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtAdd, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txtAdd, "field 'txtAdd'", ImageView.class);
    txtAddView = view;
    // Each listener forwards the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moving_object, "field 'iv_moving_object' and method 'onViewClicked'");
    target.iv_moving_object = Utils.castView(view, R.id.iv_moving_object, "field 'iv_moving_object'", ImageView.class);
    ivMovingObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sports_records, "field 'rl_sports_records' and method 'onViewClicked'");
    target.rl_sports_records = Utils.castView(view, R.id.rl_sports_records, "field 'rl_sports_records'", RelativeLayout.class);
    rlSportsRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCode = null;
    target.viewPager = null;
    target.txtAdd = null;
    target.iv_moving_object = null;
    target.rl_sports_records = null;

    txtAddView.setOnClickListener(null);
    txtAddView = null;
    ivMovingObjectView.setOnClickListener(null);
    ivMovingObjectView = null;
    rlSportsRecordsView.setOnClickListener(null);
    rlSportsRecordsView = null;
  }
}

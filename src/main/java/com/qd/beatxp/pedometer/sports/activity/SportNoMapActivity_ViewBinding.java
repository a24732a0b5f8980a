/*
 * Binds a SportNoMapActivity to its layout in the same way as the map screen's binding, but over a
 * smaller set of views. It fills eighteen view fields and attaches debounced listeners to five
 * views: four forward to onViewClicked2(View) and the settings view to onViewClicked(). unbind()
 * may run only once; it nulls those fields and detaches the five listeners.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.ItemSelectorView;
import com.qd.beatxp.pedometer.sports.widget.LongPressToFinishButton;
import com.seltavan.beatxp.R;

public class SportNoMapActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SportNoMapActivity target;

  /**
   * References to the five clickable views, kept only so unbind can remove their listeners.
   */
  private View llLeftView;
  private View llCenterView;
  private View rlRightView;
  private View rlShowMapView;
  private View settingView;

  /**
   * Uses the window's decor view, so the layout must be inflated into the activity first.
   */
  public SportNoMapActivity_ViewBinding(SportNoMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException naming the field, and a
   * wrong view class fails in the cast.
   */
  public SportNoMapActivity_ViewBinding(final SportNoMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onViewClicked2'");
    target.llLeft = Utils.castView(view, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Debounced so a burst of taps yields one onViewClicked2 call; the clicked view is passed so
    // one handler serves every source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onViewClicked2'");
    target.llCenter = Utils.castView(view, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The rlRight view lands in the field named llRight as a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlRight, "field 'llRight' and method 'onViewClicked2'");
    target.llRight = Utils.castView(view, R.id.rlRight, "field 'llRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // Plain display views are only assigned; they get no listener and no stored reference.
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rlCount, "field 'rlCount'", RelativeLayout.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.itemMainView = Utils.findRequiredViewAsType(source, R.id.itemMainView, "field 'itemMainView'", ItemSelectorView.class);
    target.itemOne = Utils.findRequiredViewAsType(source, R.id.itemOne, "field 'itemOne'", ItemSelectorView.class);
    target.itemTwo = Utils.findRequiredViewAsType(source, R.id.itemTwo, "field 'itemTwo'", ItemSelectorView.class);
    target.itemThr = Utils.findRequiredViewAsType(source, R.id.itemThr, "field 'itemThr'", ItemSelectorView.class);
    view = Utils.findRequiredView(source, R.id.rlShowMap, "field 'rlShowMap' and method 'onViewClicked2'");
    target.rlShowMap = Utils.castView(view, R.id.rlShowMap, "field 'rlShowMap'", RelativeLayout.class);
    rlShowMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.llHaveGoal = Utils.findRequiredViewAsType(source, R.id.llHaveGoal, "field 'llHaveGoal'", LinearLayout.class);
    target.customUnLock = Utils.findRequiredViewAsType(source, R.id.customUnLock, "field 'customUnLock'", LongPressToFinishButton.class);
    target.rlUnlock = Utils.findRequiredViewAsType(source, R.id.rlUnlock, "field 'rlUnlock'", RelativeLayout.class);
    target.llOper = Utils.findRequiredViewAsType(source, R.id.llOper, "field 'llOper'", LinearLayout.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rlLock, "field 'rlLock'", RelativeLayout.class);
    target.longPress = Utils.findRequiredViewAsType(source, R.id.longPress, "field 'longPress'", LongPressToFinishButton.class);
    // ivSetting has no activity field and calls onViewClicked with no argument.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and then nulling target makes a repeated unbind throw.
    SportNoMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null in every bound field.
    target.llLeft = null;
    target.llCenter = null;
    target.llRight = null;
    target.rlCount = null;
    target.txtCountDown = null;
    target.tvTitle = null;
    target.itemMainView = null;
    target.itemOne = null;
    target.itemTwo = null;
    target.itemThr = null;
    target.rlShowMap = null;
    target.llHaveGoal = null;
    target.customUnLock = null;
    target.rlUnlock = null;
    target.llOper = null;
    target.ivMap = null;
    target.rlLock = null;
    target.longPress = null;

    // Each listener captures the activity, so detaching them keeps the views from calling into it
    // after unbind.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlShowMapView.setOnClickListener(null);
    rlShowMapView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}

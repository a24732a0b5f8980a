/*
 * Connects a PageFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in a fragment field. Six of those views also get a
 * click listener that forwards to the fragment's onViewClicked. The binding keeps the fragment and
 * those six clickable views so that unbind can later null every field and detach every listener.
 * The constructor must run once the layout exists, and unbind may run only once per binding.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RLinearLayout;
import com.seltavan.beatxp.R;

public class PageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PageFragment target;

  /**
   * Kept only so unbind can remove the listener installed on each clickable view; the fragment's
   * own field for the same view is cleared separately.
   */
  private View llHeartClickView;
  private View llNoDevClickView;
  private View llSetTargetClickView;
  private View txtGoClickView;
  private View llSetClickView;
  private View historyLyClickView;

  /**
   * Every lookup uses a required-view helper, so a missing id or a wrong view type stops
   * construction with an exception whose message names the field, such as field 'ivBg'.
   */
  public PageFragment_ViewBinding(final PageFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ll_gps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'll_gps'", RLinearLayout.class);
    target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
    // Shared local reused for each clickable view: it is found once, cast into the fragment field,
    // remembered for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.llHeart, "field 'llHeart' and method 'onViewClicked'");
    target.llHeart = Utils.castView(view, R.id.llHeart, "field 'llHeart'", LinearLayout.class);
    llHeartClickView = view;
    // A debouncing listener drops a click that follows another too closely. All six views call the
    // same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLatestValue = Utils.findRequiredViewAsType(source, R.id.txtLatestValue, "field 'txtLatestValue'", TextView.class);
    target.llHaveDev = Utils.findRequiredViewAsType(source, R.id.llHaveDev, "field 'llHaveDev'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llNoDev, "field 'llNoDev' and method 'onViewClicked'");
    target.llNoDev = Utils.castView(view, R.id.llNoDev, "field 'llNoDev'", LinearLayout.class);
    llNoDevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSignal = Utils.findRequiredViewAsType(source, R.id.txtSignal, "field 'txtSignal'", TextView.class);
    target.txtMonthLabel = Utils.findRequiredViewAsType(source, R.id.txtMonthLabel, "field 'txtMonthLabel'", TextView.class);
    target.txtUnLinkDevStatus = Utils.findRequiredViewAsType(source, R.id.txtUnLinkDevStatus, "field 'txtUnLinkDevStatus'", TextView.class);
    target.ivDevType = Utils.findRequiredViewAsType(source, R.id.ivDevType, "field 'ivDevType'", ImageView.class);
    target.llCenterValue = Utils.findRequiredViewAsType(source, R.id.llCenterValue, "field 'llCenterValue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llSetTarget, "field 'llSetTarget' and method 'onViewClicked'");
    target.llSetTarget = Utils.castView(view, R.id.llSetTarget, "field 'llSetTarget'", LinearLayout.class);
    llSetTargetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The txtGo field is bound to the view with id txtGo2, so the field name and the layout id
    // differ here.
    view = Utils.findRequiredView(source, R.id.txtGo2, "field 'txtGo' and method 'onViewClicked'");
    target.txtGo = Utils.castView(view, R.id.txtGo2, "field 'txtGo'", TextView.class);
    txtGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.llSet, "field 'llSet'", LinearLayout.class);
    llSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history_ly, "field 'historyLy' and method 'onViewClicked'");
    target.historyLy = Utils.castView(view, R.id.history_ly, "field 'historyLy'", LinearLayout.class);
    historyLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in this order: the stored fragment reference, then every bound field,
   * then each click listener.
   */
  @Override
  public void unbind() {
    PageFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ll_gps = null;
    target.txtHeart = null;
    target.llHeart = null;
    target.txtLatestValue = null;
    target.llHaveDev = null;
    target.llNoDev = null;
    target.txtSignal = null;
    target.txtMonthLabel = null;
    target.txtUnLinkDevStatus = null;
    target.ivDevType = null;
    target.llCenterValue = null;
    target.llSetTarget = null;
    target.txtGo = null;
    target.llSet = null;
    target.tv_unit = null;
    target.historyLy = null;

    // Listeners are removed through the remembered views because the matching fragment fields were
    // just set to null above.
    llHeartClickView.setOnClickListener(null);
    llHeartClickView = null;
    llNoDevClickView.setOnClickListener(null);
    llNoDevClickView = null;
    llSetTargetClickView.setOnClickListener(null);
    llSetTargetClickView = null;
    txtGoClickView.setOnClickListener(null);
    txtGoClickView = null;
    llSetClickView.setOnClickListener(null);
    llSetClickView = null;
    historyLyClickView.setOnClickListener(null);
    historyLyClickView = null;
  }
}

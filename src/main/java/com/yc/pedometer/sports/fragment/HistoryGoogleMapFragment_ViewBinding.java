/*
 * Connects the fragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * fragment, then wires the location button so that taps call onViewClicked through a debouncing
 * listener. unbind reverses this exactly once, nulling the fields and detaching the listener.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.CircleImageView;
import com.qd.beatxp.pedometer.sports.widget.ItemHistoryView;
import com.seltavan.beatxp.R;

public class HistoryGoogleMapFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value marks the bindings as already released.
   */
  private HistoryGoogleMapFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View ivShowLocationView;

  public HistoryGoogleMapFragment_ViewBinding(final HistoryGoogleMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.itemDuration, "field 'itemDuration'", ItemHistoryView.class);
    target.itemPingjunPeisu = Utils.findRequiredViewAsType(source, R.id.itemPingjunPeisu, "field 'itemPingjunPeisu'", ItemHistoryView.class);
    target.itemalo = Utils.findRequiredViewAsType(source, R.id.itemalo, "field 'itemalo'", ItemHistoryView.class);
    target.itemStep = Utils.findRequiredViewAsType(source, R.id.itemStep, "field 'itemStep'", ItemHistoryView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rl_screen_short = Utils.findRequiredViewAsType(source, R.id.rl_screen_short, "field 'rl_screen_short'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivShowLocation, "method 'onViewClicked'");
    ivShowLocationView = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryGoogleMapFragment target = this.target;
    // A second call throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtDistance = null;
    target.ivHead = null;
    target.itemDuration = null;
    target.itemPingjunPeisu = null;
    target.itemalo = null;
    target.itemStep = null;
    target.txtUnit = null;
    target.llDetail = null;
    target.rl_screen_short = null;

    // Detaching the listener drops its reference to the fragment along with the view.
    ivShowLocationView.setOnClickListener(null);
    ivShowLocationView = null;
  }
}

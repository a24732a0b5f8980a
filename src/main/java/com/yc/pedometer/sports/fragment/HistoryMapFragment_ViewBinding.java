/*
 * Connects the fragment's annotated fields to views in an inflated layout and later detaches them.
 * The constructor looks up each required view by id and casts it to the field's type, then puts a
 * debounced click listener on the location button that calls onViewClicked. unbind sets those
 * fields to null, removes the listener and may run only once.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.qd.beatxp.pedometer.sports.widget.CircleImageView;
import com.qd.beatxp.pedometer.sports.widget.ItemHistoryView;
import com.seltavan.beatxp.R;

public class HistoryMapFragment_ViewBinding implements Unbinder {
  private HistoryMapFragment target;

  private View viewShowLocation;

  /**
   * Each lookup fails if the id is absent from the layout or the view has another type; the
   * description string names the field or method in that error.
   */
  public HistoryMapFragment_ViewBinding(final HistoryMapFragment target, View source) {
    this.target = target;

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
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    // A reference to the button is kept so unbind can remove its listener later.
    viewShowLocation = Utils.findRequiredView(source, R.id.ivShowLocation, "method 'onViewClicked'");
    // The debouncing listener drops quick repeated clicks, so one tap replays the camera animation
    // once.
    viewShowLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryMapFragment target = this.target;
    // target is cleared before the fields are reset, so a second call reaches the throw instead of
    // unbinding twice.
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
    target.mMapView = null;

    // Removing the listener stops the button, if anything still holds it, from calling into a
    // fragment whose views are gone.
    viewShowLocation.setOnClickListener(null);
    viewShowLocation = null;
  }
}

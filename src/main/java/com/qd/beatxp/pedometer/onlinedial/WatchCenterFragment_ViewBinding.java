/*
 * Finds the fragment's grid, empty-state layout and pull-to-refresh container in the root view and
 * stores them in the fragment's fields. Unbind clears those fields again and works just once per
 * binding.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

public class WatchCenterFragment_ViewBinding implements Unbinder {
  private WatchCenterFragment target;

  public WatchCenterFragment_ViewBinding(WatchCenterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or of another type, naming the
    // field.
    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
    target.no_dial_tip = Utils.findRequiredViewAsType(source, R.id.no_dial_tip, "field 'no_dial_tip'", RelativeLayout.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WatchCenterFragment target = this.target;
    // The target is nulled just below, so a second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxListView = null;
    target.no_dial_tip = null;
    target.refresh_view = null;
  }
}

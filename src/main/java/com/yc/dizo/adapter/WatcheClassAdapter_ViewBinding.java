/*
 * Fills the three view fields of a WatcheClassAdapter from a source view by id, and clears them
 * again on unbind. Each lookup requires the view to exist with the given type, and the field name
 * in the message shows which lookup failed.
 */
package com.yc.dizo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

public class WatcheClassAdapter_ViewBinding implements Unbinder {
  private WatcheClassAdapter target;

  @UiThread
  public WatcheClassAdapter_ViewBinding(WatcheClassAdapter target, View source) {
    this.target = target;

    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    target.itemWatTitle = Utils.findRequiredViewAsType(source, R.id.item_wat_title, "field 'itemWatTitle'", TextView.class);
    target.listRecyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'listRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatcheClassAdapter target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreLayout = null;
    target.itemWatTitle = null;
    target.listRecyclerview = null;
  }
}

/*
 * Sets toolbar, recycleView and txtValue on SportItemSelectActivity from source in the constructor
 * and clears them in unbind, which works only once.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of SportItemSelectActivity, as ButterKnife's annotation processor generates it
 * for its three @BindView fields.
 */
public class SportItemSelectActivity_ViewBinding implements Unbinder {
  private SportItemSelectActivity target;

  public SportItemSelectActivity_ViewBinding(SportItemSelectActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SportItemSelectActivity_ViewBinding(SportItemSelectActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    // The field is spelled recycleView while the id is recyclerView. The lookup throws unless that
    // view is a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SportItemSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.recycleView = null;
    target.txtValue = null;
  }
}

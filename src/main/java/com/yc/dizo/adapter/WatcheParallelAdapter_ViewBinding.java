/*
 * Fills the preview image and title fields of a WatcheParallelAdapter from a source view by id,
 * each required to exist with its declared type, and sets both fields to null on unbind.
 */
package com.yc.dizo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltavan.beatxp.R;

public class WatcheParallelAdapter_ViewBinding implements Unbinder {
  private WatcheParallelAdapter target;

  @UiThread
  public WatcheParallelAdapter_ViewBinding(WatcheParallelAdapter target, View source) {
    this.target = target;

    target.ivBiaoPan = Utils.findRequiredViewAsType(source, R.id.ivBiaoPan, "field 'ivBiaoPan'", RoundedImageView.class);
    target.watche_title = Utils.findRequiredViewAsType(source, R.id.watche_title, "field 'watche_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatcheParallelAdapter target = this.target;
    // A second unbind throws IllegalStateException because the target reference was already
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBiaoPan = null;
    target.watche_title = null;
  }
}

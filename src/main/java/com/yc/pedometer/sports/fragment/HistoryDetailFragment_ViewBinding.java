/*
 * Binds the views of a history detail screen to fields of HistoryDetailFragment and later releases
 * them. The constructor looks up each view in the given root by its resource id and stores it on
 * the target. unbind clears the same fields and drops the target reference. Construction must come
 * before unbind, and unbind can succeed only once per binding.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.ItemHistoryView;
import com.seltavan.beatxp.R;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards; unbind uses that null to
   * detect a second call.
   */
  private HistoryDetailFragment target;

  /**
   * source is the root view, and it must contain every id below. Each lookup fails with an
   * exception naming the field if its view is missing or not of the expected class, so the layout
   * and these fields have to stay in step.
   */
  public HistoryDetailFragment_ViewBinding(HistoryDetailFragment target, View source) {
    this.target = target;

    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.itemStep = Utils.findRequiredViewAsType(source, R.id.itemStep, "field 'itemStep'", ItemHistoryView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.itemDuration, "field 'itemDuration'", ItemHistoryView.class);
    target.itemalo = Utils.findRequiredViewAsType(source, R.id.itemalo, "field 'itemalo'", ItemHistoryView.class);
    target.itemPingjunPeisu = Utils.findRequiredViewAsType(source, R.id.itemPingjunPeisu, "field 'itemPingjunPeisu'", ItemHistoryView.class);
    target.itemLowestPeisu = Utils.findRequiredViewAsType(source, R.id.itemLowestPeisu, "field 'itemLowestPeisu'", ItemHistoryView.class);
    target.itemHighPeisu = Utils.findRequiredViewAsType(source, R.id.itemHighPeisu, "field 'itemHighPeisu'", ItemHistoryView.class);
    target.llPeisu = Utils.findRequiredViewAsType(source, R.id.llPeisu, "field 'llPeisu'", LinearLayout.class);
    target.itemAvgHeart = Utils.findRequiredViewAsType(source, R.id.itemAvgHeart, "field 'itemAvgHeart'", ItemHistoryView.class);
    target.itemLowestHeart = Utils.findRequiredViewAsType(source, R.id.itemLowestHeart, "field 'itemLowestHeart'", ItemHistoryView.class);
    target.itemHighHeart = Utils.findRequiredViewAsType(source, R.id.itemHighHeart, "field 'itemHighHeart'", ItemHistoryView.class);
    target.llHeart = Utils.findRequiredViewAsType(source, R.id.llHeart, "field 'llHeart'", LinearLayout.class);
    target.itemPaShengPi = Utils.findRequiredViewAsType(source, R.id.itemPaShengPi, "field 'itemPaShengPi'", ItemHistoryView.class);
    target.itemXiaJiangMi = Utils.findRequiredViewAsType(source, R.id.itemXiaJiangMi, "field 'itemXiaJiangMi'", ItemHistoryView.class);
    target.llGaodu = Utils.findRequiredViewAsType(source, R.id.llGaodu, "field 'llGaodu'", LinearLayout.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // A second unbind reaches this with target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the field clears below work through the local
    // copy.
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there needs a matching
    // line.
    target.txtDistance = null;
    target.txtTime = null;
    target.itemStep = null;
    target.itemDuration = null;
    target.itemalo = null;
    target.itemPingjunPeisu = null;
    target.itemLowestPeisu = null;
    target.itemHighPeisu = null;
    target.llPeisu = null;
    target.itemAvgHeart = null;
    target.itemLowestHeart = null;
    target.itemHighHeart = null;
    target.llHeart = null;
    target.itemPaShengPi = null;
    target.itemXiaJiangMi = null;
    target.llGaodu = null;
    target.txtUnit = null;
    target.llParent = null;
  }
}

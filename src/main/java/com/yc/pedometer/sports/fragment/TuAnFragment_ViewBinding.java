/*
 * Fills TuAnFragment's fields with the views of its inflated layout, looking up each id as a
 * required view of the expected class. unbind undoes this by nulling every field. None of these
 * views gets a listener here, so unbinding only clears references. The constructor runs once the
 * layout is inflated. A missing id or a view of another class stops it with an exception that
 * names the field.
 */
package com.yc.pedometer.sports.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.HaiBaFloatDetailChartBak;
import com.qd.beatxp.pedometer.sports.widget.PolyLineFloatDetailChartBak;
import com.seltavan.beatxp.R;

public class TuAnFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; after that it is null, which marks the binding as released.
   */
  private TuAnFragment target;

  /**
   * Each field is set independently from the same root view, including the three chart views of
   * custom classes, so the lookup order does not change the result.
   */
  public TuAnFragment_ViewBinding(TuAnFragment target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtAvgSpeed = Utils.findRequiredViewAsType(source, R.id.txtAvgSpeed, "field 'txtAvgSpeed'", TextView.class);
    target.txtJisuSpeed = Utils.findRequiredViewAsType(source, R.id.txtJisuSpeed, "field 'txtJisuSpeed'", TextView.class);
    target.Speed_unit = Utils.findRequiredViewAsType(source, R.id.Speed_unit, "field 'Speed_unit'", TextView.class);
    target.speedPolyChart = Utils.findRequiredViewAsType(source, R.id.speedPolyChart, "field 'speedPolyChart'", PolyLineFloatDetailChartBak.class);
    target.txtAvgHeart = Utils.findRequiredViewAsType(source, R.id.txtAvgHeart, "field 'txtAvgHeart'", TextView.class);
    target.txtHighHeart = Utils.findRequiredViewAsType(source, R.id.txtHighHeart, "field 'txtHighHeart'", TextView.class);
    target.txtPaSheng = Utils.findRequiredViewAsType(source, R.id.txtPaSheng, "field 'txtPaSheng'", TextView.class);
    target.txtXiaJiang = Utils.findRequiredViewAsType(source, R.id.txtXiaJiang, "field 'txtXiaJiang'", TextView.class);
    target.heartPolyChart = Utils.findRequiredViewAsType(source, R.id.heartPolyChart, "field 'heartPolyChart'", PolyLineFloatDetailChartBak.class);
    target.haibaPolyChart = Utils.findRequiredViewAsType(source, R.id.haibaPolyChart, "field 'haibaPolyChart'", HaiBaFloatDetailChartBak.class);
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
    target.llHeart = Utils.findRequiredViewAsType(source, R.id.llHeart, "field 'llHeart'", LinearLayout.class);
    target.ll_speed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'll_speed'", LinearLayout.class);
    target.llaltitude = Utils.findRequiredViewAsType(source, R.id.llaltitude, "field 'llaltitude'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuAnFragment target = this.target;
    // Calling unbind again finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.txtTime = null;
    target.txtAvgSpeed = null;
    target.txtJisuSpeed = null;
    target.Speed_unit = null;
    target.speedPolyChart = null;
    target.txtAvgHeart = null;
    target.txtHighHeart = null;
    target.txtPaSheng = null;
    target.txtXiaJiang = null;
    target.heartPolyChart = null;
    target.haibaPolyChart = null;
    target.netScrollView = null;
    target.llHeart = null;
    target.ll_speed = null;
    target.llaltitude = null;
  }
}

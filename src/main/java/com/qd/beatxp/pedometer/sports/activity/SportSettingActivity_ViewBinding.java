/*
 * Connects the layout views to SportSettingActivity fields by id, searching under the decor view
 * by default. Clicks on rlPinlv and txtUnbind go through debouncing listeners to onViewClicked.
 * unbind nulls every bound field and detaches both listeners, and a second call throws.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.LineSwitchItemView;
import com.seltavan.beatxp.R;

public class SportSettingActivity_ViewBinding implements Unbinder {
  private SportSettingActivity target;

  /**
   * Kept so that unbind can detach the click listeners; txtUnbindView serves the same purpose for
   * txtUnbind.
   */
  private View rlPinlvView;

  private View txtUnbindView;

  /**
   * The one-argument form searches the whole window's decor view for the ids.
   */
  public SportSettingActivity_ViewBinding(SportSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportSettingActivity_ViewBinding(final SportSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is missing from the layout, so a renamed id
    // fails at bind time rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    target.yuyinItemView = Utils.findRequiredViewAsType(source, R.id.yuyinItemView, "field 'yuyinItemView'", LineSwitchItemView.class);
    target.lineJuli = Utils.findRequiredViewAsType(source, R.id.lineJuli, "field 'lineJuli'", LineSwitchItemView.class);
    target.lineShichang = Utils.findRequiredViewAsType(source, R.id.lineShichang, "field 'lineShichang'", LineSwitchItemView.class);
    target.lineAvgPeisu = Utils.findRequiredViewAsType(source, R.id.lineAvgPeisu, "field 'lineAvgPeisu'", LineSwitchItemView.class);
    target.heartSwitch = Utils.findRequiredViewAsType(source, R.id.heartSwitch, "field 'heartSwitch'", ImageView.class);
    target.heartYuSwitch = Utils.findRequiredViewAsType(source, R.id.heartYuSwitch, "field 'heartYuSwitch'", ImageView.class);
    target.txtBoBaoValue = Utils.findRequiredViewAsType(source, R.id.txtBoBaoValue, "field 'txtBoBaoValue'", TextView.class);
    target.rlHeartYujing = Utils.findRequiredViewAsType(source, R.id.rlHeartYujing, "field 'rlHeartYujing'", RelativeLayout.class);
    target.rlHeart = Utils.findRequiredViewAsType(source, R.id.rlHeart, "field 'rlHeart'", RelativeLayout.class);
    target.rlHeartYujingLine = Utils.findRequiredView(source, R.id.rlHeartYujingLine, "field 'rlHeartYujingLine'");
    target.rlHeartLine = Utils.findRequiredView(source, R.id.rlHeartLine, "field 'rlHeartLine'");
    // rlPinlv is both a bound field and a click target, while txtUnbind below is only a click
    // target with no field.
    view = Utils.findRequiredView(source, R.id.rlPinlv, "field 'rlPinlv' and method 'onViewClicked'");
    target.rlPinlv = view;
    rlPinlvView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUnbind, "method 'onViewClicked'");
    txtUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportSettingActivity target = this.target;
    // target is cleared on the first call, so it doubles as the marker that rejects a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.yuyinItemView = null;
    target.lineJuli = null;
    target.lineShichang = null;
    target.lineAvgPeisu = null;
    target.heartSwitch = null;
    target.heartYuSwitch = null;
    target.txtBoBaoValue = null;
    target.rlHeartYujing = null;
    target.rlHeart = null;
    target.rlHeartYujingLine = null;
    target.rlHeartLine = null;
    target.rlPinlv = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are now null.
    rlPinlvView.setOnClickListener(null);
    rlPinlvView = null;
    txtUnbindView.setOnClickListener(null);
    txtUnbindView = null;
  }
}

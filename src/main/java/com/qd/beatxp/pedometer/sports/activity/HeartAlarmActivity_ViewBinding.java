/*
 * Sets the activity's toolbar, heartYuSwitch and rlHeartYujing from source in the constructor and
 * nulls them in unbind, which may be called once.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of HeartAlarmActivity, as ButterKnife's annotation processor generates it for
 * its three @BindView fields.
 */
public class HeartAlarmActivity_ViewBinding implements Unbinder {
  private HeartAlarmActivity target;

  public HeartAlarmActivity_ViewBinding(HeartAlarmActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HeartAlarmActivity_ViewBinding(HeartAlarmActivity target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    target.heartYuSwitch = Utils.findRequiredViewAsType(source, R.id.heartYuSwitch, "field 'heartYuSwitch'", ImageView.class);
    target.rlHeartYujing = Utils.findRequiredViewAsType(source, R.id.rlHeartYujing, "field 'rlHeartYujing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeartAlarmActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.heartYuSwitch = null;
    target.rlHeartYujing = null;
  }
}

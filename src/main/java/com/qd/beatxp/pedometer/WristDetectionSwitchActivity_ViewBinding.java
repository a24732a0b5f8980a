/*
 * Connects the activity to its layout: the constructor looks up the status switch and the back
 * view under a root view, stores the switch on the activity's field and gives both views one
 * shared click listener that forwards to the activity's onClick. unbind undoes all three and may
 * run only once per binding.
 */
package com.qd.beatxp.pedometer;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of WristDetectionSwitchActivity, as ButterKnife's annotation processor
 * generates it for the @BindView field and the @OnClick method: the switch and back call onClick.
 */
public class WristDetectionSwitchActivity_ViewBinding implements Unbinder {
  private WristDetectionSwitchActivity target;

  private View viewSwitch;

  private View viewBack;

  public WristDetectionSwitchActivity_ViewBinding(WristDetectionSwitchActivity target) {
    // Without a root the whole window is searched, so the content view must already be set or the
    // required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WristDetectionSwitchActivity_ViewBinding(final WristDetectionSwitchActivity target, View source) {
    this.target = target;

    View view;
    // The debounce ignores clicks that come before the main thread re-enables it, so a quick
    // double tap reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.wrist_detection_switch_status, "field 'wrist_detection_switch_status' and method 'onClick'");
    target.wrist_detection_switch_status = Utils.castView(view, R.id.wrist_detection_switch_status, "field 'wrist_detection_switch_status'", CheckBox.class);
    viewSwitch = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    WristDetectionSwitchActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrist_detection_switch_status = null;

    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

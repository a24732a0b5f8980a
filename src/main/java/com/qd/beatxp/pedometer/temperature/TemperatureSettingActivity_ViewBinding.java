/*
 * Connects TemperatureSettingActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id under a root view, assigns the activity's fields, and attaches debounced
 * click listeners to seven views that all forward to onViewClicked. The binder keeps its own
 * reference to every view with a listener so that unbind can detach the listeners after clearing
 * the activity's fields. unbind works once; a second call throws.
 */
package com.qd.beatxp.pedometer.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

public class TemperatureSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks the binding as released.
   */
  private TemperatureSettingActivity target;

  /**
   * Each view… field keeps a view that has a click listener, so unbind can remove it; names are
   * used as they stand.
   */
  private View view2131298270;

  private View view2131298262;

  private View view2131298108;

  private View view2131298266;

  private View view2131298269;

  private View view2131296498;

  private View view2131298263;

  public TemperatureSettingActivity_ViewBinding(TemperatureSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureSettingActivity_ViewBinding(final TemperatureSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.temperature_auto_test_switch, "field 'temperature_auto_test_switch' and method 'onViewClicked'");
    target.temperature_auto_test_switch = Utils.castView(view, R.id.temperature_auto_test_switch, "field 'temperature_auto_test_switch'", ImageView.class);
    view2131298270 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the activity's
    // single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_temperature_high_alarm_switch, "field 'body_temperature_high_alarm_switch' and method 'onViewClicked'");
    target.body_temperature_high_alarm_switch = Utils.castView(view, R.id.body_temperature_high_alarm_switch, "field 'body_temperature_high_alarm_switch'", ImageView.class);
    view2131298262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields and get no click listener.
    target.body_temperature_high_alarm = Utils.findRequiredViewAsType(source, R.id.body_temperature_high_alarm, "field 'body_temperature_high_alarm'", TextView.class);
    target.time_period_value = Utils.findRequiredViewAsType(source, R.id.time_period_value, "field 'time_period_value'", TextView.class);
    target.cycle_value = Utils.findRequiredViewAsType(source, R.id.cycle_value, "field 'cycle_value'", TextView.class);
    target.unit_value = Utils.findRequiredViewAsType(source, R.id.unit_value, "field 'unit_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_body_temperature_high_value, "field 'rl_body_temperature_high_value' and method 'onViewClicked'");
    target.rl_body_temperature_high_value = Utils.castView(view, R.id.rl_body_temperature_high_value, "field 'rl_body_temperature_high_value'", RelativeLayout.class);
    view2131298108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_period, "field 'rl_time_period' and method 'onViewClicked'");
    target.rl_time_period = Utils.castView(view, R.id.rl_time_period, "field 'rl_time_period'", RelativeLayout.class);
    view2131298266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_circle, "field 'rl_test_circle' and method 'onViewClicked'");
    target.rl_test_circle = Utils.castView(view, R.id.rl_test_circle, "field 'rl_test_circle'", RelativeLayout.class);
    view2131298269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_period = Utils.findRequiredViewAsType(source, R.id.time_period, "field 'time_period'", TextView.class);
    target.test_cycle = Utils.findRequiredViewAsType(source, R.id.test_cycle, "field 'test_cycle'", TextView.class);
    // The back button and the unit row have no field in the activity; they are bound only for
    // clicks, so just the listener and the stored view are set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit, "method 'onViewClicked'");
    view2131298263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureSettingActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field clearing so the binder no longer refers to the activity.
    this.target = null;

    target.temperature_auto_test_switch = null;
    target.body_temperature_high_alarm_switch = null;
    target.body_temperature_high_alarm = null;
    target.time_period_value = null;
    target.cycle_value = null;
    target.unit_value = null;
    target.rl_body_temperature_high_value = null;
    target.rl_time_period = null;
    target.rl_test_circle = null;
    target.time_period = null;
    target.test_cycle = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listeners capture; the stored views are then released too.
    view2131298270.setOnClickListener(null);
    view2131298270 = null;
    view2131298262.setOnClickListener(null);
    view2131298262 = null;
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131298266.setOnClickListener(null);
    view2131298266 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131298263.setOnClickListener(null);
    view2131298263 = null;
  }
}

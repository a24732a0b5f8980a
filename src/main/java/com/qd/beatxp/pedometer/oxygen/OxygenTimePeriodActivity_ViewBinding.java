/*
 * Connects OxygenTimePeriodActivity's fields and clicks to its layout. The constructor looks up
 * each required view, casts it into the target's fields and attaches one shared listener to the
 * four clickable views. unbind clears the fields and detaches the listeners, and it can run only
 * once.
 */
package com.qd.beatxp.pedometer.oxygen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of OxygenTimePeriodActivity, as ButterKnife's annotation processor generates it for the
 * @BindView fields and the @OnClick method: the switch, the two time rows and back call
 * onViewClicked.
 */
public class OxygenTimePeriodActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; it also marks whether the bindings are still active.
   */
  private OxygenTimePeriodActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewSwitch;

  private View viewStart;

  private View viewEnd;

  private View viewBack;

  public OxygenTimePeriodActivity_ViewBinding(OxygenTimePeriodActivity target) {
    // Binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OxygenTimePeriodActivity_ViewBinding(final OxygenTimePeriodActivity target, View source) {
    this.target = target;

    View view;
    // A single debouncing listener serves all four views; onViewClicked gets the clicked view and
    // has to tell them apart itself.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws, naming the field and method in its message, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.time_period_switch, "field 'time_period_switch' and method 'onViewClicked'");
    target.time_period_switch = Utils.castView(view, R.id.time_period_switch, "field 'time_period_switch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onViewClicked'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    viewStart = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rl_end_time' and method 'onViewClicked'");
    target.rl_end_time = Utils.castView(view, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    viewEnd = view;
    view.setOnClickListener(click);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_start_time_am_pm = Utils.findRequiredViewAsType(source, R.id.tv_start_time_am_pm, "field 'tv_start_time_am_pm'", TextView.class);
    target.tv_end_time_am_pm = Utils.findRequiredViewAsType(source, R.id.tv_end_time_am_pm, "field 'tv_end_time_am_pm'", TextView.class);
    // Back has no field in the activity, only a click handler, so it is kept just in viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    OxygenTimePeriodActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call reaches the check above.
    this.target = null;

    target.time_period_switch = null;
    target.rl_start_time = null;
    target.rl_end_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_start_time_am_pm = null;
    target.tv_end_time_am_pm = null;

    // Removing the listeners stops clicks from reaching an activity whose bindings are gone.
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects OxygenSettingActivity to its layout. It finds each annotated view by id, casts it and
 * stores it in the activity's field. Clicks on the auto-test switch, the two setting rows and the
 * back button all go to onViewClicked through debounced listeners. The clickable views are also
 * kept here so that unbind can detach their listeners. unbind may run only once; it clears the
 * activity's fields and this object's references.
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

public class OxygenSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private OxygenSettingActivity target;

    /**
     * Kept only so that unbind can remove the click listeners attached to these views.
     */
    private View oxygenAutoTestSwitchView;
    private View rlTimePeriodView;
    private View rlTestCircleView;
    private View backView;

    public OxygenSettingActivity_ViewBinding(OxygenSettingActivity oxygenSettingActivity) {
        // When no root view is given, views are looked up from the decor view of the activity's
        // window.
        this(oxygenSettingActivity, oxygenSettingActivity.getWindow().getDecorView());
    }

    public OxygenSettingActivity_ViewBinding(final OxygenSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.oxygen_auto_test_switch, "field 'oxygen_auto_test_switch' and method 'onViewClicked'");
        target.oxygen_auto_test_switch = Utils.castView(view, R.id.oxygen_auto_test_switch, "field 'oxygen_auto_test_switch'", ImageView.class);
        oxygenAutoTestSwitchView = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a fast double tap does not
        // reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step, with no listener attached.
        target.time_period_value = Utils.findRequiredViewAsType(source, R.id.time_period_value, "field 'time_period_value'", TextView.class);
        target.cycle_value = Utils.findRequiredViewAsType(source, R.id.cycle_value, "field 'cycle_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time_period, "field 'rl_time_period' and method 'onViewClicked'");
        target.rl_time_period = Utils.castView(view, R.id.rl_time_period, "field 'rl_time_period'", RelativeLayout.class);
        rlTimePeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_circle, "field 'rl_test_circle' and method 'onViewClicked'");
        target.rl_test_circle = Utils.castView(view, R.id.rl_test_circle, "field 'rl_test_circle'", RelativeLayout.class);
        rlTestCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.time_period = Utils.findRequiredViewAsType(source, R.id.time_period, "field 'time_period'", TextView.class);
        target.test_cycle = Utils.findRequiredViewAsType(source, R.id.test_cycle, "field 'test_cycle'", TextView.class);

        // The back button has no field on the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OxygenSettingActivity oxygenSettingActivity = target;
        // A second call finds target null and throws instead of clearing again.
        if (oxygenSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        oxygenSettingActivity.oxygen_auto_test_switch = null;
        oxygenSettingActivity.time_period_value = null;
        oxygenSettingActivity.cycle_value = null;
        oxygenSettingActivity.rl_time_period = null;
        oxygenSettingActivity.rl_test_circle = null;
        oxygenSettingActivity.time_period = null;
        oxygenSettingActivity.test_cycle = null;

        // Listeners are removed so the views no longer reference the activity after unbinding.
        oxygenAutoTestSwitchView.setOnClickListener(null);
        oxygenAutoTestSwitchView = null;
        rlTimePeriodView.setOnClickListener(null);
        rlTimePeriodView = null;
        rlTestCircleView.setOnClickListener(null);
        rlTestCircleView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

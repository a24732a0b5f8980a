/*
 * Binds MainActivity's layout to its fields with ButterKnife's Utils helpers and wires three
 * quit-bar text views to MainActivity.onViewClicked. The constructor looks up each required view
 * under the given root and casts it, throwing if a view is missing or has the wrong type. unbind
 * reverses this by nulling the fields and removing the click listeners, and it may run only once.
 */
package com.qd.beatxp.pedometer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.view.TabNavigationZhong;
import com.seltavan.beatxp.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View view7f090c73;
    private View view7f090c74;
    private View view7f090c72;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each view is required: a missing id or a wrong type throws, and the quoted field name
        // appears in the error message.
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tabNavigation, "field 'tabNavigation'", TabNavigationZhong.class);
        target.quit_bar = Utils.findRequiredViewAsType(source, R.id.quit_bar, "field 'quit_bar'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yc_quit_bar_quit, "field 'yc_quit_bar_quit' and method 'onViewClicked'");
        target.yc_quit_bar_quit = Utils.castView(view, R.id.yc_quit_bar_quit, "field 'yc_quit_bar_quit'", TextView.class);
        view7f090c73 = view;
        // DebouncingOnClickListener ignores clicks that come right after another click. All three
        // views send their clicks to the same onViewClicked, which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yc_quit_bar_trunback, "field 'yc_quit_bar_trunback' and method 'onViewClicked'");
        target.yc_quit_bar_trunback = Utils.castView(view, R.id.yc_quit_bar_trunback, "field 'yc_quit_bar_trunback'", TextView.class);
        view7f090c74 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yc_quit_bar_cancel, "field 'yc_quit_bar_cancel' and method 'onViewClicked'");
        target.yc_quit_bar_cancel = Utils.castView(view, R.id.yc_quit_bar_cancel, "field 'yc_quit_bar_cancel'", TextView.class);
        view7f090c72 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.framelayout = null;
        target.tabNavigation = null;
        target.quit_bar = null;
        target.yc_quit_bar_quit = null;
        target.yc_quit_bar_trunback = null;
        target.yc_quit_bar_cancel = null;

        // Removing the listeners drops the anonymous listeners, and with them their reference to
        // the activity.
        view7f090c73.setOnClickListener(null);
        view7f090c73 = null;
        view7f090c74.setOnClickListener(null);
        view7f090c74 = null;
        view7f090c72.setOnClickListener(null);
        view7f090c72 = null;
    }
}

/*
 * Connects GoogleFitActivity's bound fields and click handlers. The constructor looks up the
 * status label and the unlink button by id and sets them on the activity. It also attaches
 * debounced click listeners, and each of them calls target.onClick for the unlink button, the back
 * button or the bind row. The views that get listeners are kept so unbind can detach them.
 */
package com.qd.beatxp.pedometer.googleLogin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavan.beatxp.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
    private GoogleFitActivity target;

    private View view7f090bfb;
    private View view7f0900d2;
    private View view7f0907db;

    @UiThread
    public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
        this.target = target;

        View view;
        target.google_fit_bind_status = Utils.findRequiredViewAsType(source, R.id.google_fit_bind_status, "field 'google_fit_bind_status'", TextView.class);
        // findRequiredView throws if the id is not found; the description string names the field
        // or method in that error.
        view = Utils.findRequiredView(source, R.id.unbundled_google_fit, "field 'unbundled_google_fit' and method 'onClick'");
        target.unbundled_google_fit = Utils.castView(view, R.id.unbundled_google_fit, "field 'unbundled_google_fit'", Button.class);
        view7f090bfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_google_fit, "method 'onClick'");
        view7f0907db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoogleFitActivity target = this.target;
        // A second unbind call throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.google_fit_bind_status = null;
        target.unbundled_google_fit = null;

        view7f090bfb.setOnClickListener(null);
        view7f090bfb = null;
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
        view7f0907db.setOnClickListener(null);
        view7f0907db = null;
    }
}

/*
 * Connects a CustomDialActivity to its layout. The constructor looks up six views into the
 * activity's fields and sends clicks on four of them to onViewClicked, and unbind undoes all of
 * it. The one-argument constructor searches the window's decor view. unbind must be called at most
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltavan.beatxp.R;

public class CustomDialActivity_ViewBinding implements Unbinder {
  private CustomDialActivity target;

  /**
   * Kept only so that unbind can remove the listeners; the back view has no field in the activity.
   */
  private View view7f090238;

  private View view7f090236;

  private View view7f0909eb;

  private View view7f0900d2;

  public CustomDialActivity_ViewBinding(CustomDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialActivity_ViewBinding(final CustomDialActivity target, View source) {
    this.target = target;

    View view;
    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
    // findRequiredView fails when the id is missing from source, so a layout without any one of
    // these views stops the binding.
    view = Utils.findRequiredView(source, R.id.dial_select_pic, "field 'dial_select_pic' and method 'onViewClicked'");
    target.dial_select_pic = Utils.castView(view, R.id.dial_select_pic, "field 'dial_select_pic'", TextView.class);
    view7f090238 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial_reset, "field 'dial_reset' and method 'onViewClicked'");
    target.dial_reset = Utils.castView(view, R.id.dial_reset, "field 'dial_reset'", TextView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syncWathch, "field 'syncWathch' and method 'onViewClicked'");
    target.syncWathch = Utils.castView(view, R.id.syncWathch, "field 'syncWathch'", TextView.class);
    view7f0909eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mergeBitmap = Utils.findRequiredViewAsType(source, R.id.mergeBitmap, "field 'mergeBitmap'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialActivity target = this.target;
    // A null target means the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxListView = null;
    target.dial_select_pic = null;
    target.dial_reset = null;
    target.syncWathch = null;
    target.progressBar = null;
    target.mergeBitmap = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0909eb.setOnClickListener(null);
    view7f0909eb = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}

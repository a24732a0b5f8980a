/*
 * Connects a CustomNewWatchFragment to its layout. The constructor fills the fragment's view
 * fields and routes clicks from four views to the fragment's single onViewClicked, and unbind
 * reverses both. Clicks go through ButterKnife's debouncing listener, which drops a click that
 * arrives right after another. The four clickable views are kept in this object's own fields so
 * that unbind can detach their listeners, even though the fragment has fields for only two of
 * them.
 */
package com.yc.dizo.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltavan.beatxp.R;

public class CustomNewWatchFragment_ViewBinding implements Unbinder {
  private CustomNewWatchFragment target;

  /**
   * Views that got a click listener are held here, one field each, so unbind can remove the
   * listener later.
   */
  private View dialSelectPicView;

  private View dialResetView;

  private View syncWatchView;

  private View backView;

  @UiThread
  public CustomNewWatchFragment_ViewBinding(final CustomNewWatchFragment target, View source) {
    this.target = target;

    target.xxListView = Utils.findRequiredViewAsType(source, R.id.xxListView, "field 'xxListView'", GridView.class);
    View view;
    // The raw View is fetched and then cast separately, because it is needed both to fill the
    // typed field and to attach the listener.
    view = Utils.findRequiredView(source, R.id.dial_select_pic, "field 'dial_select_pic' and method 'onViewClicked'");
    target.dial_select_pic = Utils.castView(view, R.id.dial_select_pic, "field 'dial_select_pic'", TextView.class);
    dialSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call this same method, so the fragment must tell the source apart
        // from the passed view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dial_reset, "field 'dial_reset' and method 'onViewClicked'");
    target.dial_reset = Utils.castView(view, R.id.dial_reset, "field 'dial_reset'", TextView.class);
    dialResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mergeBitmap = Utils.findRequiredViewAsType(source, R.id.mergeBitmap, "field 'mergeBitmap'", RoundedImageView.class);
    target.watche_cistom = Utils.findRequiredViewAsType(source, R.id.watche_cistom, "field 'watche_cistom'", RelativeLayout.class);
    target.watcheLayout = Utils.findRequiredViewAsType(source, R.id.watche_layout, "field 'watcheLayout'", RelativeLayout.class);
    target.noDialTip = Utils.findRequiredViewAsType(source, R.id.no_dial_tip, "field 'noDialTip'", RelativeLayout.class);
    target.tv_show_tips = Utils.findRequiredViewAsType(source, R.id.tv_show_tips, "field 'tv_show_tips'", TextView.class);
    // The sync and back views only need a click handler, so they get no fragment field and are
    // found as plain Views.
    view = Utils.findRequiredView(source, R.id.syncWathch, "method 'onViewClicked'");
    syncWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CustomNewWatchFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running again on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxListView = null;
    target.dial_select_pic = null;
    target.dial_reset = null;
    target.progressBar = null;
    target.mergeBitmap = null;
    target.watche_cistom = null;
    target.watcheLayout = null;
    target.noDialTip = null;
    target.tv_show_tips = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which keep a
    // reference to the fragment.
    dialSelectPicView.setOnClickListener(null);
    dialSelectPicView = null;
    dialResetView.setOnClickListener(null);
    dialResetView = null;
    syncWatchView.setOnClickListener(null);
    syncWatchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the custom face transfer dialog's views to its fields and makes the sync text call the
 * dialog's no-argument onViewClicked. unbind() clears those fields and the listener, and works
 * only once.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of CustomWatchTransferDialog, as ButterKnife's annotation processor generates
 * it for the @BindView fields and the @OnClick method: txtSync calls onViewClicked.
 */
public class CustomWatchTransferDialog_ViewBinding implements Unbinder {
  private CustomWatchTransferDialog target;

  private View viewTxtSync;

  /**
   * The only constructor, so the dialog must pass its own root view as the source.
   */
  public CustomWatchTransferDialog_ViewBinding(final CustomWatchTransferDialog target, View source) {
    this.target = target;
    // Throws when the layout lacks txtSync, naming both the field and the method in the message.
    View view = Utils.findRequiredView(source, R.id.txtSync, "field 'txtSync' and method 'onViewClicked'");
    target.txtSync = Utils.castView(view, R.id.txtSync, "field 'txtSync'", TextView.class);
    viewTxtSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are displayed only and get no click listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.txtDownNum = Utils.findRequiredViewAsType(source, R.id.txtDownNum, "field 'txtDownNum'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", RoundedImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomWatchTransferDialog target = this.target;
    // A repeated unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtSync = null;
    target.progressBar = null;
    target.txtSize = null;
    target.txtDownNum = null;
    target.ivPic = null;
    target.txtTitle = null;
    // Removes the listener so a click on a retained view cannot reach the unbound dialog.
    viewTxtSync.setOnClickListener(null);
    viewTxtSync = null;
  }
}

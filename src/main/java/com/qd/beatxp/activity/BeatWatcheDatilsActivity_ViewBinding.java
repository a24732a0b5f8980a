/*
 * Fills the activity's three view fields when it is constructed, and clears them again in unbind,
 * which can run only once.
 */
package com.qd.beatxp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of BeatWatcheDatilsActivity, as ButterKnife's annotation processor generates
 * it for the three @BindView fields.
 */
public class BeatWatcheDatilsActivity_ViewBinding implements Unbinder {
  private BeatWatcheDatilsActivity target;

  public BeatWatcheDatilsActivity_ViewBinding(BeatWatcheDatilsActivity target) {
    // With no source view given, the lookup runs against the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BeatWatcheDatilsActivity_ViewBinding(BeatWatcheDatilsActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.more_view = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'more_view'", PullLoadMoreRecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    BeatWatcheDatilsActivity target = this.target;
    // Nulling target below makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textView7 = null;
    target.more_view = null;
    target.back = null;
  }
}

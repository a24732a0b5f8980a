/*
 * Connects a CoreWatcheFragment to its inflated layout. The constructor looks up four required
 * views under the given root and stores them in the fragment's fields, and unbind clears them
 * again. The constructor must run before the fragment reads those fields, and unbind works only
 * once per binding.
 */
package com.yc.dizo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.seltavan.beatxp.R;

public class CoreWatcheFragment_ViewBinding implements Unbinder {
  private CoreWatcheFragment target;

  @UiThread
  public CoreWatcheFragment_ViewBinding(CoreWatcheFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.watcheRecyclerview = Utils.findRequiredViewAsType(source, R.id.watche_recyclerview, "field 'watcheRecyclerview'", PullLoadMoreRecyclerView.class);
    target.watcheLayout = Utils.findRequiredViewAsType(source, R.id.watche_layout, "field 'watcheLayout'", RelativeLayout.class);
    target.no_dial_tip = Utils.findRequiredViewAsType(source, R.id.no_dial_tip, "field 'no_dial_tip'", RelativeLayout.class);
    target.tv_show_tips = Utils.findRequiredViewAsType(source, R.id.tv_show_tips, "field 'tv_show_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    CoreWatcheFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watcheRecyclerview = null;
    target.watcheLayout = null;
    target.no_dial_tip = null;
    target.tv_show_tips = null;
  }
}

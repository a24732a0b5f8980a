/*
 * The constructor fills the activity's view fields and wires the start button to onViewClicked.
 * unbind undoes both and may run only once.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnhanceTabLayout;
import com.qd.beatxp.pedometer.sports.widget.MyScrollView;
import com.seltavan.beatxp.R;

/**
 * ButterKnife binding of SportTargetSetActivity, as ButterKnife's annotation processor generates it
 * for its four @BindView fields and its @OnClick on the start button.
 */
public class SportTargetSetActivity_ViewBinding implements Unbinder {
  private SportTargetSetActivity target;

  /**
   * The start view has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View sportStartView;

  public SportTargetSetActivity_ViewBinding(SportTargetSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportTargetSetActivity_ViewBinding(final SportTargetSetActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolBar.class);
    // This layout uses EnhanceTabLayout, a different class from the EnTabLayout that
    // HistoryActivity binds under the same id.
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_code, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    View view = Utils.findRequiredView(source, R.id.sport_start, "method 'onViewClicked'");
    sportStartView = view;
    // The listener captures the target parameter, so clicks still reach the activity until unbind
    // removes it. ButterKnife's debouncing drops a click that arrives before the previous click's
    // re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SportTargetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.mEnhanceTabLayout = null;
    target.mViewPager = null;
    target.scrollView = null;

    // Removing the listener drops the view's hold on the activity before the kept reference is
    // cleared.
    sportStartView.setOnClickListener(null);
    sportStartView = null;
  }
}

/*
 * Connects layout resource ids and view tags to binding objects for the data-binding runtime, with
 * one layout registered. getDataBinder turns the layout id into a local case number, checks the
 * root view's tag, and builds an ActivityDizoMineNotificationBindingImpl. getLayoutId and
 * convertBrIdToString do reverse lookups through two nested tables, which the JVM initializes only
 * on first use. collectDependencies adds the base adapters mapper so that its bindings can be
 * resolved as well.
 */
package com.seltavan.beatxp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavan.beatxp.databinding.ActivityDizoMineNotificationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDIZOMINENOTIFICATION = 1;

  /**
   * Turns a layout resource id into the local case number the switches use; SparseIntArray.get
   * returns 0 for an unknown id, so 0 means the layout is not registered here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seltavan.beatxp.R.layout.activity_dizo_mine_notification, LAYOUT_ACTIVITYDIZOMINENOTIFICATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIZOMINENOTIFICATION: {
          // The tag must match exactly, including the _0 suffix. A wrong tag on a registered
          // layout throws instead of returning null, so a mismatched layout file fails at once.
          if ("layout/activity_dizo_mine_notification_0".equals(tag)) {
            return new ActivityDizoMineNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dizo_mine_notification is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. The switch below has no cases, so a
    // registered id still reaches null, but only after the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the layout lookup: the tag layout/activity_dizo_mine_notification_0 gives that
    // layout's resource id, and any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0..4, because SparseArray.get returns null when no key matches.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table that mirrors the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventHandler");
      sKeys.put(2, "launchAppRemind");
      sKeys.put(3, "launchCallRemind");
      sKeys.put(4, "launchSmsRemind");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_dizo_mine_notification_0", com.seltavan.beatxp.R.layout.activity_dizo_mine_notification);
    }
  }
}

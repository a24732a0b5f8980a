/*
 * Holds typed references to the views of the activity_dizo_mine_notification layout, plus four
 * bindable variables: a click handler and three launch targets for the call, SMS and app
 * reminders. Subclasses implement the setters, and the getters only read the protected fields.
 * Every static inflate and bind helper ends in ViewDataBinding, which either inflates the layout
 * resource or binds an existing view. When no component is passed, the default
 * DataBindingComponent is used.
 */
package com.seltavan.beatxp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qd.beatxp.activity.BeatClickEventHandler;
import com.qd.beatxp.activity.BeatLaunchClass;

public abstract class ActivityDizoMineNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView appRemind;

  @NonNull
  public final TextView appRemindStatus;

  @NonNull
  public final ImageView appSettingsRight;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView callRemind;

  @NonNull
  public final TextView callRemindStatus;

  @NonNull
  public final ImageView callSettingsRight;

  @NonNull
  public final ImageView iconAppRemind;

  @NonNull
  public final ImageView iconCallRemind;

  @NonNull
  public final ImageView iconSmsRemind;

  @NonNull
  public final RelativeLayout rlAppRemind;

  @NonNull
  public final RelativeLayout rlCallRemind;

  @NonNull
  public final RelativeLayout rlSmsRemind;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView smsRemind;

  @NonNull
  public final TextView smsRemindStatus;

  @NonNull
  public final ImageView smsSettingsRight;

  /**
   * Receives the click callbacks. In the implementation, a null handler makes clicks on the back
   * icon and the reminder rows do nothing.
   */
  @Bindable
  protected BeatClickEventHandler mEventHandler;

  /**
   * Passed to the handler's getLaunchClass when the call-reminder row is clicked; the SMS and app
   * fields below do the same for their rows.
   */
  @Bindable
  protected BeatLaunchClass mLaunchCallRemind;

  @Bindable
  protected BeatLaunchClass mLaunchSmsRemind;

  @Bindable
  protected BeatLaunchClass mLaunchAppRemind;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * are stored in the public final fields in parameter order, so a subclass must pass its views in
   * that exact order.
   */
  protected ActivityDizoMineNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appRemind, TextView appRemindStatus,
      ImageView appSettingsRight, ImageView back, TextView callRemind, TextView callRemindStatus,
      ImageView callSettingsRight, ImageView iconAppRemind, ImageView iconCallRemind,
      ImageView iconSmsRemind, RelativeLayout rlAppRemind, RelativeLayout rlCallRemind,
      RelativeLayout rlSmsRemind, RelativeLayout rlTitle, TextView smsRemind,
      TextView smsRemindStatus, ImageView smsSettingsRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appRemind = appRemind;
    this.appRemindStatus = appRemindStatus;
    this.appSettingsRight = appSettingsRight;
    this.back = back;
    this.callRemind = callRemind;
    this.callRemindStatus = callRemindStatus;
    this.callSettingsRight = callSettingsRight;
    this.iconAppRemind = iconAppRemind;
    this.iconCallRemind = iconCallRemind;
    this.iconSmsRemind = iconSmsRemind;
    this.rlAppRemind = rlAppRemind;
    this.rlCallRemind = rlCallRemind;
    this.rlSmsRemind = rlSmsRemind;
    this.rlTitle = rlTitle;
    this.smsRemind = smsRemind;
    this.smsRemindStatus = smsRemindStatus;
    this.smsSettingsRight = smsSettingsRight;
  }

  /**
   * The implementation stores the handler, sets its dirty bit, notifies observers and requests a
   * rebind; the other three setters behave the same way.
   */
  public abstract void setEventHandler(@Nullable BeatClickEventHandler eventHandler);

  @Nullable
  public BeatClickEventHandler getEventHandler() {
    return mEventHandler;
  }

  public abstract void setLaunchCallRemind(@Nullable BeatLaunchClass launchCallRemind);

  @Nullable
  public BeatLaunchClass getLaunchCallRemind() {
    return mLaunchCallRemind;
  }

  public abstract void setLaunchSmsRemind(@Nullable BeatLaunchClass launchSmsRemind);

  @Nullable
  public BeatLaunchClass getLaunchSmsRemind() {
    return mLaunchSmsRemind;
  }

  public abstract void setLaunchAppRemind(@Nullable BeatLaunchClass launchAppRemind);

  @Nullable
  public BeatLaunchClass getLaunchAppRemind() {
    return mLaunchAppRemind;
  }

  @NonNull
  public static ActivityDizoMineNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDizoMineNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding that the mapper builds for it.
    return ViewDataBinding.inflateInternal(inflater, com.seltavan.beatxp.R.layout.activity_dizo_mine_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDizoMineNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDizoMineNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so layout params from a container are not applied and the inflated view
    // is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, com.seltavan.beatxp.R.layout.activity_dizo_mine_notification, null, false, component);
  }

  public static ActivityDizoMineNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDizoMineNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns an ActivityDizoMineNotificationBindingImpl for
    // this layout. A view whose tag does not match causes the mapper to throw
    // IllegalArgumentException.
    return (ActivityDizoMineNotificationBinding)bind(component, view, com.seltavan.beatxp.R.layout.activity_dizo_mine_notification);
  }
}

/*
 * Concrete binding for the notification settings screen. It resolves the layout's views into
 * fields, attaches four click listeners and passes each click to the event handler. mapBindings
 * collects the views once into an 18-slot array: views with ids listed in sViewsWithIds fill slots
 * 5 to 17, and the root, the back icon and the three reminder rows fill slots 0 to 4. The setters
 * set a bit in mDirtyFlags and request a rebind, but executeBindings acts only on the
 * invalidate-all bit. _internalCallbackOnClick reads the handler and the launch target at click
 * time, not at bind time.
 */
package com.seltavan.beatxp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltavan.beatxp.BR;
import com.seltavan.beatxp.R;

public class ActivityDizoMineNotificationBindingImpl extends ActivityDizoMineNotificationBinding implements com.seltavan.beatxp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each listed view id its slot in the bindings array. Views with no entry here take
        // slots 0 to 4, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.icon_call_remind, 6);
        sViewsWithIds.put(R.id.call_settings_right, 7);
        sViewsWithIds.put(R.id.call_remind, 8);
        sViewsWithIds.put(R.id.call_remind_status, 9);
        sViewsWithIds.put(R.id.icon_sms_remind, 10);
        sViewsWithIds.put(R.id.sms_settings_right, 11);
        sViewsWithIds.put(R.id.sms_remind, 12);
        sViewsWithIds.put(R.id.sms_remind_status, 13);
        sViewsWithIds.put(R.id.icon_app_remind, 14);
        sViewsWithIds.put(R.id.app_settings_right, 15);
        sViewsWithIds.put(R.id.app_remind, 16);
        sViewsWithIds.put(R.id.app_remind_status, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: 1 for back, 2
     * for the call row, 3 for the SMS row and 4 for the app row.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityDizoMineNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total slot count: 5 slots without ids (0..4) plus 13 id slots (5..17).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDizoMineNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the superclass parameter
        // order; for example, appRemind comes from slot 16 (R.id.app_remind) and back from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            );
        // The tags are cleared once mapping is done, and setRootTag(root) then ties this binding
        // to the root view.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAppRemind.setTag(null);
        this.rlCallRemind.setTag(null);
        this.rlSmsRemind.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new com.seltavan.beatxp.generated.callback.OnClickListener(this, 4);
        this.mCallback2 = new com.seltavan.beatxp.generated.callback.OnClickListener(this, 2);
        this.mCallback3 = new com.seltavan.beatxp.generated.callback.OnClickListener(this, 3);
        this.mCallback1 = new com.seltavan.beatxp.generated.callback.OnClickListener(this, 1);
        // The listeners are already built at this point, so the first executeBindings, which runs
        // with only the invalidate-all bit set, can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the initial all-ones value and any
                // setter bits with the single invalidate-all bit 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a setter's bit, even though executeBindings
            // does nothing with it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids not handled here, such as BR._all, so the caller can see that the
        // variable was ignored. A value of the wrong type throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.qd.beatxp.activity.BeatClickEventHandler) variable);
        }
        else if (BR.launchCallRemind == variableId) {
            setLaunchCallRemind((com.qd.beatxp.activity.BeatLaunchClass) variable);
        }
        else if (BR.launchSmsRemind == variableId) {
            setLaunchSmsRemind((com.qd.beatxp.activity.BeatLaunchClass) variable);
        }
        else if (BR.launchAppRemind == variableId) {
            setLaunchAppRemind((com.qd.beatxp.activity.BeatLaunchClass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.qd.beatxp.activity.BeatClickEventHandler EventHandler) {
        // A new handler takes effect on the next click without any rebind, because clicks read
        // mEventHandler directly; bit 0x1 alone makes executeBindings touch no view.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setLaunchCallRemind(@Nullable com.qd.beatxp.activity.BeatLaunchClass LaunchCallRemind) {
        // Like the handler, the target is read directly on the next click of the call row.
        this.mLaunchCallRemind = LaunchCallRemind;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.launchCallRemind);
        super.requestRebind();
    }
    @Override
    public void setLaunchSmsRemind(@Nullable com.qd.beatxp.activity.BeatLaunchClass LaunchSmsRemind) {
        // Used on the next click of the SMS row.
        this.mLaunchSmsRemind = LaunchSmsRemind;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.launchSmsRemind);
        super.requestRebind();
    }
    @Override
    public void setLaunchAppRemind(@Nullable com.qd.beatxp.activity.BeatLaunchClass LaunchAppRemind) {
        // Used on the next click of the app row.
        this.mLaunchAppRemind = LaunchAppRemind;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.launchAppRemind);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so there is
        // nothing to handle and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running at the same time
        // either lands in this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals are read here, but only the listener wiring below depends on the flags.
        com.qd.beatxp.activity.BeatClickEventHandler eventHandler = mEventHandler;
        com.qd.beatxp.activity.BeatLaunchClass launchCallRemind = mLaunchCallRemind;
        com.qd.beatxp.activity.BeatLaunchClass launchSmsRemind = mLaunchSmsRemind;
        com.qd.beatxp.activity.BeatLaunchClass launchAppRemind = mLaunchAppRemind;
        // Example: after construction dirtyFlags is 0x10, so all four listeners are attached. A
        // later setEventHandler alone gives 0x1, this block is skipped, and the listeners already
        // attached stay in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback1);
            this.rlAppRemind.setOnClickListener(mCallback4);
            this.rlCallRemind.setOnClickListener(mCallback2);
            this.rlSmsRemind.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the callback was built in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.qd.beatxp.activity.BeatClickEventHandler eventHandler = mEventHandler;



                // With a null handler, the back click does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // launchCallRemind
                com.qd.beatxp.activity.BeatLaunchClass launchCallRemind = mLaunchCallRemind;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.qd.beatxp.activity.BeatClickEventHandler eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    // The launch target may be null; it goes to getLaunchClass without a check,
                    // and the result is passed to launchActivityNeedBle.
                    eventHandler.launchActivityNeedBle(eventHandler.getLaunchClass(launchCallRemind));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // launchSmsRemind
                com.qd.beatxp.activity.BeatLaunchClass launchSmsRemind = mLaunchSmsRemind;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.qd.beatxp.activity.BeatClickEventHandler eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    // Same path as the call row, but using the SMS launch target.
                    eventHandler.launchActivityNeedBle(eventHandler.getLaunchClass(launchSmsRemind));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.qd.beatxp.activity.BeatClickEventHandler eventHandler = mEventHandler;
                // launchAppRemind
                com.qd.beatxp.activity.BeatLaunchClass launchAppRemind = mLaunchAppRemind;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    // Same path, but using the app launch target.
                    eventHandler.launchActivityNeedBle(eventHandler.getLaunchClass(launchAppRemind));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): launchCallRemind
        flag 2 (0x4L): launchSmsRemind
        flag 3 (0x8L): launchAppRemind
        flag 4 (0x10L): null
    flag mapping end*/
}

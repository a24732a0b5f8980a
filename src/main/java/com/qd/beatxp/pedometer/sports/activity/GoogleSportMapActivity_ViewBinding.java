/*
 * Connects GoogleSportMapActivity to its layout in two phases. The constructor finds each required
 * view under source, checks its class and stores it in the activity's field; for clickable views
 * it also installs a listener and keeps the view. Later, unbind clears the activity's fields and
 * removes those listeners. Both phases share target and the kept views, and unbind may run only
 * once, after a constructor that completed.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.beatxp.pedometer.sports.widget.ItemSelectorView;
import com.qd.beatxp.pedometer.sports.widget.LongPressToFinishButton;
import com.seltavan.beatxp.R;

/**
 * Binds the views of GoogleSportMapActivity to its fields and routes clicks from seven views to the
 * activity. The map itself is a SupportMapFragment with id R.id.map that the activity looks up, so
 * it has no field here.
 */
public class GoogleSportMapActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays set until unbind, and null afterwards marks the binding as
     * cleared.
     */
    private GoogleSportMapActivity target;

    /**
     * Each field below keeps a view that got a click listener, so unbind() can detach that
     * listener.
     */
    private View view7f09052e;
    private View view7f090526;
    private View view7f0907c1;
    private View viewRlMap;
    private View view7f0907c3;
    private View view7f09043d;
    private View view7f090447;

    /**
     * Searches the window's decor view, so the activity must already have its content view set, or
     * the first required lookup throws.
     */
    public GoogleSportMapActivity_ViewBinding(GoogleSportMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so any id missing from source, or a view of the wrong type, throws
     * during construction.
     */
    public GoogleSportMapActivity_ViewBinding(final GoogleSportMapActivity target, View source) {
        // The listeners below capture the target parameter, not this field, so they keep calling
        // the activity until unbind detaches them.
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent. castView then
        // checks the class, and the same view object serves as both the field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onViewClicked2'");
        target.llLeft = Utils.castView(view, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
        view7f09052e = view;
        // ButterKnife's debouncing listener ignores a click that comes before its previous click's
        // re-enable post has run. That flag is shared by all such listeners, so two fast taps on
        // any of these views reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view p0 is what lets one activity method serve all six views
                // bound to onViewClicked2.
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onViewClicked2'");
        target.llCenter = Utils.castView(view, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
        view7f090526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        // The id is rlRight but the field is llRight.
        view = Utils.findRequiredView(source, R.id.rlRight, "field 'llRight' and method 'onViewClicked2'");
        // The check is against RelativeLayout, so this view must be a RelativeLayout although
        // llLeft and llCenter are LinearLayouts.
        target.llRight = Utils.castView(view, R.id.rlRight, "field 'llRight'", RelativeLayout.class);
        view7f0907c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        // From here, views without listeners are bound with findRequiredViewAsType, which does
        // lookup and cast in one call. None of them is kept in this class, because unbind has no
        // listener to remove from them.
        target.rlCount = Utils.findRequiredViewAsType(source, R.id.rlCount, "field 'rlCount'", RelativeLayout.class);
        target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.itemMainView = Utils.findRequiredViewAsType(source, R.id.itemMainView, "field 'itemMainView'", ItemSelectorView.class);
        target.itemOne = Utils.findRequiredViewAsType(source, R.id.itemOne, "field 'itemOne'", ItemSelectorView.class);
        target.itemTwo = Utils.findRequiredViewAsType(source, R.id.itemTwo, "field 'itemTwo'", ItemSelectorView.class);
        target.itemThr = Utils.findRequiredViewAsType(source, R.id.itemThr, "field 'itemThr'", ItemSelectorView.class);
        target.rlNoMap = Utils.findRequiredViewAsType(source, R.id.rlNoMap, "field 'rlNoMap'", RelativeLayout.class);
        // A second set of four ItemSelectorView fields, each under its own id, separate from
        // itemMainView through itemThr.
        target.itemMainView2 = Utils.findRequiredViewAsType(source, R.id.itemMainView2, "field 'itemMainView2'", ItemSelectorView.class);
        target.itemOne2 = Utils.findRequiredViewAsType(source, R.id.itemOne2, "field 'itemOne2'", ItemSelectorView.class);
        target.itemTwo2 = Utils.findRequiredViewAsType(source, R.id.itemTwo2, "field 'itemTwo2'", ItemSelectorView.class);
        target.itemThr2 = Utils.findRequiredViewAsType(source, R.id.itemThr2, "field 'itemThr2'", ItemSelectorView.class);
        // rlMap is the only view here that calls the no-argument onViewClicked. All other clickable
        // views call onViewClicked2 with the clicked view.
        view = Utils.findRequiredView(source, R.id.rlMap, "field 'rlMap' and method 'onViewClicked'");
        target.rlMap = Utils.castView(view, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
        viewRlMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShowMap, "field 'rlShowMap' and method 'onViewClicked2'");
        target.rlShowMap = Utils.castView(view, R.id.rlShowMap, "field 'rlShowMap'", RelativeLayout.class);
        view7f0907c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        target.llHaveGoal = Utils.findRequiredViewAsType(source, R.id.llHaveGoal, "field 'llHaveGoal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCloseMap, "field 'ivCloseMap' and method 'onViewClicked2'");
        target.ivCloseMap = Utils.castView(view, R.id.ivCloseMap, "field 'ivCloseMap'", ImageView.class);
        view7f09043d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        target.txtGoals = Utils.findRequiredViewAsType(source, R.id.txtGoals, "field 'txtGoals'", TextView.class);
        target.txtFinishProgress = Utils.findRequiredViewAsType(source, R.id.txtFinishProgress, "field 'txtFinishProgress'", TextView.class);
        target.txtSignal = Utils.findRequiredViewAsType(source, R.id.txtSignal, "field 'txtSignal'", TextView.class);
        // customUnLock and longPress are both LongPressToFinishButton, bound from different ids.
        target.customUnLock = Utils.findRequiredViewAsType(source, R.id.customUnLock, "field 'customUnLock'", LongPressToFinishButton.class);
        target.rlUnlock = Utils.findRequiredViewAsType(source, R.id.rlUnlock, "field 'rlUnlock'", RelativeLayout.class);
        target.llOper = Utils.findRequiredViewAsType(source, R.id.llOper, "field 'llOper'", LinearLayout.class);
        target.rlLock = Utils.findRequiredViewAsType(source, R.id.rlLock, "field 'rlLock'", RelativeLayout.class);
        target.longPress = Utils.findRequiredViewAsType(source, R.id.longPress, "field 'longPress'", LongPressToFinishButton.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
        // ivShowLocation has a listener but no field.
        view = Utils.findRequiredView(source, R.id.ivShowLocation, "method 'onViewClicked2'");
        // Kept here because this is the only reference to the view that unbind can use to detach
        // its listener.
        view7f090447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is cleared before any field is
     * touched.
     */
    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the field resets below still reach
        // the activity.
        GoogleSportMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set, so the activity holds no view references
        // after unbind. ivShowLocation needs nothing here since it has no field.
        target.llLeft = null;
        target.llCenter = null;
        target.llRight = null;
        target.rlCount = null;
        target.txtCountDown = null;
        target.tvTitle = null;
        target.itemMainView = null;
        target.itemOne = null;
        target.itemTwo = null;
        target.itemThr = null;
        target.rlNoMap = null;
        target.itemMainView2 = null;
        target.itemOne2 = null;
        target.itemTwo2 = null;
        target.itemThr2 = null;
        target.rlMap = null;
        target.rlShowMap = null;
        target.llHaveGoal = null;
        target.ivCloseMap = null;
        target.txtGoals = null;
        target.txtFinishProgress = null;
        target.txtSignal = null;
        target.customUnLock = null;
        target.rlUnlock = null;
        target.llOper = null;
        target.rlLock = null;
        target.longPress = null;
        target.ivMap = null;

        // Each kept view loses its listener, which held the activity, and then the reference here
        // is dropped. The seven views match the seven setOnClickListener calls in the constructor.
        view7f09052e.setOnClickListener(null);
        view7f09052e = null;
        view7f090526.setOnClickListener(null);
        view7f090526 = null;
        view7f0907c1.setOnClickListener(null);
        view7f0907c1 = null;
        viewRlMap.setOnClickListener(null);
        viewRlMap = null;
        view7f0907c3.setOnClickListener(null);
        view7f0907c3 = null;
        view7f09043d.setOnClickListener(null);
        view7f09043d = null;
        view7f090447.setOnClickListener(null);
        view7f090447 = null;
    }
}

/*
 * Builds a bottom-style dialog with a cyclic number wheel for picking a count shown with an hour
 * unit, and turns the picked wheel position back into a CountSetInfo. Callers set the confirm and
 * cancel listeners on the Builder, call create(), then call initWheelWiew with a title and the
 * current settings, and read getCurrentInfo when a button fires. The Builder holds the views, the
 * wheel range and the last reported wheel position, so create() must run before any method that
 * touches the title, wheel or dialog.
 */
package com.qd.beatxp.pedometer.oxygen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.temperature.NumericWheelAdapter4;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class OxygenCircleSetDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CountSetDialog";
    public OxygenCircleSetDialog(Context context) {
        super(context);
    }

    public OxygenCircleSetDialog(Context context, int theme) {
        super(context, theme);
    }




    @Override
    public void onClick(View v) {
    }

    /**
     * Owns the created dialog and all wheel state; each create() call replaces the dialog and
     * every view field.
     */
    public static class Builder  {
        OxygenCircleSetDialog dialog;
        private Context mContext;
        private TextView tv_title;
        private WheelView wheel;
        private Button comfire;
        private Button cancel;


        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Must be called before create(), which wires a button only if its listener is non-null at
         * that moment; setting it later leaves an already created dialog unchanged.
         */
        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }


        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;


        public OxygenCircleSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new OxygenCircleSetDialog(mContext, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.count_set_dialog, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title=layout.findViewById(R.id.title);

            wheel=layout.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);

            comfire=layout.findViewById(R.id.comfire);
            cancel=layout.findViewById(R.id.cancel);

            if(this.confirmClickListener != null) {
                comfire.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        // -1 equals DialogInterface.BUTTON_POSITIVE, so a shared listener can tell
                        // the confirm button apart by its which argument.
                        Builder.this.confirmClickListener.onClick(Builder.this.dialog, -1);
                    }
                });
            }

            if(this.cancelClickListener != null) {
                cancel.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        // -2 equals DialogInterface.BUTTON_NEGATIVE.
                        Builder.this.cancelClickListener.onClick(Builder.this.dialog, -2);
                    }
                });
            }


            initUI();
            // Touching outside the dialog or pressing back dismisses it without calling either
            // listener, since they are attached only to the buttons.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Throws NullPointerException if create() has not run, because dialog is assigned only
         * there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }


        /**
         * Needs create() first, since tv_title is looked up there.
         */
        public void setTitle(String  title) {
            tv_title.setText(title);
        }


       public void initUI() {

        }





        /**
         * The defaults of 0 to 23 at scale 1 hold until initWheelWiew replaces them; after that,
         * MAX_COUNT holds the last wheel position rather than the real maximum.
         */
        private int MAX_COUNT = 23;
        private int MIN_COUNT= 0;
        private int scale = 1;
        private String format = null;
        /**
         * Holds a wheel position, not the real count; initWheelWiew derives it from the count and
         * changedListener overwrites it on every wheel change.
         */
        private int newValue;

        private OnWheelScrollListener scrolledListener  = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        };

        private OnWheelChangedListener changedListener  = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Stores the value the wheel reports, which setCurrentItem and getCurrentInfo
                // treat as a wheel position.
                Builder.this.newValue=newValue;
            }
        };

        private void initWheel() {
            String unit= StringUtil.getInstance().getStringResources(R.string.xhour);
            // Each label shows the adapter's number followed by the localized hour unit string.
            String unitFormat = "%s " + unit;
            NumericWheelAdapter4 adapter1 = new NumericWheelAdapter4(MIN_COUNT, MAX_COUNT, scale, format, unitFormat);
            wheel.setAdapter(adapter1);
            wheel.setCurrentItem(newValue);
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);

            wheel.setValueTextColor(mContext.getResources().getColor(R.color.setting_bg_color));

            // Cyclic, so scrolling past the last position wraps to the first.
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        /**
         * Needs create() first, because the wheel and title views are assigned there.
         */
        public void initWheelWiew(String title,CountSetInfo info){
            setTitle(title);
            this.MAX_COUNT=info.getMax();
            this.MIN_COUNT=info.getMin();
            this.scale=info.getScale();
            this.format=info.getFormat();

            // Turns the real maximum into the last wheel position; for example, min 0, max 60 and
            // scale 5 give 0 + 60 / 5 = 12. A scale of 0 throws ArithmeticException here.
            this.MAX_COUNT=MIN_COUNT+(MAX_COUNT-MIN_COUNT)/scale;
            // For example, count 30 with min 0 and scale 5 gives position 6; integer division also
            // maps count 32 to 6.
            this.newValue=(info.getCount()-MIN_COUNT)/scale;
            initWheel();
        }

        public CountSetInfo getCurrentInfo(){
            CountSetInfo info=new CountSetInfo();
            // These locals shadow the fields of the same name, so the fields are read through
            // Builder.this.
            int  newValue=Builder.this.newValue;
            int  scale=Builder.this.scale;
            int  min=Builder.this.MIN_COUNT;
            // Positions 0 to 7 map to fixed values whatever min and scale are; for example,
            // position 3 yields 120.
            switch (newValue) {
                case 0:
                    newValue = 10;
                    break;
                case 1:
                    newValue = 30;
                    break;
                case 2:
                    newValue = 60;
                    break;
                case 3:
                    newValue = 120;
                    break;
                case 4:
                    newValue = 180;
                    break;
                case 5:
                    newValue = 240;
                    break;
                case 6:
                    newValue = 360;
                    break;
                case 7:
                    newValue = 480;
                    break;
                default:
                    // Positions from 8 up use the linear rule; for example, min 0, scale 5 and
                    // position 9 give 45.
                    newValue = min+newValue*scale;
                    break;
            }

            info.setCount(newValue);
            info.setMin(MIN_COUNT);
            // Rebuilds the real maximum from the stored last position; with min 0, position 12 and
            // scale 5 this gives 60, so an original maximum of 62 comes back as 60.
            info.setMax(MIN_COUNT+(MAX_COUNT-MIN_COUNT)*this.scale);
            info.setScale(this.scale);
            info.setFormat(this.format);
            return  info;
        }


    }
}

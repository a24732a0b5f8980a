/*
 * Builds a dialog with a cyclic number wheel for choosing the daily step goal and stores the
 * choice through SPUtil. The Builder holds the dialog, its views and the current selection. create
 * inflates the layout and wires the confirm and cancel buttons to the caller's listeners.
 * initWheelWiew must then run to set the title and load the wheel; changedListener records each
 * wheel change, and saveData turns the recorded position into a step count and saves it. A wheel
 * position maps to a goal as position * scale + 2000.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * Goal setting dialog pop-up dialog
 */
public class GoalSelectDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "BodySelectDialog";
    public  GoalSelectDialog(Context context) {
        super(context);
    }
    public  GoalSelectDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public void onClick(View v) {

    }
    public static class Builder {
        private Context context;
        /**
         * Both stay null unless set before create, and a button whose listener is null gets no
         * click handler at all.
         */
        private DialogInterface.OnClickListener confirmClickListener,cancelClickListener ;
        private WheelView wheel;
        private Button comfire,cancel;
        // Upper bound of the goal wheel
        private final int MAX_TASK = 2028;
        // Lower bound of the goal wheel
        private final int MIN_TASK = 2000;
        // Step size of the goal wheel
        private int scale=1000;
        private TextView tv_title;
        /**
         * Selected wheel position, not a step count; initWheelWiew seeds it and changedListener
         * overwrites it.
         */
        private int newValue;
        /**
         * Set only in create, so isShowing and the button callbacks need create to have run first.
         */
        GoalSelectDialog dialog;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set up the positive button, and register the decision button click event
         */

        public Builder setConfirmButton( final DialogInterface.OnClickListener listener ) {
            confirmClickListener = listener ;
            return this;
        }

        /**
         * Set up the negative button, and register the cancel button, click event
         */

        public Builder setCancelButton( final DialogInterface.OnClickListener listener ) {
            cancelClickListener = listener ;
            return this;
        }


        /**
         * Create a pop-up dialog with custom styles and layout
         */

        public GoalSelectDialog create(DisplayMetrics dm) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;

            // Instantiate the pop-up dialog of the custom style
            dialog = new GoalSelectDialog(context, R.style.BottomAnimDialogStyle ) ;

            View layout = inflater.inflate(R.layout.goal_select_dialog, null ) ;
            dialog.addContentView( layout , new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT ,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            ) ;
            tv_title = (TextView)layout.findViewById(R.id.title);
            wheel=(WheelView)layout.findViewById(R.id.passw_1);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel.setCurrentPixel(dm);
            comfire = (Button)layout.findViewById(R.id.comfire);
            cancel = (Button)layout.findViewById(R.id.cancel);
            if( confirmClickListener != null ){
                comfire.setOnClickListener(new View.OnClickListener( ) {
                    @Override
                    public void onClick(View v) {
                        // Passes the dialog itself and BUTTON_POSITIVE without dismissing, so the
                        // listener decides whether to close and whether to call saveData.
                        confirmClickListener.onClick( dialog , DialogInterface.BUTTON_POSITIVE );
                    }
                });
            }
            if( cancelClickListener != null ){
                cancel.setOnClickListener(new View.OnClickListener( ) {
                    @Override
                    public void onClick(View v) {
                        cancelClickListener.onClick( dialog , DialogInterface.BUTTON_NEGATIVE );
                    }
                });
            }

            initUI();

            // With both set false, neither an outside touch nor the back key closes the dialog, so
            // closing is left to the button listeners.
            dialog.setCanceledOnTouchOutside( false ) ;
            dialog.setCancelable( false ) ;
            dialog.setContentView(layout) ;
            return dialog;
        }

        /**
         * Judging whether the dialogue box is being displayed
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }
        /**
         * Needs create to have run first, because tv_title is found there.
         */
        public void setTitle( String title ){
            tv_title.setText(title);
        }

        /**
         * Initializing wheelview
         * @param minValue   Minimum value
         * @param maxValue  Maximum value
         */
        private void initWheel(int minValue, int maxValue) {
            wheel.setAdapter(new NumericWheelAdapter(minValue, maxValue, scale));
            // Restores the current item only for the goal range that initWheelWiew passes; (stored
            // goal - 2000) / scale turns 7000 into position 5.
            if (maxValue==2028){
                wheel.setCurrentItem((SPUtil.getInstance().getTodayStepsTargetInt()-2000)/scale);
            }
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());


        }

        /**
         * Must follow create because it uses the wheel and title view found there. Seeding
         * newValue here means saveData without any wheel change stores the goal rounded down to a
         * step of scale, so 7500 is saved as 7000.
         */
        public void initWheelWiew(String title){
            setTitle(title);
            newValue=SPUtil.getInstance().getTodayStepsTargetInt()-2000;
            newValue=newValue/scale;
            initWheel(MIN_TASK,MAX_TASK);
        }

        /**
         * Saves the selected step goal
         */
        public String saveData() {
            // Converts the position back to steps, so position 5 gives 5 * 1000 + 2000 = 7000; the
            // same string is saved and returned.
            String heightS=String.valueOf((newValue*scale+2000));
            SPUtil.getInstance().setTodayStepsTarget(heightS);
            return heightS;
        }


        /**
         * Scroll listener; nothing happens on scroll start or end
         */
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
            }
        };

        /**
         * Listener for item selection
         */
        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                // Keeps only the latest value the wheel reports, for saveData to read later.
                newValue = mNewValue;

            }
        };



        /**
         * Hook for extra setup of the dialog controls; currently does nothing
         */
        public void initUI() {
        }



    }
}

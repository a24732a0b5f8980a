/*
 * Binds one collapsible parent row of the body report: label, icon, a formatted value, and an
 * arrow whose rotation shows whether the children are open. The right-hand text is chosen by
 * matching the label against string resources. It is set first by the metric setting, then
 * overwritten for weight and muscle by the separate kg/pound preference. Tapping the row tells the
 * BodyItemClickListener to show or hide the children, flips the bean's expand flag and animates
 * the arrow.
 */
package com.yc.pedometer.bodyfat.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

public class BodyParentViewHolder extends BodyBaseViewHolder{
    private Context mContext;
    private View view;
    private TextView parentLeftView;
    private TextView parentRightView;
    private ImageView ParentLeftIcon;
    private ImageView expand;
    private RelativeLayout containerLayout;
    private View parentDashedView;

    public BodyParentViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    /**
     * Views are looked up on every bind. The click listener captures this bean and listener, so
     * each rebind replaces the previous handler.
     */
    public void bindView(final BodyDataBean bodyDataBean, final int position, final BodyItemClickListener listener){
        containerLayout = (RelativeLayout)view.findViewById(R.id.container);
        parentLeftView = (TextView)view.findViewById(R.id.parent_left_text);
        parentRightView = (TextView)view.findViewById(R.id.parent_right_text);
        expand = (ImageView)view.findViewById(R.id.expend);
        ParentLeftIcon = (ImageView)view.findViewById(R.id.icon_item);
        parentDashedView = (View)view.findViewById(R.id.parent_dashed_view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expand.getLayoutParams();
        expand.setLayoutParams(layoutParams);

        String leftStr = bodyDataBean.getParentLeftTxt();
        parentLeftView.setText(leftStr);
        // The numeric value for the right-hand side; its text depends on which label leftStr
        // matches below.
        float value = bodyDataBean.getParentRightTxt();

        // In both unit systems, BMR shows no decimals plus the BMR unit, and BMI shows one decimal
        // with no unit. Only bone salt differs, shown in kg or converted to pounds. Every other
        // label falls through to a one-decimal percentage.
        if (PedometerUtils.getInstance(mContext).isMetrice()) {
            if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BMR))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(0, value) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_BMR));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1,value) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BMI))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, value));
            }
            else {
                parentRightView.setText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, value)));
            }
        } else {
            if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BMR))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(0, value) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_BMR));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(value)) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_BMI))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, value));
            }
            else {
                parentRightView.setText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, value)));
            }
        }

        //weight & muscle
        if(SPUtil.getInstance().getKgOrPound()){
            //kg
            if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_Weight))){
                // This runs after the block above, so for weight and muscle it overwrites the
                // percentage text. The unit follows the kg/pound preference rather than isMetrice.
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, value) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_Muscle))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, value) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg));
            }
        }
        else {
            //lb
            if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_Weight))){
                // Pounds come from UnitUtils.kgToPoundFloat applied to value, so value is expected
                // in kg whatever unit is displayed.
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(value)) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb));
            }else if(leftStr.equals(StringUtil.getInstance().getStringResources(R.string.Body_Muscle))){
                parentRightView.setText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(value)) + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb));
            }
        }

        ParentLeftIcon.setImageResource(bodyDataBean.getParentLeftIcon());

        // Sets the arrow to match the stored state without animation, so a rebound row points the
        // right way; 180 degrees means expanded.
        if(bodyDataBean.isExpand()){
            expand.setRotation(180f);
        }else {
            expand.setRotation(0f);
        }

        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, a tap does nothing: the flag is not changed and the arrow does
                // not move.
                if(listener!=null){
                    if(bodyDataBean.isExpand()){
                        // The listener is called before the flag is flipped, so it still sees the
                        // bean in its old state.
                        listener.onHideChildren(bodyDataBean);
                        bodyDataBean.setExpand(false);
                        // Collapsing animates from the expanded angle set in bind (180) back to 0;
                        // expanding does the reverse.
                        rotationExpandIcon(180f,0f);
                    }else {
                        listener.onExpandChildren(bodyDataBean);
                        bodyDataBean.setExpand(true);
                        rotationExpandIcon(0f,180f);
                    }
                }
            }
        });
    }

    /**
     * Animates the arrow between two angles over 300 ms, slowing toward the end. Each frame writes
     * the animated value straight into the view's rotation.
     */
    private void rotationExpandIcon(float from,float to){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from,to);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                expand.setRotation((Float)valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

}

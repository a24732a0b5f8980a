/*
 * Binds a collapsible parent row of the ECG result list: the left text and icon come from the
 * bean, the right side shows the rounded value in a color picked by the bean's status, and an
 * arrow's rotation shows whether the row is expanded (180 degrees) or collapsed (0). On each bind
 * it reports the bean's current expand state to the EcgItemClickListener with isCreate true, so
 * the adapter can bring its list in line without notifications. On a tap it tells the listener
 * with isCreate false, flips the bean's expand flag and animates the arrow. Child views are looked
 * up from the stored item view on every bind.
 */
package com.qd.beatxp.pedometer.ecg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.bodyfat.adapter.BodyBaseViewHolder;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class EcgParentViewHolder extends BodyBaseViewHolder {
    private TextView parentLeftView;
    private TextView parentRightView;
    private ImageView expand;
    private ImageView ParentLeftIcon;
    private RelativeLayout containerLayout;
    /**
     * view is the item view from the constructor; every findViewById in bindView searches inside
     * it.
     */
    private View parentDashedView, view; //补充划线
    private Context mContext;

    public EcgParentViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        // The context is kept for reading the color array during binding.
        this.view = itemView;
    }

    public void bindView(final BodyDataBean dataBean, final int pos, final EcgItemClickListener listener) {
        containerLayout = view.findViewById(R.id.container);
        parentLeftView = view.findViewById(R.id.parent_left_text);
        parentRightView = view.findViewById(R.id.parent_right_text);
        expand = view.findViewById(R.id.expend);
        ParentLeftIcon = view.findViewById(R.id.icon_item);
        parentDashedView = view.findViewById(R.id.parent_dashed_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expand.getLayoutParams();
        expand.setLayoutParams(params);

        String pLText = dataBean.getParentLeftTxt();
        parentLeftView.setText(pLText);
        float pRText = dataBean.getParentRightTxt();
        // getDressStatus is used as a 1-based index into the color array: status 1 picks the first
        // color, so it must lie between 1 and the array length or an
        // ArrayIndexOutOfBoundsException is thrown.
        int[] colors = mContext.getResources().getIntArray(R.array.Ecg_degress_color_array);
        parentRightView.setTextColor(colors[dataBean.getDressStatus() - 1]);
        // The label is matched by its localized display text, so only the heart risk level row
        // gets the unit suffix; every other row shows the bare rounded number.
        if (pLText.equals(StringUtil.getInstance().getStringResources(R.string.ECG_Heart_Risk_Level))) {
            parentRightView.setText(TempratureUtils.getInstance().roundingToInt(pRText) +
                    StringUtil.getInstance().getStringResources(R.string.ECG_Report_type_3_unit));
        } else {
            parentRightView.setText("" + TempratureUtils.getInstance().roundingToInt(pRText));
        }

        // getParentLeftIcon is used as a drawable resource id.
        ParentLeftIcon.setImageResource(dataBean.getParentLeftIcon());

        // Binding reports the current expand state with isCreate true, so the adapter changes its
        // list without sending insert or remove notifications while a bind is in progress; it adds
        // or removes the child row only if the list does not already match the state.
        if (dataBean.isExpand()) {
            expand.setRotation(180);
            listener.onExpandChildren(dataBean, true);
        } else {
            expand.setRotation(0);
            listener.onHideChildren(dataBean, true);
        }
        // Each bind installs a new click listener that captures this row's bean and listener,
        // replacing the one from the previous bind of this recycled holder.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (dataBean.isExpand()) {
                        listener.onHideChildren(dataBean, false);
                        dataBean.setExpand(false);
                        // The arrow animates from the expanded angle back to 0 while the child row
                        // is being removed.
                        rotationExpandIcon(180, 0);
                    } else {
                        listener.onExpandChildren(dataBean, false);
                        dataBean.setExpand(true);
                        rotationExpandIcon(0, 180);
                    }
                }
            }
        });
    }

    /**
     * Runs a 300 ms decelerating animation and writes each frame's value into the arrow's
     * rotation; each call creates and starts its own animator.
     */
    private void rotationExpandIcon(float from, float to) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                expand.setRotation((float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
}

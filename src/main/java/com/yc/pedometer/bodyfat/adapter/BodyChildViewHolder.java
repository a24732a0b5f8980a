/*
 * Holds one child row of the body report. Each time bindView runs, it looks up the row label and
 * the BodyReportHorizontalBar, sets the label, then feeds the bar the values from a BodyDataBean.
 */
package com.yc.pedometer.bodyfat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.bodyfat.view.BodyReportHorizontalBar;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.seltavan.beatxp.R;

public class BodyChildViewHolder extends BodyBaseViewHolder{
    private Context mContext;
    private View view;
    private TextView childLeftText;
    private BodyReportHorizontalBar mBodyReportHorizontalBar;
    public BodyChildViewHolder(Context context,View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;

    }

    /**
     * Views are found on every bind rather than cached in the constructor, so the view fields stay
     * null until bindView has run once.
     */
    public void bindView(final BodyDataBean bodyDataBean, final int position){
        childLeftText = (TextView)view.findViewById(R.id.child_left_text);
        mBodyReportHorizontalBar = (BodyReportHorizontalBar)view.findViewById(R.id.mBodyReportHorizontalBar);

        childLeftText.setText(bodyDataBean.getChildLeftTxt());
        // The parent row's numeric value (getParentRightTxt) is passed to the bar along with the
        // child's own right-hand text.
        mBodyReportHorizontalBar.updateProgress(bodyDataBean.getCompositionType(),bodyDataBean.getSectionCount(),
                bodyDataBean.getDegreeName(),bodyDataBean.getParentRightTxt(),bodyDataBean.getDressStatus(),bodyDataBean.getInterval(),bodyDataBean.getChildRightTxt());
        mBodyReportHorizontalBar.setFirstIn();
    }
}

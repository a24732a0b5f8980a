package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.pedometer.bodyfat.adapter.BodyBaseViewHolder;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.seltavan.beatxp.R;

/**
 * Child row of the expandable ECG list: the index's explanation and its banded bar with the
 * record's value and the comment for its section.
 */
public class EcgChildViewHolder extends BodyBaseViewHolder {
    private final View view;

    public EcgChildViewHolder(Context context, View itemView) {
        super(itemView);
        // The row view is kept; its children are looked up again on every bind.
        view = itemView;
    }

    public void bindView(BodyDataBean dataBean, int position) {
        TextView childLeftText = view.findViewById(R.id.child_left_text);
        EcgReportHorizontalBar bar = view.findViewById(R.id.mEcgReportHorizontalBar);
        childLeftText.setText(dataBean.getChildLeftTxt());
        // The parent row's right text is passed as the bar's value and the child's right text
        // last; the order must follow the bar's parameters.
        bar.updateProgress(dataBean.getCompositionType(), dataBean.getSectionCount(), dataBean.getDegreeName(),
                dataBean.getParentRightTxt(), dataBean.getDressStatus(), dataBean.getInterval(), dataBean.getChildRightTxt());
        bar.setFirstIn();
    }
}

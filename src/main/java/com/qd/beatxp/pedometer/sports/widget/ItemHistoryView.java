/*
 * Composite row showing a value, a label and an optional icon, inflated from item_historyshow into
 * this RelativeLayout. The two-argument constructor inflates the layout and reads the itemSelect
 * styled attributes. It passes them to initView, which binds the child views and applies each
 * attribute only when it was supplied, and the TypedArray is recycled only after that. Setters and
 * getters then act on the bound TextViews.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class ItemHistoryView extends RelativeLayout {
    private static final String TAG = "ItemHistoryView";
    private View mRootView;
    private TextView txtValue;
    private TextView txtlabel;
    private ImageView ivIcon;

    /**
     * Inflates nothing, so the child fields stay null and the setters and getters need the
     * two-argument constructor.
     */
    public ItemHistoryView(Context context) {
        super(context);
    }


    public ItemHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = inflate(context, R.layout.item_historyshow, this);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.itemSelect);
        initView(t);
        t.recycle();

    }

    private void initView(TypedArray typedArray) {
        txtValue = mRootView.findViewById(R.id.txtValue);
        txtlabel = mRootView.findViewById(R.id.txtLabel);
        ivIcon = mRootView.findViewById(R.id.ivIcon);

        String valueText = typedArray.getString(4); //获取属性
        String labelText = typedArray.getString(3);
        int valueSize = typedArray.getDimensionPixelSize(6, -1);
        int labelSize = typedArray.getDimensionPixelSize(2, -1);
        // -1 is the unset default here, but opaque white is also -1 as a color int, so a white
        // color attribute is skipped like an absent one.
        int labelColor = typedArray.getColor(0, -1);
        int valueColor = typedArray.getColor(5, -1);
        int icon = typedArray.getResourceId(1, -1);

        if (icon != -1) {
            // The icon is made visible only when one is given; otherwise its visibility comes from
            // the layout.
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setBackgroundResource(icon);
        }
        if (valueColor != -1) {
            txtValue.setTextColor(valueColor);
        }
        if (labelColor != -1) {
            txtlabel.setTextColor(labelColor);
        }
        if (valueSize != -1) {
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,valueSize);
        }
        if (labelSize != -1) {
            txtlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        }
        if (!TextUtils.isEmpty(valueText)) {
            txtValue.setText(valueText);
        }
        if (!TextUtils.isEmpty(labelText)) {
            txtlabel.setText(labelText);
        }
    }

    public void setTextLabel(String text) {
        txtlabel.setText(text);
    }

    public void setValue(String value) {
        txtValue.setText(value);
    }

    public TextView getTxtValue() {
        return txtValue;
    }

    public String getValue() {
        return txtValue.getText().toString();
    }

}

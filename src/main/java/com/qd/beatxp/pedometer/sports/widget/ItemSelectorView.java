/*
 * Composite row with a value text and a label text, inflated from item_selector and styled from
 * the same itemSelect attributes as the history item, but with no icon. The two-argument
 * constructor inflates the layout and reads the attributes, initView binds the two TextViews and
 * applies the supplied values, and then the TypedArray is recycled.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class ItemSelectorView extends RelativeLayout {
    private static final String TAG = "ItemSelectorView";
    private View mRootView;
    private TextView txtValue;
    private TextView txtlabel;

    public ItemSelectorView(Context context) {
        super(context);
    }


    public ItemSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = inflate(context, R.layout.item_selector, this);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.itemSelect);
        initView(t);
        t.recycle();

    }

    private void initView(TypedArray typedArray) {
        txtValue = mRootView.findViewById(R.id.txtValue);
        txtlabel = mRootView.findViewById(R.id.txtLabel);

        String valueText = typedArray.getString(4); //获取属性
        String labelText = typedArray.getString(3);
        // Sizes are read as whole pixels and later applied in COMPLEX_UNIT_PX, so the declared
        // dimension is not scaled a second time; -1 means none was supplied.
        int valueSize = typedArray.getDimensionPixelSize(6, -1);
        int labelSize = typedArray.getDimensionPixelSize(2, -1);
        int labelColor = typedArray.getColor(0, -1);
        int valueColor = typedArray.getColor(5, -1);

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
        // TextUtils.isEmpty treats both null and an empty string as absent, so an empty attribute
        // leaves the layout's default text in place.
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

    /**
     * The size is raw pixels, not sp, so callers holding sp must convert first; for example, 42f
     * gives 42 screen pixels at every density.
     */
    public void setTextValueSize(float px) {
        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}

/*
 * The constructor builds all three text children itself, left to right. Screens change them only
 * through the setters: the two click setters go to the outer words, and setTitle and setTitleColor
 * go to the middle one. Only the middle child has weight, so it takes whatever width the two outer
 * words leave.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the sports screens: a back word on the left, the title (android:title, or set
 * by the screen) in the middle and a settings word on the right.
 */
public class AppToolBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public AppToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        left = add("<", 0);
        title = add("", 1);
        title.setGravity(Gravity.CENTER);
        // The layout's android:title is read from the attribute set. If it is absent, getText
        // gives null and the title starts empty. recycle returns the TypedArray to the system once
        // it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        title.setText(a.getText(0));
        a.recycle();
        right = add("...", 0);
    }

    private TextView add(String text, float weight) {
        TextView v = new TextView(getContext());
        v.setText(text);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        v.setPadding(24, 24, 24, 24);
        // Weight 0 wraps the text. A non-zero weight gets width 0, so the weight alone decides its
        // share of the leftover space.
        addView(v, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return v;
    }

    public void setOnLeftIconClickEvent(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setOnRightIconClickEvent(OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }
}

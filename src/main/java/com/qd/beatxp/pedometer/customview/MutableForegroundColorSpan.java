/*
 * A text span whose colour can be changed after it is attached; updateDrawState paints the text
 * with the current mColor each time the text is drawn.
 */
package com.qd.beatxp.pedometer.customview;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class MutableForegroundColorSpan extends CharacterStyle
        implements UpdateAppearance {
	public static final String TAG = "MZ";

	private int mColor;

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;

	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(mColor);
	}
}

/*
 * Colors one '#'-marked segment of a TextView's text and shows the text with every '#' removed.
 * The first two '#' characters bound the colored part, and the span offsets are measured in the
 * text after the markers are stripped. The second overload fixes the color to red.
 */
package com.yc.pedometer.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ForegroundColorUtil {

    private static ForegroundColorUtil Instance;

    public static ForegroundColorUtil getInstance() {
        if (Instance == null) {
            Instance = new ForegroundColorUtil();
        }
        return Instance;
    }


    /**
     * 改变颜色，中间一段字符串变色
     *
     * @param view  目标控件
     * @param text  eg: “Next  #transfer money#”
     * @param color 变色颜色
     */
    public void foregroundColorSpanMidle(TextView view, String text, int color) {
        String oneCaseRange;
        String twoCaseRange;

        // Example: "Next  #transfer money#" gives a prefix of "Next  " (6 chars) and a segment of
        // "transfer money" (14 chars), so the span covers 6..20 of "Next  transfer money".
        if (text.contains("#")) {
            oneCaseRange = text.substring(0, text.indexOf("#"));
            String rest = text.substring(text.indexOf("#") + 1);
            if (rest.contains("#")) {
                twoCaseRange = rest.substring(0, rest.indexOf("#"));
            } else {
                // only one '#': the part before it is colored
                twoCaseRange = oneCaseRange;
                // Example: for "ab#cd", the segment becomes "ab" and the start becomes 0, so "ab"
                // is colored.
                oneCaseRange = "";
            }
        } else {
            oneCaseRange = "";
            twoCaseRange = "";
        }
        // Every '#' is stripped, but only the first pair sets the span; later '#' pairs leave
        // their text uncolored.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.replaceAll("#", ""));
        builder.setSpan(new ForegroundColorSpan(color),
                oneCaseRange.length(), oneCaseRange.length() + twoCaseRange.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * 默认红色，中间一段字符串变色
     *
     * @param view  目标控件
     * @param text  eg: “Next  #transfer money#”
     */
    public void foregroundColorSpanMidle(TextView view, String text) {
        foregroundColorSpanMidle(view, text, Color.RED);
    }


}

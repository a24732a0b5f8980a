package com.qd.beatxp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltavan.beatxp.R;

/**
 * Bottom tab bar of the main screen: one icon and title per tab, all of equal width. The selected
 * tab shows its selected icon and the theme colour; selecting a tab tells the listener.
 */
public class TabNavigationZhong extends LinearLayout {

    /** Told which tab was selected. */
    public interface OnItemListener {
        void onItemListenter(int position);
    }

    /**
     * These are empty until setTabLayout, so setColorLing called before it only notifies the
     * listener.
     */
    private ImageView[] icons = new ImageView[0];
    private TextView[] texts = new TextView[0];
    private int[] selectedImage;
    private int[] noselectedImage;
    private OnItemListener listener;

    public TabNavigationZhong(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabNavigationZhong(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per title; width is the bar's width, shared equally by the tabs. No tab is
     * selected until setColorLing is called.
     */
    public void setTabLayout(int[] titles, int[] selectedImage, int[] noselectedImage, int width, Context context) {
        // The arrays match by index: selectedImage and noselectedImage need at least as many
        // entries as titles.
        this.selectedImage = selectedImage;
        this.noselectedImage = noselectedImage;
        // Calling this again replaces every earlier tab.
        removeAllViews();
        icons = new ImageView[titles.length];
        texts = new TextView[titles.length];
        // The split uses integers: 1080 px over 7 tabs gives 154 px each, leaving 2 px unused. An
        // empty titles array throws here.
        int itemWidth = width / titles.length;
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(context);
            icons[i].setImageResource(noselectedImage[i]);
            // The icon is 24 dp, which is 72 px at density 3.
            int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
            item.addView(icons[i], new LayoutParams(iconSize, iconSize));
            texts[i] = new TextView(context);
            texts[i].setText(titles[i]);
            // The size is 11 sp, the TextView default unit.
            texts[i].setTextSize(11);
            texts[i].setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            item.addView(texts[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects and notifies even when the tab is already selected.
                    setColorLing(position);
                }
            });
            addView(item, new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /** Marks the tab at position as selected and tells the listener, if one is set. */
    public void setColorLing(int position) {
        // Every tab is repainted, so only the one at position looks selected. A position outside
        // the tabs deselects all of them and is still reported.
        for (int i = 0; i < icons.length; i++) {
            boolean selected = i == position;
            icons[i].setImageResource(selected ? selectedImage[i] : noselectedImage[i]);
            texts[i].setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.app_theme : R.color.text_gray));
        }
        if (listener != null) {
            listener.onItemListenter(position);
        }
    }
}

package com.qd.beatxp.pedometer.onlinedial;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Colour cells of the custom face screen: one cell per colour, the selected one ticked. In the
 * font colour list the last cell opens the free colour picker and is marked "+".
 */
public class FontColorGirdAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;
    private final boolean pickerLast;
    /**
     * Starts at 0, so the first cell is ticked until setSeclection is called.
     */
    private int selection;

    /** Cells for colour resources (the font colour list). */
    public FontColorGirdAdapter(Context context, int[] colorIds) {
        // Colour resources are resolved to values once, here. This list always treats its last
        // cell as the picker.
        this(context, resolve(context, colorIds), true);
    }

    /** Cells for colour values (the colour picker). */
    FontColorGirdAdapter(Context context, int[] colors, boolean pickerLast) {
        this.context = context;
        this.colors = colors;
        this.pickerLast = pickerLast;
    }

    private static int[] resolve(Context context, int[] colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = context.getResources().getColor(colorIds[i]);
        }
        return colors;
    }

    public void setSeclection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other convertView is replaced.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        cell.setGravity(Gravity.CENTER);
        // Alpha is forced opaque, so a colour given without alpha (0x00FF0000) still shows as red.
        cell.setBackgroundColor(colors[position] | 0xff000000);
        // The tick wins over "+": a selected picker cell shows the tick.
        cell.setText(position == selection ? "\u2713" : pickerLast && position == colors.length - 1 ? "+" : "");
        return cell;
    }
}

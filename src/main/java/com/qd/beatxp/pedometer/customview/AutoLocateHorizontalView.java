/*
 * Wraps the caller's adapter in WrapperAdapter so that every item is exactly width / itemCount
 * wide, and pads both sides so the first and last items can reach the centre. onSizeChanged
 * computes itemWidth and the padding. locate jumps straight to a position. onScrollStateChanged
 * snaps to a whole item once scrolling stops and then calls select. selectedPos is the shared
 * state: the wrapper reads it on every bind, and select rebinds everything and tells the listener
 * when it changes.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal bar list that shows a fixed number of items across its width and keeps one item in
 * the centre: after a scroll it settles on the nearest item, marks it selected and reports it.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /** What the adapter of this view offers besides RecyclerView.Adapter. */
    public interface IAutoLocateHorizontalView {
        View getItemView();

        /**
         * Called on every bind, after the user adapter's own onBindViewHolder. hasFocus is true
         * only for the selected position, so the adapter can restyle that one item.
         */
        void onViewSelected(boolean hasFocus, int pos, RecyclerView.ViewHolder holder, int itemWidth);
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }

    /**
     * The number of items across the width, read only in onSizeChanged. Set it before the view is
     * laid out; a value of 0 would make the width division throw.
     */
    private int itemCount = 7;
    /**
     * The position used when nothing has been selected yet. Both setAdapter and onSizeChanged fall
     * back to it.
     */
    private int initPos = 0;
    /**
     * -1 means nothing is selected. It is put back to -1 before each locate so that select reports
     * the position again, even when it equals the old one.
     */
    private int selectedPos = -1;
    private int itemWidth;
    private RecyclerView.Adapter userAdapter;
    private final WrapperAdapter wrapper = new WrapperAdapter();
    /**
     * Any change in the user's adapter, whatever its range, rebinds the whole wrapper. The
     * wrapper's positions match the user's one for one.
     */
    private final RecyclerView.AdapterDataObserver userObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapper.notifyDataSetChanged();
        }
    };
    private OnSelectedPositionChangedListener listener;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    public void setInitPos(int pos) {
        initPos = pos;
    }

    /** true: a white background behind the bars; false: the page colour shows through. */
    public void setBgColor(boolean white) {
        setBackgroundColor(white ? Color.WHITE : Color.TRANSPARENT);
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener l) {
        listener = l;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(userObserver);
        }
        userAdapter = adapter;
        if (userAdapter != null) {
            userAdapter.registerAdapterDataObserver(userObserver);
        }
        super.setAdapter(wrapper);
        // A previous selection survives an adapter swap and is located again, clamped into the new
        // count; before any selection, initPos is used. With no width yet, locate is posted so it
        // runs after layout.
        final int pos = selectedPos >= 0 ? selectedPos : initPos;
        selectedPos = -1;
        if (getWidth() > 0) {
            locate(pos);
        } else {
            post(() -> locate(pos));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 700 with 7 items gives itemWidth 100 and side padding 300. With
        // clipToPadding off, the first item can then sit in the middle, and a scroll offset of n *
        // 100 centres item n.
        itemWidth = w / itemCount;
        int side = (w - itemWidth) / 2;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        if (userAdapter != null) {
            wrapper.notifyDataSetChanged();
            // A size change relays the items at the new width and selects the same position again
            // once the queued layout has run.
            int pos = selectedPos >= 0 ? selectedPos : initPos;
            selectedPos = -1;
            post(() -> locate(pos));
        }
    }

    private void locate(int pos) {
        int count = wrapper.getItemCount();
        if (count == 0) {
            return;
        }
        // The position is clamped into the list, so initPos 9 with 5 items selects 4. An offset of
        // 0 puts that item at the left padding edge, which is the centre slot.
        pos = Math.max(0, Math.min(pos, count - 1));
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        select(pos);
    }

    private void select(int pos) {
        if (pos == selectedPos) {
            return;
        }
        selectedPos = pos;
        wrapper.notifyDataSetChanged();
        if (listener != null) {
            listener.selectedPositionChanged(pos);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Snapping happens only when scrolling comes to rest, and only after the first size has
        // set itemWidth.
        if (state != SCROLL_STATE_IDLE || itemWidth == 0) {
            return;
        }
        int offset = computeHorizontalScrollOffset();
        // Example: offset 250 with 100 px items rounds 2.5 to 3, so the list scrolls 50 px more.
        // That scroll ends in another idle state, where dx is 0 and item 3 is selected.
        int pos = Math.round(offset / (float) itemWidth);
        pos = Math.max(0, Math.min(pos, wrapper.getItemCount() - 1));
        int dx = pos * itemWidth - offset;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        } else {
            select(pos);
        }
    }

    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return userAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each item is forced to itemWidth before the user's bind, overriding the width its
            // own layout asked for.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            holder.itemView.setLayoutParams(lp);
            // The user adapter must also implement IAutoLocateHorizontalView, because every bind
            // casts it. Its onViewSelected runs straight after its own bind.
            userAdapter.onBindViewHolder(holder, position);
            ((IAutoLocateHorizontalView) userAdapter).onViewSelected(position == selectedPos, position, holder, itemWidth);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no adapter is set, so locate and the idle snap do nothing until
            // setAdapter.
            return userAdapter == null ? 0 : userAdapter.getItemCount();
        }
    }
}

package com.qd.beatxp.pedometer.remind;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around the items of a list or grid, in pixels. With one argument: a gap below every item.
 * With four: spanCount columns spaced horizontally by spacing (also at the outer edges when
 * includeEdge), and rows spaced by rowSpacing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int rowSpacing;

    public SpaceItemDecoration(int space) {
        this(1, 0, false, space);
    }

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge, int rowSpacing) {
        // A spanCount below 1 counts as 1, so the % and / below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example: spanCount 3, spacing 30. Columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30, so every gap and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, so inner gaps are 30 and the outer
            // edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // The space goes below every item, the last row included.
        outRect.bottom = rowSpacing;
    }
}

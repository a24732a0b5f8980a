package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A WebView that lets its pull-to-refresh parent refresh only while the page is scrolled to the
 * top, so scrolling back up inside the page does not reload it.
 */
public class WebViewScroll extends WebView {
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public WebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        // The state is set at once, so refresh is right before the first scroll.
        mSwipeRefreshLayout.setEnabled(getScrollY() == 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This is null until setSwipeRefreshLayout is called.
        if (mSwipeRefreshLayout != null) {
            // t is the new vertical scroll; refresh is allowed only at exactly 0.
            mSwipeRefreshLayout.setEnabled(t == 0);
        }
    }
}

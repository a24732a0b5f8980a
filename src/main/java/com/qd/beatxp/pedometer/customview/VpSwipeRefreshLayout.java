/*
 * Lets a horizontally dragged child, such as a pager, keep a gesture inside a pull-to-refresh
 * layout. onInterceptTouchEvent records the down point. Once a move travels further sideways than
 * the touch slop and further than it travels vertically, it flags the gesture and stops
 * intercepting until the next down, up or cancel. All other events go to SwipeRefreshLayout's own
 * logic.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop; //  判定为拖动的最小移动像素数
    private float startY;
    private float startX;
    //  记录viewPager是否拖拽的标记
    private boolean mIsVpDragger;
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                //  初始化标记
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While the flag is set, every later move of the gesture is passed straight to the
                // child without re-measuring.
                if (mIsVpDragger) {
                    return false;
                }
            final float endY = ev.getY();
                final float endX = ev.getX();
                final float distanceX = Math.abs(endX - startX);
                final float distanceY = Math.abs(endY - startY);
                //  记录viewPager拖拽的标记
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //  初始化标记
                mIsVpDragger = false;
                break;
            default:
                break;
        }
        //  其余情况交给父类判断是否拦截
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Any change of enabled state, including re-enabling, stops a refresh indicator that is
        // showing.
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }
}

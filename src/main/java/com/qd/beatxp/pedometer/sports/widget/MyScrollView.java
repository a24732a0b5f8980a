/*
 * A vertical picker list built on ScrollView. setAdatper fills the child LinearLayout with three
 * invisible, disabled padding items, one view per adapter item (its index kept in mViewPos), and
 * three more padding items, so the end items can reach the middle. After the finger lifts,
 * scrollRunnable checks scrollY every 50 ms; once it stops changing, the internal listener calls
 * rejustPos to snap to the nearest item. refreshCenterView grades text sizes around the chosen
 * item, highlights it, scrolls it to the vertical centre and reports its adapter index to the
 * OnItemClickListener.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yc.pedometer.log.LogSports;
import com.seltavan.beatxp.R;

import java.util.HashMap;
import java.util.Map;

public class MyScrollView extends ScrollView implements View.OnClickListener {
    private static final String TAG = "MyHorizontalScrollView";
    private LinearLayout mContainer;
    private int mCountOneScreen = 7;//每一屏幕有几个item
    private int mChildHeight;
    private int mScreenWitdh;
    private Handler mHandler;
    private ScrollViewListener mScrollViewListener;
    /**
     * This is the item pitch along the vertical axis: measured height / 7 with integer division,
     * so 705 px gives 100.
     */
    private float mChildWidth;
    private BaseScrollViewAdapter mAdapter;
    /**
     * The sentinel ensures the first poll after a lift never matches scrollY, so polling runs at
     * least once more before reporting idle.
     */
    private int currentY = -9999999;
    private ScrollType scrollType = ScrollType.IDLE; // 滚动状态

    enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    /**
     * Only real item views are keys; the padding views are not in the map.
     */
    private Map<View, Integer> mViewPos = new HashMap<View, Integer>();


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 去除横向滚动条
        this.setHorizontalScrollBarEnabled(false);
        mHandler = new Handler();

        mScreenWitdh = getHeight();
        mScrollViewListener = new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollType scrollType) {
                if (scrollType == ScrollType.IDLE) {
                    LogSports.d(TAG, "停止滚动");
                    rejustPos();
                }
            }
        };
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child must be a LinearLayout, or the cast throws.
        mContainer = (LinearLayout) getChildAt(0);
    }

    public void setAdatper(BaseScrollViewAdapter adapter) {
        this.mAdapter = adapter;
        mContainer = (LinearLayout) getChildAt(0);

        // The view must already be measured; before that getMeasuredHeight is 0 and the pitch
        // would be 0.
        mChildWidth = getMeasuredHeight() / 7;

        initLastScreenChildren();
    }

    public void initLastScreenChildren() {
        mContainer = (LinearLayout) getChildAt(0);
        mContainer.removeAllViews();
        mViewPos.clear();
        // Padding copies of item 0 keep the same size but stay invisible and unclickable.
        for (int i = 0; i < 3; i++) {
            View view = mAdapter.getView(0, null, mContainer);
            view.setVisibility(View.INVISIBLE);
            view.setEnabled(false);
            mContainer.addView(view);
        }

        // Real items occupy child indices 3 to count+2, so adapter index i is child i+3.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, null, mContainer);
            mContainer.addView(view);
            mViewPos.put(view, i);
        }


        for (int i = 0; i < 3; i++) {
            View view = mAdapter.getView(0, null, mContainer);
            view.setVisibility(View.INVISIBLE);
            view.setEnabled(false);
            mContainer.addView(view);
        }
        System.out.println("mChildWidth: " + mChildWidth);
    }

    public void rejustPos() {
        LogSports.d(TAG, "scrollY:" + getScrollY() + " mClWidth: " + mChildWidth);
        // With seven pitches per height, scrolling by position pitches puts child position+3
        // (adapter item position) in the middle slot. For example, scrollY 250 and pitch 100 give
        // Math.round(2.5) = 3.
        int position = Math.round(getScrollY() / mChildWidth);
        LogSports.d(TAG, " 滚动到了 第几条 " + position);
        refreshCenterView(mContainer.getChildAt(position + 3));
        System.out.println("position: " + position);


    }

    public void moveToLastItem() {
        mContainer = (LinearLayout) getChildAt(0);
        int count = mContainer.getChildCount();
        // The last three children are padding, so child count-4 is the last real item; fewer than
        // four children means there are none.
        if (count < 4)
            return;
        mContainer
                .getChildAt(count - 4).performClick();
    }

    public void refreshCenterView(View view) {

        int defaulttextsize = DensityUtil.dp2px(getContext(), 24);

        int pos = mViewPos.get(view);
        // Every child, padding included, is first reset to the base size and grey.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView txtValue = (TextView) mContainer.getChildAt(i).findViewById(R.id.txtValue);
            txtValue.setTextColor(getContext().getResources().getColor(R.color.litterGray));
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttextsize);
        }
        ((TextView) view.findViewById(R.id.txtValue)).setTextColor(getContext().getResources().getColor(R.color.main));
        ((TextView) view.findViewById(R.id.txtValue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttextsize + DensityUtil.dp2px(getContext(), 6));
        int spacing = 0;
        // The three items above the centre grow toward it: the farthest gets +0 dp, then +2 and
        // +4, while the centre gets +6.
        for (int i = pos - 3; i < pos; i++) {


            if (mContainer.getChildAt(i + 3) != null) {
                float textsize = defaulttextsize + DensityUtil.dp2px(getContext(), 0 + spacing);
                TextView txtValue = (TextView) mContainer.getChildAt(i + 3).findViewById(R.id.txtValue);
                txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                spacing += 2;
            }


        }

        spacing = 0;
        // The same grading runs below the centre with no null check, relying on the three trailing
        // padding views so that child pos+6 exists even for the last item.
        for (int i = pos + 3; i > pos; i--) {
            TextView txtValue = (TextView) mContainer.getChildAt(i + 3).findViewById(R.id.txtValue);
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttextsize + DensityUtil.dp2px(getContext(), spacing));
            spacing += 2;
        }


        // This aligns the view's middle with the viewport's middle, clamped at 0. For example, top
        // 500, height 100 and viewport 700 give 200.
        int currentY = view.getTop() + view.getMeasuredHeight() / 2 - getHeight() / 2;
        if (currentY < 0) {
            currentY = 0;
        }
        smoothScrollTo(0, currentY);

        if (mOnClickListener != null) {
            int position = pos;
            LogSports.d(TAG, "mViewPos.get(v) " + mViewPos.get(view));
            mOnClickListener.onClick(view, position);
        }
    }

    @Override
    public void onClick(View v) {
        refreshCenterView(v);
    }

    private OnItemClickListener mOnClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    // 每50毫秒检查一次滚动位置，位置不再变化时视为停止滚动
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            LogSports.d(TAG, "getScrollY: " + getScrollY() + " currentY:" + currentY);
            // Two equal readings 50 ms apart count as stopped.
            if (getScrollY() == currentY) {
                scrollType = ScrollType.IDLE;
                mHandler.removeCallbacks(this);
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(scrollType);
                }

                return;
            }
            scrollType = ScrollType.FLING;
            currentY = getScrollY();
            mHandler.postDelayed(this, 50);

        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 触摸滚动
                scrollType = ScrollType.TOUCH_SCROLL;
                // Polling is dropped during a drag so snapping only follows a release.
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起后推动滚动
                mHandler.post(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setPosition(int position) {
        mContainer = (LinearLayout) getChildAt(0);
        LogSports.d(TAG," mChildWidth："+mChildWidth);
        // For example, position 2 with pitch 100 targets scrollY 500.
        smoothScrollTo(0, Math.round((position + 3) * mChildWidth));
        refreshCenterView(mContainer.getChildAt(position + 3));
    }
}

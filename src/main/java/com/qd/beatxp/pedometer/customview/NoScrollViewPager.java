/*
 * A ViewPager whose swipes can be blocked in one or both horizontal directions. With isCanScroll
 * true, every touch passes straight through. Otherwise dispatchTouchEvent records the finger's x
 * on ACTION_DOWN and swallows any ACTION_MOVE whose change since the last accepted move points in
 * a blocked direction, so the pager never sees it. The direction setters set the two flags as a
 * pair and switch isCanScroll off.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.yc.pedometer.log.LogTrain;

public class NoScrollViewPager extends ViewPager {
	private boolean isCanScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	private boolean isNoScrollToLeft = false;
	private boolean isNoScrollToRight = false;

	/**
	 * 设置是否禁止向左滑动，向右滑动取相反设置
	 * @param noScrollToLeft
	 */
	public void setNoScrollToLeft(boolean noScrollToLeft) {
		// Blocking one direction always allows the other, so setNoScrollToLeft(false) blocks
		// rightward swipes.
		this.isCanScroll = false;
		this.isNoScrollToLeft = noScrollToLeft;
		this.isNoScrollToRight = !noScrollToLeft ;
	}
	/**
	 * 设置是否禁止向右滑动，向左滑动取相反设置
	 * @param noScrollToRight
	 */
	public void setNoScrollToRight(boolean noScrollToRight) {
		this.isCanScroll = false;
		this.isNoScrollToRight = noScrollToRight;
		this.isNoScrollToLeft = !noScrollToRight ;
	}
	public void setCanScrollToLeftRight() {
		this.isCanScroll = true;
		this.isNoScrollToRight = false;
		this.isNoScrollToLeft = false ;
	}
	public void setNoScrollToLeftRight() {
		this.isCanScroll = false;
		this.isNoScrollToRight = true;
		this.isNoScrollToLeft = true ;
	}


	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	private float beforeX ;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Calling setCanScroll(false) alone leaves both direction flags false, so moves still pass
		// through.
		if(isCanScroll){
			return super.dispatchTouchEvent(ev);
		}else {
			int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:   //手指按下屏幕
					beforeX = ev.getX();
					return super.dispatchTouchEvent(ev);
				case MotionEvent.ACTION_MOVE:   //手指在屏幕上移动
					// A negative value means the finger moved left since beforeX.
					float motionValue = ev.getX() - beforeX;
					LogTrain.i("isNoScrollToLeft =" + this.isNoScrollToLeft +",isNoScrollToRight =" + this.isNoScrollToRight +",motionValue =" + motionValue);
					if(this.isNoScrollToLeft && this.isNoScrollToRight){
						return true;
					}else{
						if(this.isNoScrollToLeft){
							if(motionValue < 0){//禁滑左
								return true;
							}
						}else if(this.isNoScrollToRight){
							if(motionValue > 0){//禁滑右
								return true;
							}
						}
					}
					// beforeX advances only on moves that pass, so a blocked drag is measured from
					// the last accepted position.
					beforeX = ev.getX();
					return super.dispatchTouchEvent(ev);
				case MotionEvent.ACTION_CANCEL:
					return super.dispatchTouchEvent(ev);
				case MotionEvent.ACTION_UP: //从屏幕上抬起手指的一瞬间
					return super.dispatchTouchEvent(ev);
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// The one-argument form jumps to the page without smooth scrolling.
		super.setCurrentItem(item, false);
	}
}

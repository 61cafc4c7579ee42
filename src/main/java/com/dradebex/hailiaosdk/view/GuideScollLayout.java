/*
 * A horizontal pager whose children are laid out side by side, each page as wide as the view.
 * Dragging scrolls the content directly. On release, either a fast fling moves one page or the
 * view snaps to the nearest page. A Scroller animates that move frame by frame through
 * computeScroll. currentPage is shared by measuring, snapping and fling handling, and the page
 * listener is told each time a new target page is chosen.
 */
package com.dradebex.hailiaosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class GuideScollLayout extends ViewGroup {

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int currentPage;
	private float lastX;
	private int startPage = 0;

	public GuideScollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	private void init(Context context) {
		currentPage = startPage;
		scroller = new Scroller(context);
	}
	
	/**
	 * Blocks a drag left (dx < 0) once the scroll is at or before 0. It also blocks a drag right
	 * once the scroll reaches the last page's offset, (childCount - 1) * width.
	 */
	private boolean canScrollBy(int dx) {
		if (getScrollX() <= 0 && dx < 0) {
			return false;
		}
		
		if (getScrollX() >= (getChildCount() - 1) * getWidth() && dx > 0) {
			return false;
		}
		
		return true;
	}
	
	// 调整页面位置	
	public void snapToNearestPage() {
		int width = getWidth();
		int scrollX = getScrollX();
		// Rounds to the nearest page. With width 480, scrollX 250 gives (250 + 240) / 480 = page
		// 1, while scrollX 230 gives 470 / 480 = page 0.
		int pageToShow = (scrollX + width / 2) / width;
		scrollToPage(pageToShow);
	}
	
	//跳转到相应的页面
	public void scrollToPage(int pageToShow) {
		if (getScrollX() != pageToShow * getWidth()) {
			final int delta = getWidth() * pageToShow - getScrollX();
			// The duration is twice the distance in milliseconds, so a full 480-pixel page takes
			// 960 ms. currentPage and the listener update as soon as the animation starts, and
			// nothing happens when the view is already at the target.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			currentPage = pageToShow;
			invalidate();
			
			if (pageChangeListener != null) {
				pageChangeListener.onIndexSelected(currentPage);
			}
		}
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		
		// This stays true while the Scroller is running, and postInvalidate brings computeScroll
		// back for the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed left to right at their measured widths, and GONE children are
		// skipped. Page n therefore lines up with x = n * width only when each child is as wide as
		// this view.
		if (changed) {
			int childLeft = 0;
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child is measured with this view's own specs so every page takes the pager's
			// size. The following scrollTo keeps the current page in view after a size change, for
			// example page 2 at width 480 goes to 960.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		
		scrollTo(currentPage * width, 0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
				
			lastX = x;
			break;
			
		case MotionEvent.ACTION_MOVE:
			// dX is positive when the finger moves left, which scrolls toward the next page. lastX
			// moves only when the scroll is allowed, so a blocked drag keeps measuring from the
			// same point.
			int dX = (int)(lastX - x);
			if(canScrollBy(dX)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				lastX = x;
				scrollBy(dX, 0);
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);	
				// The velocity is in pixels per second. A positive value means the finger moved
				// right, which goes to the previous page. Either direction must pass 400 and must
				// have a neighbouring page to go to.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			
			if (velocityX > SCROLL_THRESHOLD_VELOCITY && currentPage > 0) {
				//翻页
				scrollToPage(currentPage - 1);
			} else if (velocityX < -SCROLL_THRESHOLD_VELOCITY && currentPage < getChildCount() - 1) {
				//翻页
				scrollToPage(currentPage + 1);
			} else {
				//还原
				snapToNearestPage();
			}
			
			// The tracker is released at the end of each gesture, and the next ACTION_DOWN obtains
			// a new one.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
			snapToNearestPage();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			
			break;
		}
		
		return true;
	}
	
	private OnIndexSelectedListener pageChangeListener;
	
	///////////////////////////////////////////////////////////////////////////////
	// 		绝对值阈值，扫描速度超过该阈值时，自动切换到下一个页面
	///////////////////////////////////////////////////////////////////////////////
	private final static int SCROLL_THRESHOLD_VELOCITY = 400;

}

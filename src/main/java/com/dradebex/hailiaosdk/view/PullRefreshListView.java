/*
 * A ListView with a pull-to-refresh header that stays hidden by a negative top padding. While the
 * list is at the top, a downward drag reveals the header by a third of the drag distance. The
 * state moves from idle to dragging to release-to-refresh. Releasing in that last state switches
 * to refresh, shows the whole header and calls the listener. The header stays shown until
 * onRefreshComplete.
 */
package com.dradebex.hailiaosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradebex.hailiaosdk.ResourceHelper;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseAnimation;
	private int state;
	private boolean isDragging;
	private boolean refreshPending;
	private LinearLayout headerView;
	private LayoutInflater inflater;
	private int headerHeight;
	private int startY;
	private int firstPos;
	private boolean isAtTop;
    private ActionListener refreshListener;

	private static final int STATE_RELEASE_TO_REFRESH = 0;
	private static final int STATE_DRAGGING = 1;
	private static final int STATE_REFRESH = 2;
	private static final int STATE_IDLE = 3;
	private static final int STATE_LOADING = 4;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		// 刷新布局
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				ResourceHelper.getResourceId(context, "layout", "view_refresh_listview_header"), null);
		// The header is measured before it is attached so its height is known. A top padding of
		// minus that height hides it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		// The header is added with isSelectable false, so it cannot be selected as a list item.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = STATE_IDLE;
		isAtTop = false;
	}

	/**
	 * Width comes from getChildMeasureSpec with no parent size. Height is EXACTLY p.height when
	 * that is positive, otherwise UNSPECIFIED, so a wrap-content header reports its natural
	 * height.
	 */
	private void measureView(View v) {

		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int w = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int h = p.height;

		v.measure(w, h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
	}

	/**
	 * REFRESH shows the whole header at padding 0, and IDLE hides it again. DRAGGING only clears
	 * refreshPending, because the padding during a drag is set in onTouchEvent.
	 */
	private void updateHeaderPadding() {
		switch (state) {
		case STATE_DRAGGING:
			if (refreshPending) {
				refreshPending = false;
			}
			break;
		case STATE_REFRESH:
			headerView.setPadding(0, 0, 0, 0);
			break;
		case STATE_IDLE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			break;
		}
	}
	
	private void notifyRefresh() {
        if (refreshListener != null)
        {
            refreshListener.onAction();
        }
	}

	/**
	 * This is the only place that leaves STATE_REFRESH. Until it is called, moves are ignored and
	 * releases change nothing.
	 */
	public void onRefreshComplete() {
		state = STATE_IDLE;
		updateHeaderPadding();
	}

	public int getFirstPos() {
		return firstPos;
	}

	// 滚动状态改变时调用
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 如果第一个可见的item是0，也就是说当前列表滑动到了顶部，然后就允许下拉刷新，否则，不允许
		if (firstVisibleItem == 0) {
			// isAtTop controls all of the pull handling in onTouchEvent.
			isAtTop = true;
			this.firstPos = firstVisibleItem;
		} else {
			isAtTop = false;
		}
	}

	// 实现监听触摸事件即可
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果当前有item项可以显示，并且在最顶部
		if (isAtTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isDragging = true;
				startY = (int) event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// A release while DRAGGING (not pulled far enough) returns to idle and hides the
				// header. A release in RELEASE_TO_REFRESH starts the refresh and notifies the
				// listener.
				if (state != STATE_REFRESH && state != STATE_LOADING) {
					if (state == STATE_DRAGGING) {
						state = STATE_IDLE;
						updateHeaderPadding();
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						state = STATE_REFRESH;
						updateHeaderPadding();
						notifyRefresh();
					}
				}
				isDragging = false;
				refreshPending = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final int curY = (int) event.getY();
				// If the ACTION_DOWN was missed, for example when the list reached the top during
				// a drag, the first move becomes the start point.
				if (!isDragging) {
					isDragging = true;
					startY = curY;
				}

				// The checks below run in order and each one sees the state the one before it set.
				// For example, in a single move IDLE can become DRAGGING and have its padding
				// applied.
				if (state == STATE_REFRESH)
					break;
				if (isDragging && state != STATE_LOADING) {
					if (isAtTop) {
						if (state == STATE_RELEASE_TO_REFRESH) {
							setSelection(0);
							// The pull counts at a third of the finger's travel. With a 60 px
							// header, it takes 180 px of downward drag to reach
							// RELEASE_TO_REFRESH.
							if ((curY - startY) / 3 < headerHeight && (curY - startY) > 0) {
								state = STATE_DRAGGING;
								updateHeaderPadding();
							} else if (curY - startY <= 0) {
								state = STATE_IDLE;
								updateHeaderPadding();
							}
						}
						if (state == STATE_DRAGGING) {
							setSelection(0);
							if ((curY - startY) / 3 >= headerHeight) {
								state = STATE_RELEASE_TO_REFRESH;
								refreshPending = true;
								updateHeaderPadding();
							} else if (curY - startY <= 0) {
								state = STATE_IDLE;
								updateHeaderPadding();
							}
						}
						if (state == STATE_IDLE) {
							if (curY - startY > 0) {
								state = STATE_DRAGGING;
								updateHeaderPadding();
							}
						}

						if (state == STATE_DRAGGING) {
							// Shows the header in proportion to the pull. With a 60 px header and
							// a 90 px drag, the padding is -60 + 30 = -30, so half of it shows.
							int topPadding = -1 * headerHeight + (curY - startY) / 3;
							headerView.setPadding(0, topPadding, 0, 0);
						}

						if (state == STATE_RELEASE_TO_REFRESH) {
							// Past the threshold the padding turns positive and pushes the header
							// further down. A 240 px drag gives 80 - 60 = 20.
							int topPadding = (curY - startY) / 3 - headerHeight;
							headerView.setPadding(0, topPadding, 0, 0);
						}
					}
				}
				break;
			}
		}
		// Every event still goes to ListView, so normal scrolling and clicks keep working during a
		// pull.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置下拉刷新时调用的回调函数
	 * @param listener 响应下拉刷新的监听器
	 */
	public void setonRefreshListener(ActionListener listener) {
        this.refreshListener = listener;
        // isAtTop is set here so a pull works before the first onScroll callback arrives.
        this.isAtTop = true;
	}

}

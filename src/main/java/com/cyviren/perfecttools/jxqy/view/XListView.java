package com.cyviren.perfecttools.jxqy.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom (by pulling up, tapping the
 * footer, or, with auto load, by scrolling to the end).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final static int SCROLL_BACK_HEADER = 0;
	private final static int SCROLL_BACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Pulls are damped by this ratio; a 90 px finger move changes the header or footer by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 marks that no drag is being tracked; it is reset when the gesture ends.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListener;

	private XListViewHeaderView mHeader;
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private XListViewFooterView mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	private boolean mEnableAutoLoad = false;

	private int mTotalItemCount;

	/**
	 * Each frame moves the header or footer to the scroller's current value and reposts itself
	 * until the scroller finishes.
	 */
	private final Runnable mScrollBackStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				if (mScrollBack == SCROLL_BACK_HEADER) {
					mHeader.setVisibleHeight(mScroller.getCurrY());
				} else {
					mFooterView.setBottomMargin(mScroller.getCurrY());
				}
				ViewCompat.postOnAnimation(XListView.this, this);
			}
		}
	};

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The list is its own scroll listener; an outside listener is kept apart and forwarded to.
		super.setOnScrollListener(this);

		mHeader = new XListViewHeaderView(context);
		// The header is added before any adapter and cannot be selected.
		addHeaderView(mHeader, null, false);

		mFooterView = new XListViewFooterView(context);
		mFooterView.hide();

		mHeader.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Kept until the header's content has a nonzero height, since it can
						// measure 0 on the first layouts.
						mHeaderHeight = mHeader.getContentHeight();
						if (mHeaderHeight > 0) {
							getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					}
				});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, with the first adapter, so it stays the last row.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE keeps the content's size in layout while hiding it.
		mHeader.setContentVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Turning load-more on clears a pending load and shows the footer ready for the next
			// one.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooterView.STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * With auto load, reaching the end of the list while load-more is on starts loading.
	 */
	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			resetHeaderHeight();
			mHeader.setState(XListViewHeaderView.STATE_NORMAL);
		}
	}

	/**
	 * Ends a load: the footer goes back to "load more".
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setState(XListViewFooterView.STATE_NORMAL);
	}

	/**
	 * Ends a load at the end of the data: the footer tells there is nothing more.
	 */
	public void stopLoadMores() {
		mPullLoading = false;
		mFooterView.setState(XListViewFooterView.STATE_NO_MORE);
	}

	public void setRefreshTime(String time) {
		mHeader.setRefreshTime(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// Visible height is the current height plus the damped delta, clamped at 0 by the header.
		mHeader.setVisibleHeight((int) delta + mHeader.getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// Pulling past the full content height arms the refresh; falling back below it disarms
			// it.
			if (mHeader.getVisibleHeight() > mHeaderHeight) {
				mHeader.setState(XListViewHeaderView.STATE_READY);
			} else {
				mHeader.setState(XListViewHeaderView.STATE_NORMAL);
			}
		}
	}

	private void resetHeaderHeight() {
		int height = mHeader.getVisibleHeight();
		// While refreshing, the header is held open at up to its content height. A taller pull
		// springs back to the content height, for example from 300 to 200; otherwise the header
		// closes to 0.
		if (height == 0) return;
		if (mPullRefreshing && height <= mHeaderHeight) return;
		int finalHeight = 0;
		if (mPullRefreshing && height > mHeaderHeight) {
			finalHeight = mHeaderHeight;
		}
		mScrollBack = SCROLL_BACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		startScrollBack();
	}

	private void updateFooterHeight(float delta) {
		// Same arming rule as the header, with a fixed 50 px threshold on the footer's bottom
		// margin, which never goes below 0.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				mFooterView.setState(XListViewFooterView.STATE_READY);
			} else {
				mFooterView.setState(XListViewFooterView.STATE_NORMAL);
			}
		}
		mFooterView.setBottomMargin(height < 0 ? 0 : height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			startScrollBack();
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeader.setState(XListViewHeaderView.STATE_REFRESHING);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Guards against a second load while one runs and while load-more is off.
		if (!mEnablePullLoad || mPullLoading) return;
		mPullLoading = true;
		mFooterView.setState(XListViewFooterView.STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;

			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (mEnablePullRefresh && getFirstVisiblePosition() == 0
						&& (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;

			// Every other action, including up and cancel, ends the drag: it may start a refresh
			// or a load, then springs the header or footer back.
			default:
				mLastY = -1;
				if (mHeader.getVisibleHeight() > 0) {
					if (mEnablePullRefresh && !mPullRefreshing
							&& mHeader.getVisibleHeight() > mHeaderHeight) {
						startRefresh();
					}
					resetHeaderHeight();
				}
				if (mFooterView.getBottomMargin() > 0) {
					if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Steps the scroll back frame by frame from the animation callbacks, not from drawing.
	 */
	private void startScrollBack() {
		// Drops a pending step first so only one frame chain runs at a time.
		removeCallbacks(mScrollBackStep);
		ViewCompat.postOnAnimation(this, mScrollBackStep);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Auto load fires when scrolling stops with the last row, the footer included, in view.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mEnableAutoLoad
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Told when the user asks for a refresh or for more rows.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}

package com.cyviren.perfecttools.jxqy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;

/**
 * Pull-to-refresh header of XListView: its visible height follows the pull.
 */
public class XListViewHeaderView extends LinearLayout {
	private LinearLayout mContainer;
	private View mContent;
	private ImageView mArrowImageView;
	private View mProgressBar;
	private TextView mHintTextView;
	private TextView mTimeView;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private int mState = STATE_NORMAL;

	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private final int ROTATE_ANIM_DURATION = 180;

	public XListViewHeaderView(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The container starts at height 0, so the header is hidden until pulled; bottom gravity keeps
	 * the content anchored to the list's top rows.
	 */
	@SuppressLint("InflateParams")
	private void initView(Context context) {
		// The container starts at height 0, so the header is hidden until it is pulled.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.custom_listview_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);

		mContent = mContainer.findViewById(R.id.header_content);
		mArrowImageView = (ImageView) mContainer.findViewById(R.id.header_arrow);
		mHintTextView = (TextView) mContainer.findViewById(R.id.header_hint_text);
		mTimeView = (TextView) mContainer.findViewById(R.id.header_hint_time);
		mProgressBar = mContainer.findViewById(R.id.header_progressbar);

		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		// fillAfter keeps the arrow turned after the animation ends.
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
	}

	public void setState(int state) {
		// Repeating the current state is ignored, so an animation is not restarted on every move.
		if (state == mState) return;

		// While refreshing, the progress bar replaces the arrow; any other state shows the arrow
		// again.
		if (state == STATE_REFRESHING) {
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
			case STATE_NORMAL:
				// The arrow turns back only when leaving the ready state.
				if (mState == STATE_READY) {
					mArrowImageView.startAnimation(mRotateDownAnim);
				}
				if (mState == STATE_REFRESHING) {
					mArrowImageView.clearAnimation();
				}
				mHintTextView.setText(R.string.header_hint_refresh_normal);
				break;
			case STATE_READY:
				if (mState != STATE_READY) {
					mArrowImageView.clearAnimation();
					mArrowImageView.startAnimation(mRotateUpAnim);
					mHintTextView.setText(R.string.header_hint_refresh_ready);
				}
				break;
			case STATE_REFRESHING:
				mHintTextView.setText(R.string.header_hint_refresh_loading);
				break;
		}
		mState = state;
	}

	public void setVisibleHeight(int height) {
		// Callers pass the current height plus a signed delta, so negatives are clamped to 0.
		if (height < 0) height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		// This is the requested layout height, not the measured one, so it changes at once.
		return mContainer.getLayoutParams().height;
	}

	/**
	 * Height the header needs to show its whole content, the threshold of a refresh.
	 */
	public int getContentHeight() {
		// This is 0 until the content has been laid out.
		return mContent.getHeight();
	}

	public void setContentVisibility(int visibility) {
		mContent.setVisibility(visibility);
	}

	public void setRefreshTime(String time) {
		mTimeView.setText(time);
	}
}

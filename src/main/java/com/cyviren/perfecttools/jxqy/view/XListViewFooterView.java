/*
 * Builds a list footer that shows either a progress indicator or a hint text, switched by setState
 * or directly by normal and loading. Its height and bottom margin are changed through the inflated
 * child's LinearLayout parameters, so the footer can be collapsed, restored or given extra space
 * below.
 */
package com.cyviren.perfecttools.jxqy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;

public class XListViewFooterView extends LinearLayout{
	private View mLayout;
	private View mProgressBar;
	private TextView mHintView;
	
	/**
	 * States accepted by setState, which compares each new one with the last one set.
	 */
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_NO_MORE = 3;
	public final static int COM = 4;
	private int mState = STATE_NORMAL;
	
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private final int ROTATE_ANIM_DURATION = 180;
	
	public XListViewFooterView(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	@SuppressLint("InflateParams") 
	private void initView(Context context) {
		// Inflated with no parent, so layout params are set explicitly below; setBottomMargin,
		// getBottomMargin, hide and show all cast them to LinearLayout.LayoutParams.
		mLayout = LayoutInflater.from(context)
				.inflate(R.layout.custom_listview_footer,null);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mLayout);
		mProgressBar = mLayout.findViewById(R.id.footer_progressbar);
		mHintView = (TextView) mLayout.findViewById(R.id.footer_hint_text);
	
		// Two 180-degree flips about the centre in opposite directions, each 180 ms long and
		// holding its end angle.
		mRotateUpAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
	}
	
	public void setState(int state) {
		// Setting the current state again does nothing.
		if(state  != mState){
			if(state == STATE_LOADING){
				mProgressBar.setVisibility(View.VISIBLE);
				mHintView.setVisibility(View.INVISIBLE);
			}else{
				mHintView.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);
			}
			if (state==STATE_NO_MORE) {
				// STATE_NO_MORE sets its own end-of-list text, which the switch below does not
				// override.
				mHintView.setText("亲，到底了");
			}
			switch (state) {
				case STATE_NORMAL:
					mHintView.setText(R.string.footer_hint_load_normal);
					
					break;
				case STATE_READY:
					if(mState != STATE_READY){
						mHintView.setText(R.string.footer_hint_load_ready);
					}
				break;
				}
			mState = state;
		}
	}
	 public void setBottomMargin(int height) {
	       // A negative height is ignored, leaving the margin unchanged.
	       if (height < 0) return ;
	       LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLayout.getLayoutParams();
	       lp.bottomMargin = height;
	       mLayout.setLayoutParams(lp);
	    }
	    
	    public int getBottomMargin() {
	    	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLayout.getLayoutParams();
	       return lp.bottomMargin;
	    }
	    
	    /**
	     * normal and loading use GONE rather than INVISIBLE, so the hidden view frees its space;
	     * they leave mState unchanged, so a following setState with the old state is still
	     * ignored.
	     */
	    public void normal() {
	        mHintView.setVisibility(View.VISIBLE);
	    	mProgressBar.setVisibility(View.GONE);
	    }
	    
	    
	    public void loading() {
	        mHintView.setVisibility(View.GONE);
	    	mProgressBar.setVisibility(View.VISIBLE);
	    }
	    
	    public void hide() {
	        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLayout.getLayoutParams();
			// A height of 0 collapses the footer while it stays in the list; show puts
			// WRAP_CONTENT back.
			lp.height = 0;
	        mLayout.setLayoutParams(lp);
	    }
	    
	    public void show() {
	       LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLayout.getLayoutParams();
	       lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	       mLayout.setLayoutParams(lp);
	    }
}

/*
 * A ViewPager that stops paging while two or more fingers are down, leaving such gestures to its
 * pages, and that swallows IllegalArgumentException thrown while deciding whether to intercept.
 * mode counts the fingers from the pointer events seen in onTouchEvent.
 */
package com.cyviren.perfecttools.jxqy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * photoViewPager
 */
public class PhotoViewPager extends ViewPager {

    // 当前按在屏幕上的手指数
    private int mode = 0;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	 boolean intercepted = false;
    	try{
    		// If the superclass throws, the exception is printed and false is returned, so the
    		// touch goes on to the child.
    		intercepted  = super.onInterceptTouchEvent(ev);
    		return	intercepted;
    	}catch(IllegalArgumentException e){
    		e.printStackTrace();
    	}
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            	mode =1;
                break;

            // 有手指离开屏幕，但并没有拖动
            case MotionEvent.ACTION_UP:
            	mode =0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            	// An extra finger is counted and not passed to the pager, which then returns
            	// false.
            	mode ++;
                return handled;

            case MotionEvent.ACTION_POINTER_UP:
                // 当还有两个手指按在屏幕上时，为第一个手指抬起，既非拖动也非缩放状态
            	mode --;// mode -1
                break;
            case MotionEvent.ACTION_MOVE:
            	// With two or more fingers down, moves are not passed on, so the pager does not
            	// scroll.
            	if(mode>= 2){
            		return handled;
            	}
        }
        handled = super.onTouchEvent(event);
        return handled;
    }
}

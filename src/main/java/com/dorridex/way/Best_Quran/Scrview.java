/*
 * Works as a ScrollView whose scrolling can be switched off. With the flag cleared, it refuses the
 * ACTION_DOWN that starts each gesture, both when intercepting and when handling touches, and
 * passes every other action on unchanged.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

class Scrview extends ScrollView {
	private boolean scrollable = true;

	public Scrview(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	public boolean getIsScrollable() {
		return scrollable;
	}

	/**
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {

		switch (motionEvent.getAction()) {
			// Returning false on the down event means the view neither takes the gesture from its
			// children nor receives that gesture's later events.
			case MotionEvent.ACTION_DOWN:
				return scrollable ? super.onInterceptTouchEvent(motionEvent)
						: scrollable;
			default:
				return super.onInterceptTouchEvent(motionEvent);
		}

	}

	/**
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return scrollable ? super.onTouchEvent(ev) : scrollable;
			default:
				return super.onTouchEvent(ev);
		}

	}

	/**
	 * Set whether this view may be scrolled
	 */
	public void setIsScrollable(boolean isScrollable) {
		this.scrollable = isScrollable;
	}

}

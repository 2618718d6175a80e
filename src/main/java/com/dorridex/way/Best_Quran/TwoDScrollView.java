/*
 * FrameLayout whose first child is measured without limits and panned by finger drags.
 * onInterceptTouchEvent only records a down and leaves it to the child. It takes over on the first
 * move, after which onTouchEvent scrolls by the distance since the last event. Every scroll goes
 * through the clamping scrollTo, because View.scrollBy calls scrollTo.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one child of any size and scrolls it both ways by dragging.
 */
public class TwoDScrollView extends FrameLayout {
	private float lastX;
	private float lastY;

	public TwoDScrollView(Context context) {
		super(context);
	}

	public TwoDScrollView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	public TwoDScrollView(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}

	@Override
	protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
		// The child takes its own size in both directions, so it may be larger than this view.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// The incoming specs, the used space and margins are all ignored.
		child.measure(unspecified, unspecified);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down still goes to the child, so taps keep working; only its position is kept for
		// the first move.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
			lastY = ev.getY();
		}
		// Any move is intercepted at once, with no slop threshold, so the child gets the down but
		// never a move.
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Scrolling is opposite to the finger: a drag 30 px to the left raises the x scroll by
			// 30.
			scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
		}
		// The position is stored after every event, so each move scrolls only by its own step.
		lastX = ev.getX();
		lastY = ev.getY();
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Keeps the child covering the view: 0 to child size minus view size.
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// With a child 1000 wide and a view 400 wide, x stays between 0 and 600. If the child
			// is narrower, the upper bound is negative and x becomes 0.
			x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
			y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
		}
		super.scrollTo(x, y);
	}
}

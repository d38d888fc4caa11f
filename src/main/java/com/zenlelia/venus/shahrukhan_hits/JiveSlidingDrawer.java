package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SlidingDrawer;

/**
 * The player drawer. It works as a SlidingDrawer, except that a touch starting on a button of the
 * handle (play, pause, next) goes to that button instead of moving the drawer.
 */
public class JiveSlidingDrawer extends SlidingDrawer {

	private boolean bButtonTouch = false;

	public JiveSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Decided once per gesture, on the down event; the later events of that gesture follow
			// the same choice.
			bButtonTouch = isOnButton(getHandle(), (int) event.getX(), (int) event.getY());
		}
		if (bButtonTouch) {
			// Not intercepting leaves the whole gesture to the button, so the drawer does not move
			// with it.
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	// x and y are relative to the parent of view
	private boolean isOnButton(View view, int x, int y) {
		Rect rect = new Rect();
		view.getHitRect(rect);
		// Hidden views do not count, so only the visible one of play and pause takes the touch.
		if (view.getVisibility() != View.VISIBLE || !rect.contains(x, y)) {
			return false;
		}
		if (view instanceof ImageButton) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children's hit rects are relative to this view, so the point is shifted by its
				// left and top.
				if (isOnButton(group.getChildAt(i), x - view.getLeft(), y - view.getTop())) {
					return true;
				}
			}
		}
		return false;
	}
}

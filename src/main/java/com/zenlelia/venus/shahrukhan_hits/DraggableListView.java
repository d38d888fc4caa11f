package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging: a touch that goes down on one row and up on
 * another row hands both positions to the DropListener.
 */
public class DraggableListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;
	private int iDragFrom = INVALID_POSITION;

	public DraggableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int iPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			iDragFrom = iPosition;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mDropListener != null
				&& iDragFrom != INVALID_POSITION && iPosition != INVALID_POSITION
				&& iPosition != iDragFrom) {
			// dropped on another row: the touch is no tap, so cancel it before moving the row
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
			int iFrom = iDragFrom;
			iDragFrom = INVALID_POSITION;
			mDropListener.drop(iFrom, iPosition);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}

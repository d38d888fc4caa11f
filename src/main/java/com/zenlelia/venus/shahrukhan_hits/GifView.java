package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF drawable. A drawable that is not a GIF is shown as a still background.
 */
public class GifView extends View {

	private Movie mMovie;
	private long lMovieStart = 0;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initializeView(Context context, int drawable) {
		mMovie = Movie.decodeStream(context.getResources().openRawResource(drawable));
		if (mMovie == null) {
			setBackgroundResource(drawable);
		} else {
			// a Movie draws only on a software canvas
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMovie != null) {
			setMeasuredDimension(mMovie.width(), mMovie.height());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mMovie != null) {
			long now = SystemClock.uptimeMillis();
			if (lMovieStart == 0) {
				lMovieStart = now;
			}
			int duration = mMovie.duration();
			if (duration == 0) {
				duration = 1000;
			}
			mMovie.setTime((int) ((now - lMovieStart) % duration));
			mMovie.draw(canvas, 0, 0);
			invalidate();
		}
	}
}

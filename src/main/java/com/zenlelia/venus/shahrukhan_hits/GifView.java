package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.view.View;

/**
 * The splash's loading picture: a view showing the drawable it is initialised with.
 */
public class GifView extends View {

	public GifView(Context context) {
		super(context);
	}

	public void initializeView(Context context, int drawable) {
		// The drawable is set as the background, so it is stretched to the view's bounds.
		setBackgroundResource(drawable);
	}
}

package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The banner cover flow of the songs screen: a Gallery of the banner images.
 */
public class CoverFlow extends Gallery {

	/**
	 * Only the layout-inflation constructor exists, so this view can be built only from XML.
	 */
	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

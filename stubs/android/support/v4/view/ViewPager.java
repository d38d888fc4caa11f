// Stand-in for the Android support library v4: the app only looks this view up in its layout and
// never pages with it, so it is a plain View with the layout constructors.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPager extends View {

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

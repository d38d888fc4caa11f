// Stand-in for the Android support library v4: the app only declares a field of this type, so it
// is a plain View with the layout constructors.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PagerTitleStrip extends View {

	public PagerTitleStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

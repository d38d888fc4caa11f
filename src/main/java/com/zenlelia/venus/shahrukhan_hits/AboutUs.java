/*
 * Shows the about page from its layout and puts the app name from Constants into its title view.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain page about the app.
 */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.about_title)).setText(Constants.appName);
	}
}

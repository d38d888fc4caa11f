/*
 * Shows the privacy policy page in a WebView under a custom title bar whose title comes from the
 * MENUNAME extra. A link button opens the same page in a browser, and the home button returns to
 * MainActivity.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class PrivacyPolicy extends Activity {

	WebView webView;
	String url, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature is requested before setContentView and its layout is set right
		// after, so the title bar views can be found below.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_open_web_view);
		webView = (WebView)findViewById(R.id.webview1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.action_bar_title);
		TextView customTitleText = (TextView)findViewById(R.id.title);
		ImageView customOptionImage = (ImageView) findViewById(R.id.options_btn);
		ImageView homeicon = (ImageView) findViewById(R.id.homeicon);
		ImageView search = (ImageView)findViewById(R.id.searchIcon);
		search.setVisibility(View.GONE);
		customOptionImage.setVisibility(View.GONE);
		ImageView external_link = (ImageView) findViewById(R.id.external_link);
		MainActivity.customgift.setVisibility(View.GONE);
		external_link.setVisibility(View.VISIBLE);
		homeicon.setImageResource(R.drawable.home_normal);
		Intent intent = getIntent();
		if(intent!=null){
			// MENUURL only decides whether the fixed policy address is loaded and whether the link
			// button opens it; its value is not used otherwise.
			url = getIntent().getStringExtra("MENUURL");
			title = getIntent().getStringExtra("MENUNAME");
		}
		customTitleText.setText(title);
		external_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(url !=null){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW , Uri.parse("http://policy.example/privacy%20policy.html"));
					startActivity(browserIntent);

				}
			}
		});
		/* Home button code. */
		homeicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MainActivity receives "song" as btnName, and this screen finishes, so back does
				// not return to the policy page.
				launchHomeActivity("song");
			}
		});
		if(url!=null){
			webView.loadUrl("http://policy.example/privacy%20policy.html");
		}
	}
	// On home button clicked
	public void launchHomeActivity(String strClickedName) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("btnName", strClickedName);
		startActivity(intent);
		finish();
	}
}

/*
 * Shows a screen of other apps as four bouncing image tiles plus a search button. onCreate
 * installs a process-wide crash handler and builds a custom title bar whose home icon acts as
 * Back. It then wires each tile to open a store listing. A tile click first asks Utilities whether
 * a network is available. If so, it tries a market: URI and falls back to a web link when no app
 * can handle that scheme; with no network it only shows a toast.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.util.UnCaughtException;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

public class MoreApps extends Activity {
	Button moreappbtn;
	ImageView ganapati_bappa_morya, navratri_superhits, deepawali,nadeem_shravan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Replaces the default handler for every thread in the process, not just this screen, and
		// is set again each time this activity is created.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(MoreApps.this));
		// The custom title feature must be requested before setContentView and filled with
		// setFeatureInt after it, because Android refuses window features requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.more_apps);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.action_bar_title);    
		TextView customTitleText = (TextView) findViewById(R.id.title);
		ImageView customHomeImage = (ImageView) findViewById(R.id.homeicon);
		ImageView customOptionImage = (ImageView) findViewById(R.id.options_btn);
		moreappbtn = (Button) findViewById(R.id.moreappbtn);
		ImageView gift = (ImageView) findViewById(R.id.gift_image);
		// The shared title layout also carries a gift image and an options button; hiding both
		// leaves only the title text and the home icon.
		gift.setVisibility(View.GONE);
		customOptionImage.setVisibility(View.GONE);
		customHomeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		customTitleText.setText("Venus More apps");

		// One Animation object is started on all four tiles, so they share its timing and bounce
		// together.
		Animation anim_bounce = AnimationUtils.loadAnimation(this,
				R.anim.bounce_animation);

		deepawali = (ImageView) findViewById(R.id.deepawali);
		navratri_superhits = (ImageView) findViewById(R.id.Navratri);
		nadeem_shravan=(ImageView) findViewById(R.id.nadeemshravan);
		ganapati_bappa_morya = (ImageView) findViewById(R.id.ganapati);
		deepawali.startAnimation(anim_bounce);
		ganapati_bappa_morya.startAnimation(anim_bounce);
		navratri_superhits.startAnimation(anim_bounce);
		nadeem_shravan.startAnimation(anim_bounce);
		
		

		// Opens the store search page straight through ACTION_VIEW, without the network check or
		// ActivityNotFoundException fallback that the tiles use.
		moreappbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/search?q=com.zenlelia.venus&hl=en";
				Intent i = new Intent(Intent.ACTION_VIEW);

				i.setData(Uri.parse(url));

				startActivity(i);
			}
		});

		navratri_superhits.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utilities.isNetworkAvailable(MoreApps.this)) {
					// A market: URI needs an installed app registered for that scheme; when there
					// is none, startActivity throws ActivityNotFoundException and the catch opens
					// the web link instead.
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.zenlelia.venus.navratri_super_hits")));

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://goo.gl/wMFMEj")));
					}
				} else {
					Toast.makeText(MoreApps.this,
							"Please Turn On Your Network Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		ganapati_bappa_morya.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utilities.isNetworkAvailable(MoreApps.this)) {
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.zenlelia.venus.ganapati_bappa_morya_songs")));

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://goo.gl/PLfbe1")));
					}
				} else {
					Toast.makeText(MoreApps.this,
							"Please Turn On Your Network Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		deepawali.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utilities.isNetworkAvailable(MoreApps.this)) {
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.zenlelia.venus.shahrukhan_hits")));

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://goo.gl/XJT38j")));
					}
				} else {
					Toast.makeText(MoreApps.this,
							"Please Turn On Your Network Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		nadeem_shravan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utilities.isNetworkAvailable(MoreApps.this)) {
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.zenlelia.venus.nadeem_shravan_melody_kings")));

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://goo.gl/JALCcu")));
					}
				} else {
					Toast.makeText(MoreApps.this,
							"Please Turn On Your Network Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Runs the default Back handling and then calls finish(), so the Back key and the title bar's
	 * home icon end this activity the same way.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}

/*
 * Runs the hub screen: its four buttons start the songs, videos, wallpapers and about screens, and
 * onCreate routes a launch from a notification straight on to the songs screen. Every path to the
 * songs screen goes through openSongs, which sets the Constants screen flags, loads the program
 * and banner lists, and then finishes the hub. Back opens a two-button dialog whose confirm step
 * stops playback and finishes the main activities before the hub itself.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

/**
 * The hub after the splash: songs, videos, wallpapers and about. A notification that started it
 * is passed on to the songs screen in the extras MainActivity reads.
 */
public class SplashActivity extends Activity implements OnClickListener {

	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_splash);
		findViewById(R.id.btn_songs).setOnClickListener(this);
		findViewById(R.id.btn_videos).setOnClickListener(this);
		findViewById(R.id.btn_wallpapers).setOnClickListener(this);
		findViewById(R.id.btn_about).setOnClickListener(this);

		// The extras keys are checked in order and the first one present wins. Extras that match
		// none of them leave the user on the hub.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Intent intent = new Intent(this, MainActivity.class);
			if (extras.getStringArray("NotificationArray") != null) {
				intent.putExtra("FromNotificationSongURL", extras.getStringArray("NotificationArray"));
				openSongs(intent);
			} else if (extras.getString("fromNotification") != null) {
				intent.putExtra("fromNotification", extras.getString("fromNotification"));
				openSongs(intent);
			} else if (extras.getString("from1") != null) {
				// the now-playing notification: play its song again
				intent.putExtra("fromNotification", extras.getString("from1"));
				intent.putExtra("noti_songDetails", CommonMethods.getSongDetails(extras.getString("song_url"), this));
				openSongs(intent);
			} else if (extras.getString("fromAlbumNotification") != null) {
				intent.putExtra("noti_item_id", extras.getString("noti_item_id"));
				openSongs(intent);
			} else if (extras.getString("upgrade") != null) {
				CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Songs and videos finish the hub, while wallpapers and about keep it underneath, so back
		// from those screens returns here.
		switch (v.getId()) {
		case R.id.btn_songs:
			openSongs(new Intent(this, MainActivity.class));
			break;
		case R.id.btn_videos:
			Constants.bWallButton = false;
			Constants.bAboutButton = false;
			startActivity(new Intent(this, VideoActivity.class));
			finish();
			break;
		case R.id.btn_wallpapers:
			Constants.bWallButton = true;
			Constants.bAboutButton = false;
			startActivity(new Intent(this, Wallpaper_Gallery.class));
			break;
		case R.id.btn_about:
			Constants.bAboutButton = true;
			Constants.bWallButton = false;
			startActivity(new Intent(this, AboutUs.class));
			break;
		}
	}

	/** The hub is the root screen: back asks to exit the app, with the exit dialog's steps. */
	@Override
	public void onBackPressed() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its layout is set, since AlertDialog installs its own content
		// when first shown and would replace a layout set earlier.
		alertDialog.show();
		alertDialog.setContentView(R.layout.dialog_with_title_text_twobtns);
		alertDialog.findViewById(R.id.negativeButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.findViewById(R.id.positiveButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if (MainActivity.mNotificationHelper != null)
					MainActivity.mNotificationHelper.clearNotification();
				// The player is stopped, released and set to null so that later null checks see no
				// player.
				if (GenericOnTouchListner.mediaPlayer != null) {
					GenericOnTouchListner.mediaPlayer.stop();
					GenericOnTouchListner.mediaPlayer.release();
					GenericOnTouchListner.mediaPlayer = null;
				}
				MainActivity.appExited = true;
				// The other activities are finished through their static contexts, which are then
				// cleared so nothing keeps hold of them.
				if (MainSplash.context != null)
					((Activity) MainSplash.context).finish();
				if (MainActivity.cContext != null)
					((Activity) MainActivity.cContext).finish();
				MainActivity.cContext = null;
				MainSplash.context = null;
				// The exit ad screen starts only when a network connection is available; the hub
				// finishes either way.
				if (Utilities.isNetworkAvailable(SplashActivity.this))
					startActivity(new Intent(SplashActivity.this, LoadExitInter_Ad.class));
				finish();
			}
		});
	}

	private void openSongs(Intent intent) {
		// The songs flag is raised and the other screen flags are cleared before the songs screen
		// starts.
		Constants.bSongButton = true;
		Constants.bVideoButton = false;
		Constants.bWallButton = false;
		Constants.bAboutButton = false;
		// program lists and banners kept in the database, for the songs screen's lists and cover flow
		CommonMethods.getProgramAndBannerListFromDb(Constants.PROGRAM_LIST, this);
		CommonMethods.GetBannerListFromDatabase(this);
		// a songs screen kept alive under the hub (BackOnSplash) comes back to the front
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
}

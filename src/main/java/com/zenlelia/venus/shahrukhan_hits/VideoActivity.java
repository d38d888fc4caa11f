/*
 * Shows a YouTube player above a list of videos read from the shared Constants.VideoData table,
 * and plays whichever row the user taps. onCreate starts the asynchronous player initialization
 * and fills the list; CallAdapter stores row 0's video id in strVideoId, which
 * onInitializationSuccess cues once the player exists, while later taps load and play through the
 * stored player. If VideoData is empty, CallAdapter first rebuilds it from JSON saved in shared
 * preferences through MainSplash. The fullScreen flag is set by the player's fullscreen listener
 * and by orientation changes, and onBackPressed ignores back presses while it is true.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zenlelia.venus.shahrukhan_hits.util.UnCaughtException;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import com.zenlelia.venus.shahrukhan_hits.util.VideoListAdapter;

import org.json.JSONObject;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	private static final int RECOVERY_REQUEST = 1;
	private YouTubePlayerView youTubeView;
	private YouTubePlayer player;
	/**
	 * Video id shared by three methods: CallAdapter and CallVideoSong write it, and
	 * onInitializationSuccess reads it to cue the first video.
	 */
	public String strVideoId;
	private MyPlaybackEventListener playbackEventListener;
	private MyPlayerStateChangeListener playerStateChangeListener;
	/**
	 * Written by the player's fullscreen callback and by onConfigurationChanged; while true,
	 * onBackPressed does nothing.
	 */
	public boolean fullScreen = false;
	public static Context cContext;
	ProgressBar progressBar;

	public ListView lv_SongList;
	public static ImageView customOptionImage = null;
	public static ImageView CustomGiftImg;
	public ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(VideoActivity.this));
		setContentView(R.layout.video_activity_layout);
		showActionBar();
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		// The player arrives asynchronously: the result comes back through onInitializationSuccess
		// or onInitializationFailure, and until then player stays null.
		youTubeView.initialize(Constants.YT_KEY, this);

		playerStateChangeListener = new MyPlayerStateChangeListener();
		playbackEventListener = new MyPlaybackEventListener();
		// The static context must be assigned before CallAdapter, which passes cContext to the
		// list adapter.
		cContext = this;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		lv_SongList = (ListView) findViewById(R.id.videoList);
		Constants.bVideoButton = true;
		Constants.bSongButton = false;
		CallAdapter();
		lv_SongList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CallVideoSong(view, position);
			}
		});
	}

	/**
	 * <b>private void CallVideoSong(View view, int position)</b>
	 * <p>
	 * This method plays the video at the given list position and highlights
	 * the selected row.
	 * @param view the clicked row
	 * @param position the position of the clicked row
	 */
	private void CallVideoSong(View view, int position) {
		
		boolean bIsNetworkAvailable = Utilities.isNetworkAvailable(this);
		if (!bIsNetworkAvailable) 		{
			CommonMethods.openNetworkAlert(this);
		} else {
			// The tapped position indexes a row of VideoData, and the YOUTTUBE_URI column of that
			// row holds the id to play.
			if (Constants.VideoData != null && Constants.VideoData.length > 0) {
				strVideoId = Constants.VideoData[position][Constants.YOUTTUBE_URI];
				Constants.strCurrentSongYoutube_URL = strVideoId;
				HomeFragment.setViewTransparent(lv_SongList);
				try {
					// Before initialization succeeds, player is null and nothing plays, but
					// strVideoId is already updated; so a tap on row 3 before then makes
					// onInitializationSuccess cue row 3 instead of row 0.
					if (player != null) {
						player.loadVideo(strVideoId);
						player.play();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The highlight is applied to the clicked row's own views after setViewTransparent
				// has been called on the whole list.
				LinearLayout ll_btn_textConatai = (LinearLayout) view.findViewById(R.id.mainLayout);
				TextView Primary_SongTitle     = (TextView) view.findViewById(R.id.txtPrimary_SongTitle);
				TextView Secondary_SongArtist  = (TextView) view.findViewById(R.id.txtSecondary_SongArtist);
				Primary_SongTitle.setTextColor(Color.BLACK);
				ll_btn_textConatai.setBackgroundResource(R.drawable.set_white_border);
				Secondary_SongArtist.setTextColor(Color.parseColor("#000000"));
				Secondary_SongArtist.setTypeface(Secondary_SongArtist.getTypeface(), Typeface.BOLD);
			}
		}
	}

	/**
	 * <b>private void CallAdapter()</b>
	 * <p>
	 * This method call the adapter and set the received bean data to adapter. 
	 *
	 *
	 */
	private void CallAdapter() {
		// When data is already loaded, row 0 becomes the initial video that the player will cue.
		if (Constants.VideoData != null && Constants.VideoData.length > 0) {
			strVideoId = Constants.VideoData[0][Constants.YOUTTUBE_URI];
			Constants.strCurrentSongYoutube_URL = strVideoId;
			VideoListAdapter videoAdapter =  new VideoListAdapter(cContext, Constants.VideoData,"video",1);
			lv_SongList.setAdapter(videoAdapter);
		} else {
			try {
				MainSplash mSplshScreen = new MainSplash();
				SharedPreferences shared = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
				// The default "0" marks that no data has been saved, so parsing is skipped in that
				// case.
				String strData = shared.getString("AllData", "0");
				if (strData != null && !strData.equalsIgnoreCase("0")) {
					mSplshScreen.dataObject = new JSONObject(strData);
				}
				if (mSplshScreen.dataObject != null) {
					mSplshScreen.bLoadingSuccess = mSplshScreen.getDataFromJson(mSplshScreen.dataObject);
				}
				// The list is filled only if getDataFromJson left VideoData non-empty; otherwise
				// the list keeps no adapter and strVideoId stays unset.
				if (Constants.VideoData != null && Constants.VideoData.length > 0) {
					strVideoId = Constants.VideoData[0][Constants.YOUTTUBE_URI];
					Constants.strCurrentSongYoutube_URL = strVideoId;
					VideoListAdapter videoAdapter = new VideoListAdapter(cContext, Constants.VideoData, "video", 1);
					lv_SongList.setAdapter(videoAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * <b>private void showActionBar()</b>
	 * <p>
	 * This method will display the custom actionbar. And set the title and
	 * the listeners to the home and options imageViews.
	 *
	 *
	 */
	private void showActionBar() {
		// getActionBar returns a bar here because FEATURE_ACTION_BAR was requested in onCreate.
		mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false); // hide the icon
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.action_bar_title, null);
		TextView customTitleText = (TextView) mCustomView.findViewById(R.id.title);
		ImageView customHomeImage = (ImageView) mCustomView.findViewById(R.id.homeicon);
		customOptionImage = (ImageView) mCustomView.findViewById(R.id.options_btn);
		CustomGiftImg = (ImageView) mCustomView.findViewById(R.id.gift_image);
		CustomGiftImg.setVisibility(View.GONE);
		// INVISIBLE, unlike GONE for the gift image, keeps the option button's space in the custom
		// title layout.
		customOptionImage.setVisibility(View.INVISIBLE);

		customHomeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		customTitleText.setText(Constants.appName);
		customOptionImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(VideoActivity.this, customOptionImage);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.main, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// The menu actions run on the fragment currently placed in content_frame,
						// cast to HomeFragment.
						Fragment frag = getFragmentManager().findFragmentById(R.id.content_frame);
						HomeFragment mdf = (HomeFragment) frag;
						switch (item.getItemId()) {
						case R.id.menu_album_play_all:
							mdf.PlayAll(mdf.album_btnPlayAll);
							break;
						case R.id.menu_download_all:
							mdf.downloadSong();
							break;
						default:
							break;
						}
						// Returning true marks every menu click as handled, including ids that
						// match no case.
						return true;
					}
				});
				popup.show();
			}
		});
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
		// Stored so that CallVideoSong can load later selections into the same player.
		this.player = player;

		player.setPlayerStateChangeListener(playerStateChangeListener);
		player.setPlaybackEventListener(playbackEventListener);
		// When the player restored its own state, the cue is skipped so that the restored video is
		// not replaced; the fullscreen listener is also registered only on this path.
		if (!wasRestored) {
			player.setOnFullscreenListener(new OnFullscreenListener() {
				@Override
				public void onFullscreen(boolean isFullScreen) {
					fullScreen = isFullScreen;
				}
			});
			// cueVideo prepares the video without starting it, whereas a list tap uses loadVideo
			// followed by play.
			player.cueVideo(strVideoId);
		}
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
		// Recoverable errors show the library's dialog, whose result returns to onActivityResult
		// with RECOVERY_REQUEST; other errors only show a toast.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Initialization is retried whatever resultCode the recovery dialog returned.
		if (requestCode == RECOVERY_REQUEST) {
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize(Constants.YT_KEY, this);
		}
	}

	/**
	 * The player view itself serves as the provider that is re-initialized on recovery.
	 */
	protected Provider getYouTubePlayerProvider() {
		return youTubeView;
	}



	/**
	 * Every playback callback is left empty, so playback events change no state.
	 */
	private final class MyPlaybackEventListener implements PlaybackEventListener {

		@Override
		public void onBuffering(boolean isBuffering) {

		}

		@Override
		public void onPaused() {

		}

		@Override
		public void onPlaying() {

		}

		@Override
		public void onSeekTo(int newPositionMillis) {

		}

		@Override
		public void onStopped() {

		}

	}

	/**
	 * Every state callback is left empty, so load, error and end events are ignored.
	 */
	private final class MyPlayerStateChangeListener implements PlayerStateChangeListener {

		@Override
		public void onAdStarted() {

		}

		@Override
		public void onError(ErrorReason reason) {

		}

		@Override
		public void onLoaded(String videoId) {

		}

		@Override
		public void onLoading() {

		}

		@Override
		public void onVideoEnded() {

		}

		@Override
		public void onVideoStarted() {

		}
	}

	/**
	 * <b>onBackPressed</b>
	 * <p>
	 * This mehtod will be called when user clicks on the back button.
	 */

	@Override
	public void onBackPressed() {
		// While fullScreen is true, back is consumed without any action.
		if (!fullScreen) {
			super.onBackPressed();
              // After the default back handling closes this screen, SplashActivity is started and
              // this activity is finished explicitly.
              Intent intent = new Intent(this, SplashActivity.class);
              startActivity(intent);
			finish();
		}
	}

	/**
	 * <b>onConfigurationChanged</b>
	 * <p>
	 * This method will be called when configuration change.
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// The orientation is read from the resources, which already carry the new configuration
		// after the super call.
		int currentOrientation = getResources().getConfiguration().orientation;
		
		
		// Landscape hides the action bar and counts as full screen, so back is ignored;
		// orientations other than landscape or portrait leave both the bar and the flag unchanged.
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mActionBar.hide();
			fullScreen = true;
		}else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mActionBar.show();
			
			fullScreen = false;
		}
	}

}

package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;

/**
 * Initialisation listener of the songs screen's YouTube view; keeps the player the song rows
 * play videos with. Leaving full screen hides the video view and brings the song player back.
 */
public class YTOnInitializedListener implements YouTubePlayer.OnInitializedListener {

	/**
	 * Static and replaced on every successful initialisation. It holds the last player only.
	 */
	public static YouTubePlayer youTubePlayer;

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
		youTubePlayer = player;
		player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
			@Override
			public void onFullscreen(boolean isFullScreen) {
				// Only leaving full screen acts here. Entering full screen changes nothing.
				if (!isFullScreen) {
					MainActivity.youTubeView.setVisibility(View.GONE);
					((Activity) MainActivity.cContext).findViewById(R.id.slidingPlayerContainer)
							.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
		// A recoverable error gets the library's dialog, whose result returns under
		// RECOVERY_DIALOG_REQUEST. Any other error only shows a toast.
		if (errorReason.isUserRecoverableError()) {
			// MainActivity.cContext must be an Activity here.
			errorReason.getErrorDialog((Activity) MainActivity.cContext, MainActivity.RECOVERY_DIALOG_REQUEST).show();
		} else {
			String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
			Toast.makeText(MainActivity.cContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}
}

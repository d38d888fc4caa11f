// Stand-in for the YouTube Android Player API: the player. Nothing is streamed or drawn; the
// player records the video it was last asked to cue or load, whether it is playing and whether
// it is full screen, and reports those changes to the listeners set on it.
package com.google.android.youtube.player;

/**
 * A class here, while the real YouTubePlayer is an interface.
 */
public class YouTubePlayer {

	public interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	public interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}

	public interface PlaybackEventListener {
		void onPlaying();

		void onPaused();

		void onStopped();

		void onBuffering(boolean isBuffering);

		void onSeekTo(int newPositionMillis);
	}

	public interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	public interface OnFullscreenListener {
		void onFullscreen(boolean isFullscreen);
	}

	public enum ErrorReason {
		UNKNOWN
	}

	public enum PlayerStyle {
		DEFAULT
	}

	private PlayerStateChangeListener playerStateChangeListener;
	private PlaybackEventListener playbackEventListener;
	private OnFullscreenListener onFullscreenListener;
	private String cuedVideoId;
	private String loadedVideoId;
	private boolean playing = false;
	private boolean fullscreen = false;

	YouTubePlayer() {
	}

	public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
		playerStateChangeListener = listener;
	}

	public void setPlaybackEventListener(PlaybackEventListener listener) {
		playbackEventListener = listener;
	}

	public void setOnFullscreenListener(OnFullscreenListener listener) {
		onFullscreenListener = listener;
	}

	/** Loads a video without starting it. */
	public void cueVideo(String videoId) {
		cuedVideoId = videoId;
		loadedVideoId = null;
		playing = false;
		if (playerStateChangeListener != null) {
			// Both callbacks run at once inside the call, unlike the real player, which reports
			// them later.
			playerStateChangeListener.onLoading();
			playerStateChangeListener.onLoaded(videoId);
		}
	}

	/** Loads a video and starts it. */
	public void loadVideo(String videoId) {
		cuedVideoId = null;
		loadedVideoId = videoId;
		playing = false;
		if (playerStateChangeListener != null) {
			playerStateChangeListener.onLoading();
			playerStateChangeListener.onLoaded(videoId);
		}
		play();
	}

	public void play() {
		if ((cuedVideoId == null && loadedVideoId == null) || playing)
			return;
		playing = true;
		if (playerStateChangeListener != null)
			playerStateChangeListener.onVideoStarted();
		if (playbackEventListener != null)
			playbackEventListener.onPlaying();
	}

	public void setFullscreen(boolean fullscreen) {
		if (this.fullscreen == fullscreen)
			return;
		this.fullscreen = fullscreen;
		if (onFullscreenListener != null)
			onFullscreenListener.onFullscreen(fullscreen);
	}

	public void setManageAudioFocus(boolean manageAudioFocus) {
		// no audio is played
	}

	public void setPlayerStyle(PlayerStyle style) {
		// no controls are drawn
	}

	public void setFullscreenControlFlags(int flags) {
		// no controls are drawn
	}

	/** The video last cued (loaded without starting), or null. */
	public String getCuedVideoId() {
		return cuedVideoId;
	}

	/** The video last loaded to play, or null. */
	public String getLoadedVideoId() {
		return loadedVideoId;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}
}

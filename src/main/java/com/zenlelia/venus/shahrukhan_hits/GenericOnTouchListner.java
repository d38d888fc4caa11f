package com.zenlelia.venus.shahrukhan_hits;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

/**
 * Touch listener of the player drawer's buttons and holder of the one media player of the app.
 * The play button carries the URL to play as its tag; a song already downloaded plays from its
 * stored copy, served over the loopback by MediaPlayerServer, any other streams from its URL.
 */
public class GenericOnTouchListner implements View.OnTouchListener {

	/**
	 * One player for the whole app: starting another URL releases the one before it.
	 */
	public static MediaPlayer mediaPlayer = null;
	public static View view = null;
	public static TextView duration = null;
	public static SeekBar seekBar = null;
	public static boolean bShuffle = false;
	public static boolean bRepeat = false;
	// URL the current mediaPlayer was started on, and whether it has finished preparing
	static String strPlayingUrl = null;
	static boolean bPrepared = false;
	static Random random = new Random();

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// act once per touch, on the finger going down (the synthetic touches send only that)
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		view = v;
		switch (v.getId()) {
		case R.id.playBtn:
		case R.id.player_handle_play:
			// Both buttons act on MainActivity.playButton, whose tag holds the URL, not on the
			// view touched.
			playButtonClick(MainActivity.playButton);
			break;
		case R.id.pauseBtn:
			pauseButtonClick(v);
			break;
		case R.id.nextBtn:
			playNextSong(1);
			break;
		case R.id.prevBtn:
			playPreviousSong(v);
			break;
		case R.id.shareIcon:
			Constants.bShareFromPlayer = true;
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.strCurrentSong_Name);
			sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.strCurrentSong_Name + " " + Constants.strCurrentSong_URL);
			v.getContext().startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
		case R.id.downloadIcon:
			// the same way as the download button of a song row: an owned song downloads, any
			// other goes to the purchase dialog
			String[] strData = (String[]) v.getTag();
			if (strData != null) {
				// A copy, so later changes to the tag's array do not reach the download data.
				Constants.setArr_FrtmDwnldData = Arrays.copyOf(strData, strData.length);
				if (CommonMethods.isSongDownloaded(strData[Constants.SONG_URI], MainActivity.cContext))
					CommonMethods.FrtmDownldSong(MainActivity.cContext);
				else
					MainActivity.purchaseSong(strData);
			}
			break;
		case R.id.shuffleIcon:
			bShuffle = !bShuffle;
			v.setSelected(bShuffle);
			break;
		case R.id.repeatnormalIcon:
			bRepeat = !bRepeat;
			v.setSelected(bRepeat);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Plays the URL the play button carries: resumes it when it is the song already loaded,
	 * otherwise starts a new player on it.
	 */
	public static void playButtonClick(View v) {
		String strUrl = (String) v.getTag();
		// With no URL on the button nothing changes, not even the pause flag.
		if (strUrl == null)
			return;
		Constants.bpausebtnClicked = false;
		duration = MainActivity.songTotalDurationLabel;
		seekBar = (SeekBar) MainActivity.mainPlayerDrawer.findViewById(R.id.songProgressBar);
		// A new listener replaces the old one on every play. Seeking is ignored until the player
		// is prepared.
		if (seekBar != null)
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
					// the seek bar counts seconds (see SeekBarHandler)
					if (fromUser && mediaPlayer != null && bPrepared)
						mediaPlayer.seekTo(progress * 1000);
				}
				public void onStartTrackingTouch(SeekBar sb) {
				}
				public void onStopTrackingTouch(SeekBar sb) {
				}
			});
		// The pause button shows at once, before preparing ends; onPrepared and onError switch
		// back to play when needed.
		showPauseButton(true);

		// On the same URL the song resumes rather than restarting. A tap while it is still
		// preparing does nothing, because onPrepared starts it.
		if (mediaPlayer != null && strUrl.equals(strPlayingUrl)) {
			if (bPrepared && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				new SeekBarHandler().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			return;
		}

		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		strPlayingUrl = strUrl;
		bPrepared = false;
		try {
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					// A player that was released but finished preparing late is ignored.
					if (mp != mediaPlayer)
						return;
					bPrepared = true;
					int iMillis = mp.getDuration();
					// For example, 245,000 ms is shown as "4:05".
					if (iMillis > 0)
						duration.setText((iMillis / 60000) + ":" + String.format("%02d", (iMillis / 1000) % 60));
					// paused while it was still preparing
					if (Constants.bpausebtnClicked) {
						showPauseButton(false);
						return;
					}
					mp.start();
					new SeekBarHandler().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Repeat replays the same song, and shuffle is not consulted.
					if (bRepeat) {
						mp.start();
						new SeekBarHandler().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						playNextSong(1);
					}
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// handled here, so the player does not report completion and skip on
					showPauseButton(false);
					return true;
				}
			});
			mediaPlayer.setDataSource(getDataSource(strUrl));
			// Prepared asynchronously, so the UI thread does not wait on the network or the
			// loopback server.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			showPauseButton(false);
		}
	}

	public static void pauseButtonClick(View v) {
		Constants.bpausebtnClicked = true;
		// Only a playing player is paused here; for a player still preparing, the flag alone keeps
		// onPrepared from starting it.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			MainActivity.firePuaseButtonTouch();
	}

	/**
	 * Moves iNext songs on in the player queue (a random one when shuffle is on), from the last
	 * song back to the first.
	 */
	public static void playNextSong(int iNext) {
		int iSize = Constants.player_queue.size();
		if (iSize == 0)
			return;
		int iPosition = GetCurrentSongPostion(Constants.strCurrentSong_URL);
		if (bShuffle)
			iPosition = random.nextInt(iSize);
		else
			iPosition = (iPosition + iNext) % iSize;
		playQueueSong(iPosition);
	}

	public static void playPreviousSong(View v) {
		int iSize = Constants.player_queue.size();
		if (iSize == 0)
			return;
		int iPosition = GetCurrentSongPostion(Constants.strCurrentSong_URL) - 1;
		// Also reached when the current song is not in the queue (-1 - 1 = -2); the last song then
		// plays.
		if (iPosition < 0)
			iPosition = iSize - 1;
		playQueueSong(iPosition);
	}

	/** Index in the player queue of the song with this URL, or -1. */
	public static int GetCurrentSongPostion(String songUri) {
		for (int i = 0; i < Constants.player_queue.size(); i++) {
			if (Constants.player_queue.get(i)[Constants.SONG_URI].equalsIgnoreCase(songUri))
				return i;
		}
		return -1;
	}

	public static void SetCurrentSong(int iPosition) {
		MainActivity.SetCurrentSong(Constants.player_queue.get(iPosition));
	}

	private static void playQueueSong(int iPosition) {
		SetCurrentSong(iPosition);
		// A duration stored as "4.05" is shown as "4:05".
		MainActivity.songTotalDurationLabel.setText(Constants.strCurrentSong_Duration.replace(".", ":"));
		MainActivity.firePlayButtonTouch(Constants.strCurrentSong_URL);
	}

	private static void showPauseButton(boolean bPlaying) {
		MainActivity.playButton.setVisibility(bPlaying ? View.GONE : View.VISIBLE);
		MainActivity.playHandleButton.setVisibility(bPlaying ? View.GONE : View.VISIBLE);
		MainActivity.pauseButton.setVisibility(bPlaying ? View.VISIBLE : View.GONE);
		MainActivity.pauseHandleButton.setVisibility(bPlaying ? View.VISIBLE : View.GONE);
	}

	/**
	 * The URL to stream, or for a downloaded song the loopback address MediaPlayerServer serves
	 * its decrypted copy on.
	 */
	private static String getDataSource(String strUrl) throws Exception {
		if (!CommonMethods.isSongExitsOnSD(strUrl, ""))
			return strUrl;
		String strName = strUrl.substring(strUrl.lastIndexOf("/"));
		File fSong = new File(Constants.ApplicationCachePath + "/songs/" + strName + "c");
		byte[] data = new byte[(int) fSong.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(fSong));
		in.readFully(data);
		in.close();
		byte[] decrypted = CommonMethods.getDeCryptedByte(data);
		// If the stored copy cannot be decrypted, the song streams from its URL.
		if (decrypted == null)
			return strUrl;
		// One fixed file, overwritten for each stored song that is played.
		File fPlay = new File(MainActivity.cContext.getCacheDir(), "play.mp3");
		FileOutputStream out = new FileOutputStream(fPlay);
		out.write(decrypted);
		out.close();
		// the server of the previous song holds the port until its socket is closed and its thread has ended
		if (MediaPlayerServer.ms != null && MediaPlayerServer.ms.ss != null) {
			MediaPlayerServer.ms.ss.close();
			MediaPlayerServer.ms.join();
		}
		MediaPlayerServer.ms = new MediaPlayerServer(fPlay.getPath());
		MediaPlayerServer.ms.start();
		return "http://127.0.0.1:2000" + strName;
	}
}

package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Background loop that moves the player seek bar about once a second while playback runs and the
 * main view is on.
 */
public class SeekBarHandler extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (GenericOnTouchListner.mediaPlayer != null) {
				while (GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying()
						&& MainActivity.isViewOn == true) {
					try {
						// /wait for a while before updating again
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This is called directly on the background thread, not through
					// publishProgress.
					onProgressUpdate();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	
	/**
	 * The seek bar works in seconds. For example, a duration of "3:25" gives a max of 205, and a
	 * position of 61500 ms gives progress 62 (61.5 truncated, plus 1).
	 */
	protected void onProgressUpdate(Void... values) {
		/// while the media is prepared(not NULL) and ready for playback 
		if (GenericOnTouchListner.mediaPlayer != null) {
			//get the current position of the media player
			final double iCurrentPosition = GenericOnTouchListner.mediaPlayer.getCurrentPosition(); 
			// read the minutes and seconds of the total duration shown as "mm:ss"
			double iMins = Double.parseDouble(GenericOnTouchListner.duration
					.getText().toString().split(":")[0]);
			double iSecs = Double.parseDouble(GenericOnTouchListner.duration
					.getText().toString().split(":")[1]);
			int minsInToSecs = (int) ((iMins * 60) + iSecs);
			// the position is in milliseconds, convert it to seconds
			final double iSeekBarPostion = (iCurrentPosition / 1000);
			// setMax is called here off the UI thread, while setProgress is posted to it.
			GenericOnTouchListner.seekBar.setMax(minsInToSecs);
			// Update the observer to update the progress while the music is playing
			((Activity) MainActivity.cContext).runOnUiThread(new Runnable() {
				public void run() {
					// update method for seekBar
					if (GenericOnTouchListner.seekBar != null) {
						GenericOnTouchListner.seekBar
								.setProgress((int)iSeekBarPostion+1);
					}
				}
			});
			super.onProgressUpdate(values);
		}
	}
	@Override
	 protected void onPostExecute(Void result) {
	       super.onPostExecute(result);
	       
	 }

}

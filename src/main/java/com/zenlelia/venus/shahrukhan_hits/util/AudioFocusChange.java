/*
 * Pauses or resumes the app's player on audio focus changes by driving its on-screen controls
 * rather than the player itself. Pausing goes through MainActivity.firePuaseButtonTouch, and
 * resuming sends a synthetic touch to MainActivity.playButton, both using static state shared with
 * MainActivity, GenericOnTouchListner and Constants.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.GenericOnTouchListner;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;
import com.zenlelia.venus.shahrukhan_hits.WhitePhoneStateListener;

public class AudioFocusChange implements AudioManager.OnAudioFocusChangeListener{

	/**
	 * OnFocusChange -1 => LOSS
	 * OnFocusChange -2 => LOSS_TRANSIENT
	 * OnFocusChange 1  => GAIN
	 * 
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		
		
		
		System.out.println("Focus "+focusChange);
		TelephonyManager mgr = (TelephonyManager)MainActivity.cContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		// A nonzero ringing flag makes this callback skip one focus change and reset the flag to
		// 0, so the next change is handled normally.
		if(WhitePhoneStateListener.iCallStateRinging == 0){
		switch(focusChange){
			case AudioManager.AUDIOFOCUS_LOSS: {
				if(GenericOnTouchListner.mediaPlayer != null){
					if (GenericOnTouchListner.mediaPlayer.isPlaying()){
						Log.e("InAudio","InAudio loss");
						
	 
						AudioManager mAudioManager = (AudioManager) MainActivity.cContext.getSystemService(Context.AUDIO_SERVICE);


						   mAudioManager.abandonAudioFocus(this);
						
						// When isOnResume is true, this loss is consumed without pausing: the flag
						// is cleared and playback is left alone.
						if(MainActivity.isOnResume == true){
							MainActivity.isOnResume = false;
						}else
							MainActivity.firePuaseButtonTouch();
						
					}
				}
			}break;

			case AudioManager.AUDIOFOCUS_GAIN: {
				Log.e("InAudio","InAudio loss gain");
				// Resumes only if the user did not press pause and the video view is hidden.
				if(Constants.bpausebtnClicked == false){
					if(MainActivity.youTubeView != null){
						if(MainActivity.youTubeView.getVisibility() != View.VISIBLE){
							float x = 0;
							float y = 0;
							// Dispatches a lone ACTION_DOWN at (0,0) to the play button, timed now
							// with a 100 ms later event time.
							MainActivity.playButton.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), 
								    										SystemClock.uptimeMillis()+100, MotionEvent.ACTION_DOWN,x,y,0));
						}
					}
				}
			}break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
				Log.e("InAudio","InAudio loss transient");
				if(GenericOnTouchListner.mediaPlayer != null){
					if (GenericOnTouchListner.mediaPlayer.isPlaying()){
						MainActivity.firePuaseButtonTouch();
					}
				}
			}break;
		
		}
		}else{
			WhitePhoneStateListener.iCallStateRinging = 0;
		}
	} 
}

package com.zenlelia.venus.shahrukhan_hits;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the song when a call rings or is answered and plays it on when the call is over, unless
 * the user paused it meanwhile. iCallStateRinging tells AudioFocusChange that the focus change
 * it sees comes from a call.
 */
public class WhitePhoneStateListener extends PhoneStateListener {

	/**
	 * Set to 1 on ringing or off-hook and never reset here.
	 */
	public static int iCallStateRinging = 0;
	boolean bPausedByCall = false;

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			iCallStateRinging = 1;
			// Only a song that is playing is paused and marked, so a song already paused stays
			// paused after the call.
			if (GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying()) {
				MainActivity.firePuaseButtonTouch();
				bPausedByCall = true;
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			// Plays on only if the call paused the song and the pause button has not been pressed
			// since.
			if (bPausedByCall && !Constants.bpausebtnClicked)
				GenericOnTouchListner.playButtonClick(MainActivity.playButton);
			bPausedByCall = false;
			break;
		default:
			break;
		}
	}
}

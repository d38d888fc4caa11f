package com.zenlelia.venus.shahrukhan_hits;

import static com.zenlelia.venus.shahrukhan_hits.PlayerTest.assertPlaying;
import static com.zenlelia.venus.shahrukhan_hits.PlayerTest.player;
import static com.zenlelia.venus.shahrukhan_hits.PlayerTest.tap;
import static com.zenlelia.venus.shahrukhan_hits.PlayerTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenlelia.venus.shahrukhan_hits.services.NotificationReceiverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Job 5: the now-playing notification and its buttons; phone calls and audio focus. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

	/** Leaving the songs screen while a song plays posts its notification; its buttons pause and play. */
	@Test
	public void nowPlayingNotificationPausesAndPlays() throws Exception {
		AppRun.songsScreen();
		tapRow(1);
		assertPlaying("City of Lights");
		// Leaving the songs screen while a song plays is what posts the notification.
		AppRun.songs.pause();

		Notification shown = notification();
		assertEquals("City of Lights", shown.extras.getString(Notification.EXTRA_TITLE));
		// other apps' notifications still sound
		assertFalse(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
				.isStreamMute(AudioManager.STREAM_NOTIFICATION));
		// Pausing replaces the notification. Play is looked up in the newly posted one, not in the
		// one first shown.
		press(shown, "Pause");
		assertFalse(player().isPlaying());
		press(notification(), "Play");
		assertPlaying("City of Lights");

		// its body brings the songs screen back with the drawer open
		shown.contentIntent.send();
		// This delivers the start that the pending intent asked for before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(AppRun.songs.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MainActivity.mainPlayerDrawer.isOpened());
	}

	/**
	 * The body, pressed while the app is not running, plays its song once: a song the user plays after
	 * it plays on when the screen comes back.
	 */
	@Test
	public void notificationSongIsNotPlayedAgainOnResume() throws Exception {
		AppRun.server();
		// The app is launched first and taken to its hub, so the notification's start finds it set
		// up.
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class);
		// what the body starts then (AudioPlayerBroadcastReceiver)
		Intent body = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
				.putExtra("from1", "songInfoNotification").putExtra("song_url", "http://203.0.113.10/content/64K/s4.mp3");
		// The hub, started with the notification's extras, opens the songs screen, which plays
		// that song.
		ActivityController<MainActivity> songs = AppRun.next(Robolectric.buildActivity(SplashActivity.class, body).setup().get(), MainActivity.class);
		assertPlaying("Last Letter Home");

		tapRow(2);
		assertPlaying("Night Train");
		// The screen coming back must not play the notification's song over the one the user
		// tapped.
		songs.pause().resume();
		assertPlaying("Night Train");
	}

	/**
	 * A ringing call pauses the song and the call's end plays it on, unless the user had paused it; the
	 * system takes the audio focus for the call and gives it back after. Another app taking the focus for
	 * a while pauses the song too, and so does an outgoing call.
	 */
	@Test
	public void callsAndAudioFocusPauseAndResume() throws Exception {
		AppRun.songsScreen();
		Application app = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(
				(AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
		tapRow(1);
		assertPlaying("City of Lights");

		// Robolectric does not turn a call's state into focus changes. Each call is sent both as
		// the phone state and as the focus loss or gain the system would send.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player().isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertPlaying("City of Lights");

		// The user pauses before the call, so the call's end must not start the song again.
		tap(MainActivity.pauseButton);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(player().isPlaying());

		tap(MainActivity.playButton);
		assertPlaying("City of Lights");
		// Focus lost with no call pauses the song too, and focus regained plays it on.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player().isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertPlaying("City of Lights");

		// the system's broadcast of an outgoing call pauses it too
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
		// This delivers the broadcast before the player is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player().isPlaying());
	}

	static Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The now-playing notification is posted under id 1000000.
		return shadowOf(manager).getNotification(1000000);
	}

	/** Presses the notification's button: the system starts the service its intent names, with that intent. */
	static void press(Notification notification, String button) throws Exception {
		for (Notification.Action action : notification.actions)
			if (action.title.toString().equals(button)) {
				// Sending only records the intent. The service is built and started with that
				// saved intent, with flags 0 and start id 1.
				action.actionIntent.send();
				Robolectric.buildService(NotificationReceiverService.class, shadowOf(action.actionIntent).getSavedIntent())
						.create().startCommand(0, 1);
			}
	}
}

package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlelia.venus.shahrukhan_hits.services.MyFirebaseMessagingService;
import com.zenlelia.venus.shahrukhan_hits.services.NotifyService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages and the server's notifications: posting them, tapping them, the Notifications screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

	@Test
	public void pushNotificationTappedStartsTheAppAndPlaysTheSong() throws Exception {
		// the app has run once (the catalogue is stored) and is not running now
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		assertNull(MainActivity.cContext);
		Application app = RuntimeEnvironment.getApplication();

		push("100003", "Now out", "Listen to Night Train");
		Notification notification = notifications().getNotification(0);
		assertEquals("Now out", shadowOf(notification).getContentTitle());
		assertEquals("Listen to Night Train", shadowOf(notification).getContentText());
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainSplash.class.getName(), started.getComponent().getClassName());
		MainSplash splash = Robolectric.buildActivity(MainSplash.class, started).setup().get();
		SplashActivity hub = AppRun.next(splash, SplashActivity.class).get();
		AppRun.next(hub, MainActivity.class);
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals("http://203.0.113.10/content/64K/s3.mp3", GenericOnTouchListner.strPlayingUrl);
	}

	@Test
	public void pushNotificationTappedInTheSongsScreenPlaysThere() throws Exception {
		AppRun.songsScreen();

		// a message without a track id names the default track, which this catalogue lacks: nothing plays
		push(null, "Hello", "News");
		notifications().getNotification(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(GenericOnTouchListner.mediaPlayer);

		push("100002", "Now out", "Listen to City of Lights");
		notifications().getNotification(0).contentIntent.send();
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals("http://203.0.113.10/content/64K/s2.mp3", GenericOnTouchListner.strPlayingUrl);
		assertEquals("City of Lights", MainActivity.player_handle_title.getText().toString());
		assertTrue(MainActivity.mainPlayerDrawer.isOpened());
	}

	@Test
	public void notificationsScreenListsStoredNotificationsAndOpensAnAlbum() throws Exception {
		MainActivity main = AppRun.songsScreen();
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(2, notifications().size());
		assertEquals("New song", shadowOf(notifications().getNotification(1)).getContentTitle());
		assertEquals("New album", shadowOf(notifications().getNotification(2)).getContentTitle());
		// the album the notification names is on the device, from a program list download
		main.sendBroadcast(albumDownload());
		shadowOf(Looper.getMainLooper()).idle();

		VideoWallpaperTest.tap((ListView) main.findViewById(R.id.listview_drawer), 1);
		assertEquals("Notifications", MainActivity.customTitleText.getText().toString());
		ListView list = (ListView) main.findViewById(R.id.notification_list);
		assertEquals(2, list.getAdapter().getCount());

		VideoWallpaperTest.tap(list, 1);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationAlbumSong);
		assertEquals("Noti Album Songs", MainActivity.customTitleText.getText().toString());
		ListView songs = (ListView) main.findViewById(R.id.list_song1);
		assertEquals(2, songs.getAdapter().getCount());
		View row = songs.getChildAt(1);
		assertEquals("Last Letter Home", ((TextView) row.findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		VideoWallpaperTest.tap(songs, 1);
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals("http://203.0.113.10/content/64K/s4.mp3", GenericOnTouchListner.strPlayingUrl);
	}

	@Test
	public void notifyServiceStoresEachNotificationOnce() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		Application app = RuntimeEnvironment.getApplication();
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(2, CommonMethods.getAllNotification(app).length);
		assertEquals("1,2", CommonMethods.getNotificationIds(app));

		// the alarm starts it again: the stored ids are sent, nothing new is posted or stored
		app.getSystemService(NotificationManager.class).cancelAll();
		runNotifyService(new Intent("com.zenlelia.venus.shahrukhan_hits.START_NOTIFY_SERVICE"));
		assertEquals(0, notifications().size());
		assertEquals(2, CommonMethods.getAllNotification(app).length);
	}

	private static void push(String trackId, String title, String body) {
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(
				trackId == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("message", trackId), title, body));
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The system delivers the broadcast; the service the app starts for it runs to its end. */
	private static void runNotifyService(Intent broadcast) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(broadcast);
		Intent[] started = new Intent[1];
		AppRun.until(() -> {
			Intent next = shadowOf(app).getNextStartedService();
			if (next != null && next.getComponent().getClassName().equals(NotifyService.class.getName()))
				started[0] = next;
			return started[0] != null;
		}, 10);
		assertNotNull(started[0]);
		Service service = Robolectric.buildService(NotifyService.class, started[0]).create().startCommand(0, 1).get();
		assertTrue(AppRun.until(() -> shadowOf(service).isStoppedBySelf(), 10));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The program list download of album 402 with its two songs, as the app's receiver gets it. */
	private static Intent albumDownload() {
		Intent intent = new Intent("com.sonymusic.sonyjive.ProgramListDownloadComplete");
		intent.putExtra("action1", "com.sonymusic.sonyjive.ProgramListDownloadComplete");
		intent.putExtra("returnResponse", ("{'albums_list':[{'id':402,'title':'Night Train','primary_artist':'Aarav Mehta',"
				+ "'image_uri':'http://203.0.113.10/content/images/s3.jpg','label_collection_code':'A10302B0001000402Z',"
				+ "'open_id':'A10302B0001000402Z'}],'albums_details':{'id':402},'album_tracks':["
				+ "{'id':100003,'title':'Night Train','primary_artist':'Aarav Mehta','duration':'0.04',"
				+ "'image_uri':'http://203.0.113.10/content/images/s3.jpg','product_uri':'http://203.0.113.10/content/64K/s3.mp3'},"
				+ "{'id':100004,'title':'Last Letter Home','primary_artist':'Meera Kapoor','duration':'0.03',"
				+ "'image_uri':'http://203.0.113.10/content/images/s4.jpg','product_uri':'http://203.0.113.10/content/64K/s4.mp3'}]}")
				.replace('\'', '"'));
		return intent;
	}
}

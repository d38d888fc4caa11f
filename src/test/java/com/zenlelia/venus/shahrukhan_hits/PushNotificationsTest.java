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
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlelia.venus.shahrukhan_hits.services.MyFirebaseMessagingService;
import com.zenlelia.venus.shahrukhan_hits.services.NotifyService;

import java.util.Arrays;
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

	/**
	 * A pushed track id, tapped in the tray while the app is not running, starts the app and plays
	 * that song. The songs screen that opens must be the only one: the splash starts nothing more
	 * afterwards.
	 */
	@Test
	public void pushNotificationTappedStartsTheAppAndPlaysTheSong() throws Exception {
		// the app has run once (the catalogue is stored) and is not running now
		AppRun.server();
		// Launching and stepping into the hub lets MainSplash store the catalogue. A null
		// MainActivity.cContext afterwards shows that no songs screen is alive.
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		assertNull(MainActivity.cContext);

		push("100003", "Now out", "Listen to Night Train");
		// Pushes are read at notification id 0, and the server's song and album notifications at
		// ids 1 and 2. These indexes must match the ids the services post.
		Notification notification = notifications().getNotification(0);
		assertEquals("Now out", shadowOf(notification).getContentTitle());
		assertEquals("Listen to Night Train", shadowOf(notification).getContentText());
		MainSplash splash = startedFromTray(notification);
		assertPlaying("http://203.0.113.10/content/64K/s3.mp3", "Night Train");
		AppRun.until(() -> false, 3); // the splash's own wait is over
		// The tap's own flow already reached the songs screen, so the splash must not start
		// another one once its wait ends.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("Night Train", MainActivity.player_handle_title.getText().toString());
	}

	/** The server's notification for a song the start stored as a banner song (without a panel image). */
	@Test
	public void bannerSongNotificationTappedStartsTheAppAndPlaysTheSong() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		// The boot broadcast makes the app start NotifyService, which posts the server's
		// notifications.
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		startedFromTray(notifications().getNotification(1));
		assertPlaying("http://203.0.113.10/content/64K/s4.mp3", "Last Letter Home");
	}

	/** A tapped notification while the app is not running starts MainSplash, which opens the hub and the songs screen. */
	private static MainSplash startedFromTray(Notification notification) throws Exception {
		// send() only queues the start, so the main looper has to idle before the started activity
		// is recorded.
		notification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainSplash.class.getName(), started.getComponent().getClassName());
		// Robolectric only records started activities. Building MainSplash from the recorded
		// intent keeps the extras the notification carried.
		MainSplash splash = Robolectric.buildActivity(MainSplash.class, started).setup().get();
		// MainSplash goes through the hub to the songs screen, where the song is played.
		AppRun.next(AppRun.next(splash, SplashActivity.class).get(), MainActivity.class);
		return splash;
	}

	/** The song plays and the mini player shows it. */
	private static void assertPlaying(String url, String title) throws Exception {
		// Playback starts asynchronously, so poll for up to 10 seconds. The URL, a non-null player
		// and isPlaying must all hold at once.
		assertTrue(AppRun.until(() -> url.equals(GenericOnTouchListner.strPlayingUrl) && GenericOnTouchListner.mediaPlayer != null
				&& GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals(title, MainActivity.player_handle_title.getText().toString());
	}

	@Test
	public void pushNotificationTappedInTheSongsScreenPlaysThere() throws Exception {
		AppRun.songsScreen();

		// a message without a track id names the default track, which this catalogue lacks: nothing plays
		push(null, "Hello", "News");
		notifications().getNotification(0).contentIntent.send();
		// Idling runs whatever the tap triggers before the null check, so a late start would still
		// fail the test.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(GenericOnTouchListner.mediaPlayer);

		// The tap reaches the running songs screen, which plays the song and opens the player
		// drawer.
		push("100002", "Now out", "Listen to City of Lights");
		notifications().getNotification(0).contentIntent.send();
		assertPlaying("http://203.0.113.10/content/64K/s2.mp3", "City of Lights");
		assertTrue(MainActivity.mainPlayerDrawer.isOpened());

		// the server's notification for a banner song
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The push kept id 0, so the server's song notification is at 1.
		notifications().getNotification(1).contentIntent.send();
		assertPlaying("http://203.0.113.10/content/64K/s4.mp3", "Last Letter Home");
	}

	/** A message without a track id, delivered after one with, names the default track and not the one before. */
	@Test
	public void pushMessagesInTurnEachNameTheirOwnTrack() throws Exception {
		AppRun.songsScreen();
		// One service instance takes both messages. Anything kept from the first message would
		// leak into the second, and then a song would play.
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		push(service, "100002", "Now out", "Listen to City of Lights");
		push(service, null, "Hello", "News");
		// Both messages post under id 0, so the tray holds only the second one.
		notifications().getNotification(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(GenericOnTouchListner.mediaPlayer);
	}

	/**
	 * The Notifications screen lists the stored notifications; the album one, not yet on the phone, is
	 * fetched and shows its songs, and a tapped song plays; so does its notification in the tray.
	 */
	@Test
	public void notificationsScreenListsStoredNotificationsAndOpensAnAlbum() throws Exception {
		MainActivity main = AppRun.songsScreen();
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Only the song (id 1) and album (id 2) notifications are posted; no push was sent.
		assertEquals(2, notifications().size());
		assertEquals("New song", shadowOf(notifications().getNotification(1)).getContentTitle());
		assertEquals("New album", shadowOf(notifications().getNotification(2)).getContentTitle());

		// Side menu row 1 opens the Notifications screen.
		VideoWallpaperTest.tap((ListView) main.findViewById(R.id.listview_drawer), 1);
		assertEquals("Notifications", MainActivity.customTitleText.getText().toString());
		ListView list = (ListView) main.findViewById(R.id.notification_list);
		assertEquals(2, list.getAdapter().getCount());

		// the song one names a banner song
		VideoWallpaperTest.tap(list, 0);
		assertPlaying("http://203.0.113.10/content/64K/s4.mp3", "Last Letter Home");

		VideoWallpaperTest.tap(list, 1);
		assertAlbumSongs(main);
		VideoWallpaperTest.tap((ListView) main.findViewById(R.id.list_song1), 1);
		// The album's list plays content/s4.mp3. The banner notification played 64K/s4.mp3 for the
		// same song.
		assertPlaying("http://203.0.113.10/content/s4.mp3", "Last Letter Home");

		// Row 0 returns Home, so the tray tap below has to open the album screen again itself.
		VideoWallpaperTest.tap((ListView) main.findViewById(R.id.listview_drawer), 0);
		notifications().getNotification(2).contentIntent.send();
		assertAlbumSongs(main);
	}

	/** The album notification tapped in the tray while the app is not running opens the app on the album. */
	@Test
	public void albumNotificationTappedStartsTheAppOnTheAlbum() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Application app = RuntimeEnvironment.getApplication();

		// With the app not running, the album notification starts the hub, SplashActivity,
		// directly. Song notifications start MainSplash instead.
		notifications().getNotification(2).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		SplashActivity hub = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
		assertAlbumSongs(AppRun.next(hub, MainActivity.class).get());
	}

	/** The songs screen shows album 402's tracks in NotificationAlbumSong. */
	private static void assertAlbumSongs(MainActivity main) throws Exception {
		// The album is fetched from the server, so wait up to 10 seconds for its screen.
		assertTrue(AppRun.until(() -> main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationAlbumSong, 10));
		assertEquals("Noti Album Songs", MainActivity.customTitleText.getText().toString());
		assertEquals(Arrays.asList("Night Train", "Last Letter Home", "Night Train (Video)"),
				SideMenuTest.titles((ListView) main.findViewById(R.id.list_song1)));
	}

	/**
	 * The first NotifyService run posts and stores notifications 1 and 2. A later run started by
	 * the alarm posts and stores nothing new.
	 */
	@Test
	public void notifyServiceStoresEachNotificationOnce() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		Application app = RuntimeEnvironment.getApplication();
		runNotifyService(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(2, CommonMethods.getAllNotification(app).length);
		// The stored ids are joined with commas in the order they were stored.
		assertEquals("1,2", CommonMethods.getNotificationIds(app));

		// the alarm starts it again: the stored ids are sent, nothing new is posted or stored
		app.getSystemService(NotificationManager.class).cancelAll();
		runNotifyService(new Intent("com.zenlelia.venus.shahrukhan_hits.START_NOTIFY_SERVICE"));
		assertEquals(0, notifications().size());
		assertEquals(2, CommonMethods.getAllNotification(app).length);
	}

	private static void push(String trackId, String title, String body) {
		// A fresh service for each message, so nothing carries over between calls.
		push(Robolectric.buildService(MyFirebaseMessagingService.class).create().get(), trackId, title, body);
	}

	private static void push(MyFirebaseMessagingService service, String trackId, String title, String body) {
		// The track id travels under the data key "message". A null id sends an empty data map,
		// not a "message" entry.
		service.onMessageReceived(new RemoteMessage(
				trackId == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("message", trackId), title, body));
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The system delivers the broadcast; the service the app starts for it runs to its end. */
	private static void runNotifyService(Intent broadcast) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric does not run the started service itself; it only records the start intent.
		app.sendBroadcast(broadcast);
		Intent[] started = new Intent[1];
		// Each call to getNextStartedService takes one intent, so services started before
		// NotifyService are dropped. The array lets the lambda keep the match.
		AppRun.until(() -> {
			Intent next = shadowOf(app).getNextStartedService();
			if (next != null && next.getComponent().getClassName().equals(NotifyService.class.getName()))
				started[0] = next;
			return started[0] != null;
		}, 10);
		assertNotNull(started[0]);
		// The service gets the same intent the app sent; flags 0 and start id 1.
		Service service = Robolectric.buildService(NotifyService.class, started[0]).create().startCommand(0, 1).get();
		// NotifyService stops itself when its work is done, so isStoppedBySelf marks the end of
		// the run.
		assertTrue(AppRun.until(() -> shadowOf(service).isStoppedBySelf(), 10));
		// Idle so that work the service posted to the main thread, such as the notifications, is
		// done.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

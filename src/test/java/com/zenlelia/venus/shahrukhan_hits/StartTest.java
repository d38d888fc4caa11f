/*
 * Robolectric tests of the app's start: the launcher loads the catalogue from the local
 * BackendServer into the static Constants arrays and into the SharedPreferences value AllData,
 * falls back to that stored copy when offline or unreachable, asks for permissions, ends with a
 * toast on failure, and opens the hub, whose buttons open the other screens. Most tests call
 * AppRun.server() before launching. Tests that make the server unreachable point the JVM-wide
 * http.proxyPort at a closed port and restore it in finally. The same property change is made for
 * the failure toast test and the offline test. Helpers read and replace the stored catalogue and
 * start the image cache service by hand.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.services.DownloadServicesImages8;

import java.io.File;
import java.net.ServerSocket;

import mp.PaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The start: the launcher's catalogue load, the hub and the alternative first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Checks that the first screen is MainSplash, that it moves on to the hub and finishes, that
	 * Constants holds the served catalogue, and that the large album image reaches the cache.
	 */
	@Test
	public void launcherLoadsCatalogueAndOpensHub() throws Exception {
		AppRun.server();
		Activity splash;
		// BackendServer answers under its own lock: holding it keeps the catalogue back until the image
		// cache service the splash starts is running, as on a device, where it runs long before the answer
		synchronized (AppRun.server) {
			splash = AppRun.launch(null).get();
			// Robolectric only records a started service and does not run it, so the helper waits
			// for the start request and then builds the service itself.
			runImageService(splash.getApplication());
		}
		assertEquals(MainSplash.class, splash.getClass());
		AppRun.next(splash, SplashActivity.class);
		assertTrue(splash.isFinishing());

		// Rows are indexed by column constants; row 1 of both the video and wallpaper arrays
		// belongs to the same title, "Night Train".
		assertEquals(4, Constants.AudioData.length);
		assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);
		assertEquals("Night Train (Video)", Constants.VideoData[1][Constants.SONG_TITILE]);
		assertEquals("Night Train", Constants.WallpaperData[1][Constants.WALL_TITLE]);
		File image = new File(Constants.ApplicationCachePath + "/albumThumbnails/s1_big.jpg");
		// Equal length with the served file is taken as the end of the download; the check is
		// polled with 10 as AppRun.until's limit.
		assertTrue(AppRun.until(() -> image.length() == new File(BackendServer.DATA, "content/images/s1_big.jpg").length(), 10));
	}

	/** Online the server's catalogue replaces the stored copy; offline or with the server unreachable the copy is shown. */
	@Test
	public void catalogueLoadsOfflineFromStoredCopy() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class); // a first start stores the catalogue
		JSONObject stored = storedCatalogue();
		// The stored copy's first song is renamed, so "Monsoon Letters" after the next online
		// start proves the server's answer replaced it.
		stored.getJSONArray("programlist").getJSONObject(0).getJSONArray("audio").getJSONObject(0).put("displaytitle", "Old Title");
		storeCatalogue(stored);
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class);
		assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);

		// a program list with songs and videos
		stored = storedCatalogue();
		JSONArray lists = stored.getJSONArray("programlist");
		// The first program list gets the second list's videos, so the stored copy now differs
		// from the served catalogue and the checks below show which one was read.
		lists.getJSONObject(0).put("video", lists.getJSONObject(1).getJSONArray("video"));
		storeCatalogue(stored);
		Application app = AppRun.device();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored for the third start.
		NetworkInfo online = network.getActiveNetworkInfo();
		// A null active network makes the device look offline.
		shadowOf(network).setActiveNetworkInfo(null);
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class);
		assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);
		assertEquals("Night Train (Video)", Constants.VideoData[1][Constants.SONG_TITILE]);
		assertEquals("Videos", Constants.astrListTitle[1][Constants.LIST_TITLE]);

		shadowOf(network).setActiveNetworkInfo(online);
		String port = System.getProperty("http.proxyPort");
		// With the network still reported, requests go to a port where nothing listens, so the
		// server can't be reached and the stored copy must be shown.
		System.setProperty("http.proxyPort", String.valueOf(closedPort()));
		try {
			AppRun.next(AppRun.launch(null).get(), SplashActivity.class);
			assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);
		} finally {
			// System properties are shared by every test in the JVM, so the real port is put back
			// even when an assertion fails.
			System.setProperty("http.proxyPort", port);
		}
	}

	/** A first start asks for the permissions; once they are granted the catalogue loads once. */
	@Test
	public void grantedPermissionsLoadTheCatalogueOnce() throws Exception {
		AppRun.server();
		Application app = AppRun.device();
		// With these denied, the splash has to ask for them at start.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
		// Pops the permission request off the started-activity queue, so it isn't taken for the
		// next screen.
		shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
		String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
		shadowOf(app).grantPermissions(asked);
		// A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
		// asked permission counts as granted.
		splash.onRequestPermissionsResult(111, asked, new int[asked.length]);
		// One shown dialog after the grant means the load, with its dialog, began once and not
		// twice.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AppRun.next(splash, SplashActivity.class);
		// The dialog is dismissed once the hub has opened.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * With nothing listening on the proxy port, the splash finishes on its own, shows the toast
	 * and starts no other screen.
	 */
	@Test
	public void unreachableServerEndsSplashWithToast() throws Exception {
		AppRun.server();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(closedPort()));
		try {
			Activity splash = AppRun.launch(null).get();
			assertTrue(AppRun.until(splash::isFinishing, 20));
			assertEquals("Unable to get data. Try again", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * Each button is clicked on the same hub instance, and each click must start its own screen.
	 */
	@Test
	public void hubOpensSongsVideosWallpapersAndAbout() throws Exception {
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		hub.findViewById(R.id.btn_videos).performClick();
		AppRun.next(hub, VideoActivity.class);
		hub.findViewById(R.id.btn_wallpapers).performClick();
		AppRun.next(hub, Wallpaper_Gallery.class);
		hub.findViewById(R.id.btn_about).performClick();
		AppRun.next(hub, AboutUs.class);
		hub.findViewById(R.id.btn_songs).performClick();
		AppRun.next(hub, MainActivity.class);
	}

	@Test
	public void hubForwardsNotificationToSongsScreen() throws Exception {
		AppRun.server();
		// a tray notification opens the launcher with its data as extras
		Intent tray = new Intent().putExtra("message", "100003");
		SplashActivity hub = AppRun.next(AppRun.launch(tray).get(), SplashActivity.class).get();
		AppRun.next(hub, MainActivity.class);
		assertTrue(AppRun.until(() -> "Night Train".equals(Constants.strCurrentSong_Name), 20));
	}

	/** A tap on either button opens the hub once; offline, Yes in the exit dialog closes the screen. */
	@Test
	public void preSplashButtonsOpenHub() throws Exception {
		Application app = AppRun.device();
		for (int button : new int[] { R.id.button1, R.id.button2 }) {
			PreSplashScreen screen = Robolectric.buildActivity(PreSplashScreen.class).setup().get();
			// Down and up touch events are sent instead of performClick, so the buttons' touch
			// handling is exercised.
			screen.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			screen.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			AppRun.next(screen, SplashActivity.class);
			assertTrue(screen.isFinishing());
			// No second start is queued, so the hub opened once for the tap.
			assertNull(shadowOf(screen).getNextStartedActivity());
		}

		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		PreSplashScreen screen = Robolectric.buildActivity(PreSplashScreen.class).setup().get();
		// Offline, Back shows the exit dialog; its positive button is Yes.
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppRun.until(screen::isFinishing, 5));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void inAppPaymentSendsPurchaseToBilling() throws Exception {
		Application app = AppRun.device();
		// A catalogue row with only the title set, as the screen reads the title from the songData
		// extra.
		String[] song = new String[15];
		song[Constants.SONG_TITILE] = "Monsoon Letters";
		InAppPayment screen = Robolectric.buildActivity(InAppPayment.class,
				new Intent(app, InAppPayment.class).putExtra("songData", song)).setup().get();
		assertEquals("Purchase song::Monsoon Letters", ((TextView) screen.findViewById(R.id.payment_text1)).getText().toString());

		screen.findViewById(R.id.radio0).performClick();
		// Choosing the first radio option starts the billing screen for a result.
		Intent purchase = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(PaymentActivity.class.getName(), purchase.getComponent().getClassName());
		Bundle extras = purchase.getExtras();
		// Any extra holding the title passes, so the check doesn't depend on the key the payment
		// request uses.
		assertTrue(extras.keySet().stream().anyMatch(key -> "Monsoon Letters".equals(extras.get(key))));
	}

	/** A port on this machine where nothing listens. */
	static int closedPort() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed on leaving the block, so
		// nothing listens there unless another process takes it meanwhile.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The catalogue the last start stored. */
	private static JSONObject storedCatalogue() throws Exception {
		// A start must have stored the catalogue first; with no AllData value the null string
		// can't be parsed and the call fails.
		return new JSONObject(stored().getString("AllData", null));
	}

	/** Replaces the stored catalogue, as an earlier start with other data from the server left it. */
	private static void storeCatalogue(JSONObject catalogue) {
		// commit writes at once, so the next launch reads the replaced copy.
		stored().edit().putString("AllData", catalogue.toString()).commit();
	}

	private static SharedPreferences stored() {
		// The tests expect the launcher to keep AllData in this preferences file of the test
		// application.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
	}

	/** Starts the image cache service once the launcher asks for it, as the system does. */
	static void runImageService(Application app) throws Exception {
		assertTrue(AppRun.until(() -> {
			// Each call pops one recorded start, so other services started before it are passed
			// over.
			Intent started = shadowOf(app).getNextStartedService();
			return started != null && started.getComponent().getClassName().equals(DownloadServicesImages8.class.getName());
		}, 10));
		// Flags 0 and start id 1, as for a first start.
		Robolectric.buildService(DownloadServicesImages8.class).create().startCommand(0, 1);
	}
}

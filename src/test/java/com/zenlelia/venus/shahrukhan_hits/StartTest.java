package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.services.DownloadServicesImages8;

import java.io.File;
import java.net.ServerSocket;

import mp.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The start: the launcher's catalogue load, the hub and the alternative first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLoadsCatalogueAndOpensHub() throws Exception {
		AppRun.server();
		Activity splash;
		// BackendServer answers under its own lock: holding it keeps the catalogue back until the image
		// cache service the splash starts is running, as on a device, where it runs long before the answer
		synchronized (AppRun.server) {
			splash = AppRun.launch(null).get();
			runImageService(splash.getApplication());
		}
		assertEquals(MainSplash.class, splash.getClass());
		AppRun.next(splash, SplashActivity.class);
		assertTrue(splash.isFinishing());

		assertEquals(4, Constants.AudioData.length);
		assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);
		assertEquals("Night Train (Video)", Constants.VideoData[1][Constants.SONG_TITILE]);
		assertEquals("Night Train", Constants.WallpaperData[1][Constants.WALL_TITLE]);
		File image = new File(Constants.ApplicationCachePath + "/albumThumbnails/s1_big.jpg");
		assertTrue(AppRun.until(() -> image.length() == new File(BackendServer.DATA, "content/images/s1_big.jpg").length(), 10));
	}

	@Test
	public void catalogueLoadsOfflineFromStoredCopy() throws Exception {
		AppRun.server();
		AppRun.next(AppRun.launch(null).get(), SplashActivity.class); // a first start stores the catalogue
		Application app = AppRun.device();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);

		AppRun.next(AppRun.launch(null).get(), SplashActivity.class);
		assertEquals("Monsoon Letters", Constants.AudioData[0][Constants.SONG_TITILE]);
		assertEquals("Night Train (Video)", Constants.VideoData[1][Constants.SONG_TITILE]);
	}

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

	@Test
	public void preSplashButtonsOpenHub() throws Exception {
		AppRun.device();
		for (int button : new int[] { R.id.button1, R.id.button2 }) {
			PreSplashScreen screen = Robolectric.buildActivity(PreSplashScreen.class).setup().get();
			screen.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			AppRun.next(screen, SplashActivity.class);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void inAppPaymentSendsPurchaseToBilling() throws Exception {
		Application app = AppRun.device();
		String[] song = new String[15];
		song[Constants.SONG_TITILE] = "Monsoon Letters";
		InAppPayment screen = Robolectric.buildActivity(InAppPayment.class,
				new Intent(app, InAppPayment.class).putExtra("songData", song)).setup().get();
		assertEquals("Purchase song::Monsoon Letters", ((TextView) screen.findViewById(R.id.payment_text1)).getText().toString());

		screen.findViewById(R.id.radio0).performClick();
		Intent purchase = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(PaymentActivity.class.getName(), purchase.getComponent().getClassName());
		Bundle extras = purchase.getExtras();
		assertTrue(extras.keySet().stream().anyMatch(key -> "Monsoon Letters".equals(extras.get(key))));
	}

	/** A port on this machine where nothing listens. */
	static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the image cache service once the launcher asks for it, as the system does. */
	static void runImageService(Application app) throws Exception {
		assertTrue(AppRun.until(() -> {
			Intent started = shadowOf(app).getNextStartedService();
			return started != null && started.getComponent().getClassName().equals(DownloadServicesImages8.class.getName());
		}, 10));
		Robolectric.buildService(DownloadServicesImages8.class).create().startCommand(0, 1);
	}
}

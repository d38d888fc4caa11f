/*
 * Tests what the app does without a tap on its screens: broadcasts as from a notification, boot or
 * alarm, services started directly, failing connections and a crashing thread. Each test starts
 * from AppRun.device() or a launch through it, so the app's static state is back to its first
 * start and the local back end serves the answers. The failure cases swap the JVM's proxy port to
 * another socket and read the text of the alert the app raises.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import com.zenlelia.venus.shahrukhan_hits.services.NotifyService;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** What runs by itself: the upgrade, network error alerts, receivers and services, the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	@Test
	public void upgradeNotificationDownloadsPackage() throws Exception {
		AppRun.server();
		Application app = AppRun.device();
		// the tap on the upgrade notification, the app not running
		app.sendBroadcast(new Intent(Constants.strPackageName + "ACTION_UPGRADE"));
		Intent[] started = new Intent[1];
		// getNextStartedActivity takes each intent off the queue, so this check consumes the
		// SplashActivity start and the wait below sees only what comes after it.
		assertTrue(AppRun.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 5));
		assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());
		Robolectric.buildActivity(SplashActivity.class, started[0]).setup();
		// The dialog is taken right after setup, so the last check follows the dialog shown then
		// and not a later one.
		Dialog progress = ShadowDialog.getLatestDialog();

		// The next start is the package installer view for the file written under Download/, and
		// its bytes must equal the back end's content file.
		assertTrue(AppRun.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 20));
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/" + Constants.apkName);
		assertEquals(apk.getPath(), started[0].getData().getPath());
		assertArrayEquals(Files.readAllBytes(new File(BackendServer.DATA, "content/" + Constants.apkName).toPath()),
				Files.readAllBytes(apk.toPath()));
		assertTrue(AppRun.until(() -> !progress.isShowing(), 5));
	}

	@Test
	public void unreachableServerRaisesServerErrorAlert() throws Exception {
		Application app = AppRun.device();
		// With the proxy on StartTest.closedPort(), the request reaches no server, and a refused
		// connection is the case that gives the server error text rather than the timeout text.
		String message = alertOfNotifyServiceThrough(StartTest.closedPort(), 20);
		assertEquals(app.getString(R.string.dialog_internal_server_error), message);
	}

	@Test
	public void cutOffAnswerRaisesTimeoutAlert() throws Exception {
		Application app = AppRun.device();
		// HTTPConnector reports every failure but a refused connection or an error status as a timeout
		try (ServerSocket cutting = new ServerSocket(0)) {
			// Port 0 lets the system pick a free port, and this thread closes every connection as
			// soon as it is accepted, so the request gets no answer bytes. Closing the socket at
			// the end of the try makes accept throw, which ends the loop.
			Thread acceptor = new Thread(() -> {
				try {
					while (true)
						cutting.accept().close();
				} catch (Exception closed) {
				}
			});
			acceptor.start();
			String message = alertOfNotifyServiceThrough(cutting.getLocalPort(), 20);
			assertEquals(app.getString(R.string.dialog_connection_timeout_error), message);
		}
	}

	/** Runs the notification fetch (as after boot) through the given proxy port and returns the alert's text. */
	private static String alertOfNotifyServiceThrough(int port, int seconds) throws Exception {
		// Starting the back end first sets http.proxyPort, so the saved value is not null;
		// System.setProperty throws on a null value, and the restore in finally would fail.
		AppRun.server();
		String proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
			assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null, seconds));
		} finally {
			// The port is restored even when the wait fails, so later tests reach the back end
			// again.
			System.setProperty("http.proxyPort", proxyPort);
		}
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exitmsg)).getText().toString();
	}

	@Test
	public void bootStartsNotifyAndDownloadServices() throws Exception {
		Application app = AppRun.device();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling delivers the broadcast, and because device() leaves AppRun's service runner off,
		// the starts stay queued and the loop drains them all.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> services = new ArrayList<String>();
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;)
			services.add(started.getComponent().getClassName());
		assertTrue(services.contains(NotifyService.class.getName()));
		assertTrue(services.contains(DownloadServices8.class.getName()));
	}

	@Test
	public void songsScreenAlarmStartsDownloadsAndGridPlaysSong() throws Exception {
		MainActivity main = AppRun.songsScreen();
		Application app = main.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("START_DOWNLOAD_SERVICE"))
				alarms.fireAlarm(alarm);
		Intent[] started = new Intent[1];
		// Each poll takes one started intent off the queue, so starts without a downloadNextSong
		// extra are passed over until one carries it.
		assertTrue(AppRun.until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
				&& started[0].getStringExtra("downloadNextSong") != null, 5));
		assertEquals(DownloadServices8.class.getName(), started[0].getComponent().getClassName());

		app.sendBroadcast(new Intent(Constants.strPackageName + "ACTION_LOUNGE_PLAY_SONG").putExtra("grid", "A10302B0001000002M"));
		// device() gives every media source a length of 3000 ms, so the shadow player can start
		// and report playing.
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals("City of Lights", Constants.strCurrentSong_Name);
	}

	/** The start's banner list reaches ProgramListBroadcastReceiver, which stores it; a failed one is reported. */
	@Test
	public void programListBroadcastIsStored() throws Exception {
		AppRun.server();
		Application app = AppRun.launch(null).get().getApplication();
		File banner = new File(Constants.ApplicationCachePath + "/bannerImages/b1.jpg");
		// Waits until the banner image in the cache holds more than 1000 bytes, taken as the sign
		// that the start's banner download finished.
		assertTrue(AppRun.until(() -> banner.length() > 1000, 10));
		DataBaseHelper db = DataBaseHelper.getSingleTonDatabase(app);
		assertEquals("Top Picks", db.getProgrammedListTabaleDao()
				.queryRaw("select title from ProgrammedListTable where list_type = 'banner_list'").getFirstResult()[0]);
		assertEquals("Monsoon Letters", db.getSongTableDao()
				.queryRaw("select song_title from SongTable where category = 'banner_songs'").getFirstResult()[0]);

		ComponentName receiver = new ComponentName(app, ProgramListBroadcastReceiver.class);
		// Sent explicitly to the receiver with a failed response, which the receiver reports as a
		// toast instead of storing.
		app.sendBroadcast(new Intent().setComponent(receiver)
				.putExtra("action1", "com.sonymusic.sonyjive.ProgramListDownloadComplete").putExtra("returnResponse", "failed"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error getting main lists", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dirtyProgramListReloads() throws Exception {
		AppRun.server();
		Application app = AppRun.device();
		Constants.astrProgramListSong = new ArrayList<String[][]>();
		Constants.astrProgramListSong.add(new String[0][]);
		Constants.astrProgramListSong.add(new String[0][]);
		// Each dirty entry starts with the index of a list in astrProgramListSong, here the two
		// empty lists just added, which the reload must refill.
		Constants.arrDirtyProgramList.add("0,song,195");
		Constants.arrDirtyProgramList.add("1,song,195");
		app.sendBroadcast(new Intent(Constants.RELOAD));
		assertTrue(AppRun.until(() -> Constants.arrDirtyProgramList.isEmpty(), 10));
		assertEquals(4, Constants.astrProgramListSong.get(0).length);
		assertEquals("Monsoon Letters", Constants.astrProgramListSong.get(1)[0][Constants.SONG_TITILE]);
	}

	/** The player's pause broadcast before any song was played changes nothing. */
	@Test
	public void pauseBroadcastBeforeAnySongIsIgnored() throws Exception {
		Application app = AppRun.device();
		app.sendBroadcast(new Intent(Constants.strPackageName + "PAUSE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(GenericOnTouchListner.mediaPlayer);
	}

	@Test
	public void uncaughtExceptionIsRecorded() throws Exception {
		AppRun.server();
		// The launch runs through device(), which installs AppRun's Reported handler first; the
		// app's UnCaughtException then keeps Reported as the handler it hands on to, so the crash
		// is printed and the test run goes on.
		AppRun.launch(null);
		RuntimeException crash = new RuntimeException("crash in a worker");
		Thread worker = new Thread(() -> {
			throw crash;
		});
		worker.start();
		// The handler runs on the worker before the worker ends, so the log entry exists after
		// join, and the check matches the thrown object by identity.
		worker.join();
		assertTrue(ShadowLog.getLogsForTag("UnCaughtException").stream().anyMatch(log -> log.throwable == crash));
	}
}

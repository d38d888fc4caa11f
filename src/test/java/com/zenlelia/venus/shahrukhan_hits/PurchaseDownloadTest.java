package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.mpatric.mp3agic.Mp3File;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DownloadQTable;
import com.zenlelia.venus.shahrukhan_hits.database.StreamedSongs;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;

import java.io.File;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import mp.PaymentActivity;
import mp.PaymentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.BackendServer;

/**
 * Buying and downloading a song from its row's download button (jobs 8 and 9): the purchase dialog,
 * billing, the download service storing the song encrypted and tagged, "Download all" from the options
 * menu, and the stored copy played.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDownloadTest {

	/**
	 * The first row's song, the one the tests buy and download.
	 */
	private static final String SONG = "http://203.0.113.10/content/s1.mp3";

	/** Job 8, and its rules: no free space, no purchase; LATER and BUY are reported; unpaid queues nothing. */
	@Test
	public void buyEndsUnpaidWithNothingQueuedAndLaterIsReported() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// Only reports the server gets after this point are searched, so reports from setting up
		// the screen are skipped.
		int reports = AppRun.server.reports.size();
		Dialog before = ShadowDialog.getLatestDialog();
		// The stats are block count, free blocks and available blocks. With 0 free the purchase is
		// refused before any dialog opens.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 500000, 0, 0);
		tapDownload(0);
		assertEquals("Sorry, there is insufficient space available on your mobile. Request to delete unwanted content or clear memory",
				ShadowToast.getTextOfLatestToast());
		// No new dialog was shown, so the latest is still the one from before.
		assertSame(before, ShadowDialog.getLatestDialog());

		// With 200000 blocks free the purchase dialog opens.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 500000, 200000, 200000);
		Dialog dialog = tapDownload(0);
		assertEquals("Buy \"Monsoon Letters...\" Song", ((TextView) dialog.findViewById(R.id.dialogTitle_purchase)).getText().toString());
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		// LATER reports action 4 and BUY reports action 5, both carrying the same song value.
		assertEquals("1001::Monsoon Letters", dwnstream(reports, "4").get("m::p4"));

		dialog = tapDownload(0);
		assertEquals("BUY", ((Button) dialog.findViewById(R.id.positiveButton)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("1001::Monsoon Letters", dwnstream(reports, "5").get("m::p4"));
		// Billing keeps its unpaid status here, so nothing may be queued.
		billing(main);
		AppRun.until(() -> false, 2); // the time a queued download would take to show
		assertEquals(0, queue(main).countOf());
		// The queue of started services is drained, and none of them may be the download service.
		for (Intent started; (started = shadowOf(main.getApplication()).getNextStartedService()) != null;)
			assertFalse(started.getComponent().getClassName().equals(DownloadServices8.class.getName()));
	}

	/**
	 * Job 9: a paid song is queued and downloaded, stored encrypted, tagged with its picture and notified;
	 * "Download all" then queues the songs not yet downloaded; the owned song downloads again without a purchase;
	 * it plays from its copy, served on the loopback as an HTTP answer with the song's bytes.
	 */
	@Test
	public void paidSongIsStoredEncryptedTaggedNotifiedAndPlaysFromItsCopy() throws Exception {
		MainActivity main = AppRun.songsScreen();
		Application app = main.getApplication();
		// the song's picture, as the image cache holds it
		File picture = new File(Constants.ApplicationCachePath + "/albumThumbnails/s1_big.jpg");
		picture.getParentFile().mkdirs();
		Files.copy(new File(BackendServer.DATA, "content/images/s1_big.jpg").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		tapDownload(0).findViewById(R.id.positiveButton).performClick();
		// The billed status is static, so it is set back to unpaid even if billing fails.
		// Otherwise later purchases would pass as paid.
		PaymentActivity.setBillingStatusForTests(PaymentResponse.BILLING_STATUS_BILLED);
		try {
			billing(main);
		} finally {
			PaymentActivity.setBillingStatusForTests(PaymentResponse.BILLING_STATUS_UNPAID);
		}
		assertTrue(AppRun.until(() -> queued(main).contains(SONG), 10));

		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		runDownloadService(app, () -> shadowOf(notifications).getNotification(0) != null);
		assertEquals("Song Downloaded in " + Constants.fortumoSongPath,
				shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
		assertTrue(AppRun.until(() -> queued(main).isEmpty(), 10));
		// The stored copy is encrypted, and decrypting it must give the server's bytes exactly.
		File copy = new File(Constants.ApplicationCachePath + "/songs/s1.mp3c");
		assertArrayEquals(Files.readAllBytes(new File(BackendServer.DATA, "content/s1.mp3").toPath()),
				CommonMethods.getDeCryptedByte(Files.readAllBytes(copy.toPath())));
		// The tagged copy is stored under the song's title in the download folder.
		Mp3File tagged = new Mp3File(Constants.fortumoSongPath + "Monsoon Letters.mp3");
		assertEquals("SonyMusic Single Track -Monsoon Letters", tagged.getId3v2Tag().getAlbum());
		assertArrayEquals(Files.readAllBytes(picture.toPath()), tagged.getId3v2Tag().getAlbumImage());
		Dao<StreamedSongs, Integer> counts = DataBaseHelper.getSingleTonDatabase(main).getStreamedSongsDao();
		// One finished download counts once for the song.
		assertEquals(1, counts.queryForEq("trackId", SONG).get(0).getDownloadCount());

		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_download_all));
		// s1 is downloaded already, so "Download all" queues only the other three.
		Set<String> rest = new HashSet<String>(Arrays.asList("http://203.0.113.10/content/s2.mp3",
				"http://203.0.113.10/content/s3.mp3", "http://203.0.113.10/content/s4.mp3"));
		assertTrue(AppRun.until(() -> new HashSet<String>(queued(main)).equals(rest), 10));

		Dialog purchase = ShadowDialog.getLatestDialog();
		// An owned song shows the downloading toast and no purchase dialog, yet it is queued
		// again.
		tapDownload(0);
		assertEquals("Song is Downloading ", ShadowToast.getTextOfLatestToast());
		assertSame(purchase, ShadowDialog.getLatestDialog());
		assertTrue(AppRun.until(() -> queued(main).contains(SONG), 10));

		ListView list = HomeFragment.lv_SongList;
		list.performItemClick(AppRun.row(0), 0, list.getItemIdAtPosition(0));
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		// The stored copy is played through a server on the loopback, port 2000.
		assertEquals(DataSource.toDataSource("http://127.0.0.1:2000/s1.mp3"), shadowOf(GenericOnTouchListner.mediaPlayer).getDataSource());
		byte[] song = Files.readAllBytes(new File(BackendServer.DATA, "content/s1.mp3").toPath());
		String head = "HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + song.length + "\r\n\r\n";
		byte[] served = fetch(2000);
		// The header is ASCII and is followed directly by the song's bytes, with nothing after
		// them.
		assertEquals(head, new String(served, 0, head.length(), "US-ASCII"));
		assertArrayEquals(song, Arrays.copyOfRange(served, head.length(), served.length));
	}

	/**
	 * An album downloaded again while its songs (its list holds one twice, as audio and as video) are queued, and
	 * a song whose download is under way (its temp file there), start no download again.
	 */
	@Test
	public void songsQueuedOrDownloadingAreNotStartedAgain() throws Exception {
		MainActivity main = AppRun.songsScreen();
		String[] album = { "Rain Songs", "Aarav Mehta, Meera Kapoor", "", "401", "A10302B0001000401Z" };
		CommonMethods.DownloadAlbum(album, main);
		// The album's list names one song twice, yet only two songs are queued.
		assertTrue(AppRun.until(() -> queued(main).size() == 2, 10));
		CommonMethods.DownloadAlbum(album, main);
		// This temp file marks the song's download as under way.
		File running = new File(Constants.ApplicationCachePath + "/songs/s3.mp3tempc");
		running.getParentFile().mkdirs();
		running.createNewFile();
		Constants.setArr_FrtmDwnldData = Constants.AudioData[2];
		CommonMethods.FrtmDownldSong(main);
		AppRun.until(() -> false, 3); // the time a repeated start would take
		List<String> started = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(main.getApplication()).getNextStartedService()) != null;)
			if (intent.getComponent().getClassName().equals(DownloadServices8.class.getName()))
				started.add(intent.getStringArrayExtra("fileName")[0]);
		Collections.sort(started);
		// Start order is not checked, so the starts are sorted. Only s1 and s2 may start, each
		// once.
		assertEquals(Arrays.asList(SONG, "http://203.0.113.10/content/s2.mp3"), started);
	}

	/** Another program holding the song server's port: the server ends without a crash. */
	@Test
	public void songServerEndsWhenItsPortIsTaken() throws Exception {
		ServerSocket taken = null;
		try {
			// BindException means the port is already held, which serves this test as well.
			taken = new ServerSocket(2000, 50, InetAddress.getLoopbackAddress());
		} catch (BindException heldAlready) {
			// the server of a song played before still holds it
		}
		// run() must return, not throw, when it cannot bind.
		new MediaPlayerServer(SONG).run();
		if (taken != null)
			taken.close();
	}

	/** What the local port answers a client, once its server listens. */
	static byte[] fetch(int port) throws Exception {
		// The server may not listen yet, so the connection is tried up to 51 times, 100 ms apart
		// (about 5 s), before the last refusal is thrown.
		for (int i = 0;; i++) {
			try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
				// This reads until the server closes the connection, so the whole answer is
				// returned.
				return socket.getInputStream().readAllBytes();
			} catch (ConnectException e) {
				if (i == 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** The row's download button, once the 3 s the button waits between taps have passed; the latest dialog. */
	private static Dialog tapDownload(int position) throws Exception {
		// The button ignores taps less than 3 s apart, so each tap waits that long first.
		Thread.sleep(3000);
		AppRun.row(position).findViewById(R.id.btn_download_container).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** The billing screen the purchase started, its answer handed back to the songs screen. */
	private static void billing(MainActivity main) {
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PaymentActivity.class.getName(), request.intent.getComponent().getClassName());
		// The billing screen decides its result in create, and that result is handed back to the
		// songs screen as the system would.
		PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, request.intent).create().get();
		shadowOf(main).receiveResult(request.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
	}

	/**
	 * Starts the download service with every song request sent to it, as the system does, until the condition
	 * holds. (Robolectric's stopForeground cancels notification 0 of a service that never was in the
	 * foreground, so the service's "downloadNextSong" start after a finished download is not run here.)
	 */
	private static void runDownloadService(Application app, BooleanSupplier done) throws Exception {
		// One service instance handles every request, as a running service would.
		ServiceController<DownloadServices8> service = Robolectric.buildService(DownloadServices8.class).create();
		assertTrue(AppRun.until(() -> {
			for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;)
				if (started.hasExtra("fileName"))
					service.withIntent(started).startCommand(0, 1);
			return done.getAsBoolean();
		}, 30));
	}

	/** The DWNSTREAM report of the action among those the server got after the first ones. */
	private static Map<String, String> dwnstream(int first, String action) {
		// Reports from before this test are skipped by starting the sublist at first.
		for (Map<String, String> report : AppRun.server.reports.subList(first, AppRun.server.reports.size()))
			if ("DWNSTREAM".equals(report.get("report")) && action.equals(report.get("m::p7")))
				return report;
		throw new AssertionError("no DWNSTREAM report with action " + action);
	}

	private static Dao<DownloadQTable, Integer> queue(MainActivity main) {
		return DataBaseHelper.getSingleTonDatabase(main).getDownloadQTableDao();
	}

	private static List<String> queued(MainActivity main) {
		List<String> songs = new ArrayList<String>();
		try {
			for (DownloadQTable row : queue(main).queryForAll())
				songs.add(row.getSong_url());
		} catch (Exception e) {
			// The checked exception is wrapped so the method can be used inside wait conditions.
			throw new AssertionError(e);
		}
		return songs;
	}
}

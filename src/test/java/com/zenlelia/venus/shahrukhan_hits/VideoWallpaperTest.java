/*
 * Robolectric tests of the videos screen, of a song's video played inside the songs screen, and of
 * the wallpapers grid and its download, each reached from the hub after the catalogue loads from
 * the local server. The YouTube player only records the video it was asked to cue or load and
 * whether it plays, so the tests read those states. Posted callbacks and list layout run on the
 * main looper, so the helpers idle it before reading rows or cells. tapPush delivers a push
 * message straight to the messaging service and fires its notification's intent.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlelia.venus.shahrukhan_hits.services.MyFirebaseMessagingService;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** The videos screen, a song's video in the songs screen, and the wallpapers screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {

	@Test
	public void videosScreenCuesFirstVideoAndPlaysTappedOne() throws Exception {
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		hub.findViewById(R.id.btn_videos).performClick();
		VideoActivity videos = AppRun.next(hub, VideoActivity.class).get();
		// The view creates its player once and hands the same one to every initialize, so this
		// player is the one the screen uses.
		YouTubePlayer player = playerOf(videos.findViewById(R.id.youtube_view));
		// The screen cues only after its own posted initialisation runs, hence the wait.
		assertTrue(AppRun.until(() -> "ytVideo0001".equals(player.getCuedVideoId()), 5));
		assertFalse(player.isPlaying());

		ListView list = (ListView) videos.findViewById(R.id.videoList);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second video, which is loaded and started, unlike the cued first one.
		tap(list, 1);
		assertEquals("ytVideo0002", player.getLoadedVideoId());
		assertTrue(player.isPlaying());
	}

	@Test
	public void songVideoPlaysInSongsScreenAfterTheVideosScreen() throws Exception {
		// songs screen, home icon to the hub (the songs screen stays underneath), then the videos
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		hub.findViewById(R.id.btn_songs).performClick();
		ActivityController<MainActivity> songs = AppRun.next(hub, MainActivity.class);
		// Only waits for the song list to have an adapter; the result is not checked.
		AppRun.until(() -> HomeFragment.lv_SongList != null && HomeFragment.lv_SongList.getAdapter() != null, 20);
		songs.get().findViewById(R.id.homeicon).performClick();
		hub = AppRun.next(songs.get(), SplashActivity.class).get();
		// The songs screen is paused and stopped as the system would when the hub covers it.
		songs.pause().stop();
		hub.findViewById(R.id.btn_videos).performClick();
		VideoActivity videos = AppRun.next(hub, VideoActivity.class).get();

		// a pushed song tapped while watching videos closes them and returns to the songs screen
		tapPush("100002");
		// The pushed song closes the videos screen, which the test checks before bringing the
		// songs screen back.
		assertTrue(videos.isFinishing());
		songs.start().resume();
		// Waits for the player held by the listener and for the list to lay out rows.
		assertTrue(AppRun.until(() -> YTOnInitializedListener.youTubePlayer != null
				&& HomeFragment.lv_SongList.getChildCount() > 0, 10));

		// The report count is taken before the click, so the new report is found at that index.
		int reports = AppRun.server.reports.size();
		View videoButton = HomeFragment.lv_SongList.getChildAt(0).findViewById(R.id.btn_video_container);
		assertEquals(View.VISIBLE, videoButton.getVisibility());
		videoButton.performClick();
		YouTubePlayer player = YTOnInitializedListener.youTubePlayer;
		assertEquals("ytVideo0001", player.getLoadedVideoId());
		// The song's video is loaded and played full screen in the songs screen's player.
		assertTrue(player.isPlaying() && player.isFullscreen());
		assertEquals(View.VISIBLE, MainActivity.youTubeView.getVisibility());
		assertEquals(View.GONE, songs.get().findViewById(R.id.slidingPlayerContainer).getVisibility());
		// The audio player is paused while the video plays.
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && !GenericOnTouchListner.mediaPlayer.isPlaying(), 5));
		// the stream is reported to the server as a video (3)
		assertTrue(AppRun.until(() -> AppRun.server.reports.size() > reports, 10));
		// The first report after the click is read, so an earlier report can't satisfy the check.
		Map<String, String> report = AppRun.server.reports.get(reports);
		assertEquals("SaveDownload", report.get("report"));
		assertEquals("3", report.get("DownloadOrStreamed"));
	}

	@Test
	public void wallpapersScreenShowsTheGridAndSavesOne() throws Exception {
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		hub.findViewById(R.id.btn_wallpapers).performClick();
		Wallpaper_Gallery gallery = AppRun.next(hub, Wallpaper_Gallery.class).get();
		GridView grid = (GridView) gallery.findViewById(R.id.wallpaper_grid);
		assertEquals(2, grid.getAdapter().getCount());

		// The saved file is Pictures/<appName>/w1.jpg in public external storage.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				Constants.appName + "/w1.jpg");
		cell(grid, 0).findViewById(R.id.downloadimg1).performClick();
		byte[] served = Files.readAllBytes(new File(BackendServer.DATA, "content/wallpaper/w1.jpg").toPath());
		// Equal length means the copy is complete; the byte comparison then proves it is the
		// served file.
		assertTrue(AppRun.until(() -> saved.length() == served.length, 10));
		assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void wallpaperAlreadySavedIsNotFetchedAgain() throws Exception {
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				Constants.appName + "/w2.jpg");
		// A file already there, with content the server doesn't serve, marks the wallpaper as
		// saved.
		saved.getParentFile().mkdirs();
		Files.write(saved.toPath(), "kept".getBytes());
		hub.findViewById(R.id.btn_wallpapers).performClick();
		Wallpaper_Gallery gallery = AppRun.next(hub, Wallpaper_Gallery.class).get();

		cell((GridView) gallery.findViewById(R.id.wallpaper_grid), 1).findViewById(R.id.downloadimg1).performClick();
		// A condition that is never true makes until wait its whole limit.
		AppRun.until(() -> false, 2); // time enough to fetch it from the local server
		// Unchanged content shows the tap didn't download it again.
		assertEquals("kept", new String(Files.readAllBytes(saved.toPath())));
	}

	/** A push message naming the track arrives, and the user taps its notification. */
	static void tapPush(String trackId) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The service is built and handed the message directly, since the messaging service here
		// has no push connection.
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
				.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", trackId), "Listen", "A new song"));
		// Expects the app to post the notification with id 0.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertNotNull(notification);
		notification.contentIntent.send();
		// Idling runs the activity start that sending the intent queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at the position as it is shown in the list. */
	static void tap(ListView list, int position) {
		// Idling first lets the list lay out its rows, so the child exists.
		shadowOf(Looper.getMainLooper()).idle();
		// A list holds only its visible rows as children, so the child index is position minus the
		// first visible position; for example position 1 with row 0 first is child 1.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View cell(GridView grid, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// Same offset as for a list row; idling first lays out the cells.
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	/** The player the screen's YouTube view hands out (the view keeps one player). */
	private static YouTubePlayer playerOf(View view) throws Exception {
		// A one-element array lets the listener hand the player out of the anonymous class.
		YouTubePlayer[] player = new YouTubePlayer[1];
		((YouTubePlayerView) view).initialize(Constants.YT_KEY, new YouTubePlayer.OnInitializedListener() {
			public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer p, boolean restored) {
				player[0] = p;
			}

			public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
			}
		});
		// Success is posted to the main looper, so the test waits; if it never arrives, null is
		// returned.
		AppRun.until(() -> player[0] != null, 5);
		return player[0];
	}
}

package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player drawer of the songs screen (jobs 4 and 10). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/** Job 4: a tapped row plays in the drawer; pause, play, previous and next. */
	@Test
	public void tappedRowPlaysInTheDrawer() throws Exception {
		AppRun.songsScreen();
		tapRow(2);
		// The drawer is opened so its title and artist views are read as shown.
		MainActivity.mainPlayerDrawer.open();
		assertPlaying("Night Train");
		assertEquals("Night Train", text(R.id.songNameonPlaylist));
		assertEquals("Aarav Mehta", text(R.id.artistOrAlbumName));

		tap(MainActivity.pauseButton);
		assertFalse(player().isPlaying());
		assertEquals(View.VISIBLE, MainActivity.playButton.getVisibility());
		tap(MainActivity.playButton);
		assertPlaying("Night Train");

		// the queue holds the song the screen loaded into the player (the list's first) and the tapped one
		tap(MainActivity.previousButton);
		assertPlaying("Monsoon Letters");
		tap(MainActivity.nextButton);
		assertPlaying("Night Train");
	}

	/**
	 * What playing rests on: the playing row pauses and plays on, the seek bar follows the song, next
	 * goes round from the queue's end, a song that ends plays the next one, repeat plays it again, shuffle
	 * stays in the queue.
	 */
	@Test
	public void playerRules() throws Exception {
		AppRun.songsScreen();
		tapRow(2);
		assertPlaying("Night Train");
		// the player found the song lasts 0:03, so the seek bar counts 3 seconds; at 1.5 s it shows 2
		assertEquals("0:03", MainActivity.songTotalDurationLabel.getText().toString());
		// Moving the looper's clock alone is not enough. The test also waits 1.2 s of real time
		// and then runs what was posted meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, GenericOnTouchListner.seekBar.getMax());
		assertEquals(2, GenericOnTouchListner.seekBar.getProgress());

		// Tapping the playing row pauses it, and tapping it again plays it on.
		tapRow(2);
		assertFalse(player().isPlaying());
		tapRow(2);
		assertPlaying("Night Train");

		// Night Train is the queue's last song, so next goes round to its first. Idling 4 s passes
		// the song's 3 s, so the song ends and the next one plays.
		tap(MainActivity.nextButton);
		assertPlaying("Monsoon Letters");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertPlaying("Night Train");

		tap(MainActivity.repeatnormalplaylist);
		// With repeat on, the same player object must play the song again.
		MediaPlayer playing = player();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertSame(playing, player());
		assertPlaying("Night Train");

		// Shuffle picks only from the queue's two songs, so either title is accepted.
		tap(MainActivity.shuffleIcon);
		tap(MainActivity.nextButton);
		assertTrue(AppRun.until(() -> player().isPlaying(), 5));
		assertTrue(Constants.strCurrentSong_Name.equals("Night Train") || Constants.strCurrentSong_Name.equals("Monsoon Letters"));
	}

	/** Job 10: "Play all" in the options menu queues the whole list and plays it from its first song. */
	@Test
	public void playAllFromTheMenu() throws Exception {
		MainActivity main = AppRun.songsScreen();
		main.findViewById(R.id.options_btn).performClick();
		// The popup is the screen's static one, and its "Play all" item is triggered by id.
		MainActivity.popup.getMenu().performIdentifierAction(R.id.menu_album_play_all, 0);
		assertPlaying("Monsoon Letters");
		// The list's four songs all go into the queue.
		assertEquals(4, Constants.player_queue.size());
		tap(MainActivity.nextButton);
		assertPlaying("City of Lights");
	}

	static MediaPlayer player() {
		return GenericOnTouchListner.mediaPlayer;
	}

	/** Waits until the player plays and the drawer's handle shows the song's title. */
	static void assertPlaying(String title) throws InterruptedException {
		// The result of the wait is ignored, so the two assertions below give the failure message
		// when the song never plays.
		AppRun.until(() -> player() != null && player().isPlaying()
				&& title.equals(MainActivity.player_handle_title.getText().toString()), 5);
		assertEquals(title, MainActivity.player_handle_title.getText().toString());
		assertTrue(player().isPlaying());
	}

	static String text(int id) {
		return ((TextView) MainActivity.mainPlayerDrawer.findViewById(id)).getText().toString();
	}

	/** Taps the row at the position of the song list, as shown on the screen. */
	static void tapRow(int position) throws InterruptedException {
		ListView list = HomeFragment.lv_SongList;
		// Rows are laid out asynchronously, so the test waits until the row exists.
		AppRun.until(() -> list.getChildCount() > position, 5);
		// getChildAt counts only visible children, so the first visible position is subtracted.
		// For example, position 2 with row 0 first on screen is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** A finger's tap on one of the drawer's buttons. */
	static void tap(View button) {
		long now = SystemClock.uptimeMillis();
		// The drawer's buttons act on touch events, not clicks, so a down and then an up 50 ms
		// later are sent.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
	}
}

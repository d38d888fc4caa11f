/*
 * Robolectric tests of the songs screen's side menu. menu() taps a drawer entry by position, idles
 * the looper and returns the fragment now in content_frame. The player queue test reorders rows by
 * sending touch events through drag. assertQueue then checks that three copies of the queue agree:
 * the list on screen, Constants.player_queue and the PlayerQTable rows in _id order. A @Before
 * step marks external storage as mounted for every test.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The side menu of the songs screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	/**
	 * Drawer positions. Position 1, the Notifications entry, is tapped directly in
	 * PushNotificationsTest.
	 */
	private static final int HOME = 0, PLAYER_QUEUE = 2, PROGRAM_LISTS = 3;

	@Before
	public void storageMounted() {
		// Runs before each test, so every test sees external storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void draggingASongInThePlayerQueueReordersTheQueueAndTheStoredQueue() throws Exception {
		MainActivity main = AppRun.songsScreen();
		ListView songs = HomeFragment.lv_SongList;
		// each tapped song plays and joins the player queue
		for (int i = 0; i < 3; i++)
			songs.performItemClick(SearchTest.row(i), i, songs.getItemIdAtPosition(i));

		Fragment queue = menu(main, PLAYER_QUEUE);
		assertTrue(queue instanceof PlayerQueueFragment);
		ListView list = PlayerQueueFragment.playerQueue_List;
		// Waits until all three rows are laid out, since drag needs their child views.
		assertTrue(AppRun.until(() -> list.getChildCount() == 3, 10));
		assertEquals(Arrays.asList("Monsoon Letters", "City of Lights", "Night Train"), titles(list));

		// Moving row 0 to row 2 takes "Monsoon Letters" to the end and shifts the other two up.
		drag(list, 0, 2);
		assertQueue(main, Arrays.asList("City of Lights", "Night Train", "Monsoon Letters"));
		// Dragging row 2 back to row 0 restores the starting order.
		drag(PlayerQueueFragment.playerQueue_List, 2, 0);
		assertQueue(main, Arrays.asList("Monsoon Letters", "City of Lights", "Night Train"));
	}

	/** The queue as the screen, the player and the stored queue hold it. */
	static void assertQueue(MainActivity main, List<String> order) throws Exception {
		assertEquals(order, titles(PlayerQueueFragment.playerQueue_List));
		List<String> queued = new ArrayList<String>();
		// Each queue entry is a String array with the title at index Constants.SONG_TITILE.
		for (String[] song : Constants.player_queue)
			queued.add(song[Constants.SONG_TITILE]);
		assertEquals(order, queued);
		List<String> stored = new ArrayList<String>();
		// Ordered by _id, so equality means the table's row order was rewritten to match the drop,
		// not just the screen.
		for (String[] row : DataBaseHelper.getSingleTonDatabase(main).getPlayerQTableDao()
				.queryRaw("select song_title from PlayerQTable order by _id").getResults())
			stored.add(row[0]);
		assertEquals(order, stored);
	}

	/**
	 * The program lists the start stored show with their pictures; a tapped one opens that list; Home
	 * brings back the songs, the title bar's icons and the mini player of the song playing.
	 */
	@Test
	public void programListsFromTheStartOpenTheTappedListAndHomeBringsBackTheSongs() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// Plays "Monsoon Letters" so the mini player has a title to show after Home.
		HomeFragment.lv_SongList.performItemClick(SearchTest.row(0), 0, HomeFragment.lv_SongList.getItemIdAtPosition(0));
		// Switching to "Videos" first means "Romantic" later can only come from the tapped card.
		main.findViewById(R.id.btnRight).performClick();
		assertEquals("Videos", ((TextView) main.findViewById(R.id.tv_listTitle)).getText().toString());

		File picture = new File(Constants.ApplicationCachePath + "/wallpaper/w2.jpg");
		// Waits until the start has written w2.jpg past 1000 bytes before the program lists open.
		assertTrue(AppRun.until(() -> picture.length() > 1000, 10));
		PreHomePage page = (PreHomePage) menu(main, PROGRAM_LISTS);
		ListView cards = page.gridView;
		assertTrue(AppRun.until(() -> cards.getChildCount() == 1, 10));
		assertEquals("Romantic", ((TextView) cards.getChildAt(0).findViewById(R.id.Name_band)).getText().toString());
		assertEquals(View.GONE, MainActivity.customOptionImage.getVisibility());

		View romantic = cards.getChildAt(0).findViewById(R.id.item_thunbnail1);
		// A press and release at (1,1) in the thumbnail's own coordinates, delivered as raw touch
		// events rather than a click.
		romantic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		romantic.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
		assertEquals("Romantic", ((TextView) main.findViewById(R.id.tv_listTitle)).getText().toString());

		menu(main, PROGRAM_LISTS);
		// Home must bring back the Romantic list's four songs.
		assertTrue(menu(main, HOME) instanceof HomeFragment);
		assertTrue(AppRun.until(() -> HomeFragment.lv_SongList.getAdapter() != null
				&& HomeFragment.lv_SongList.getAdapter().getCount() == 4, 10));
		assertEquals(View.VISIBLE, MainActivity.customOptionImage.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.customSearchImage.getVisibility());
		assertEquals(View.GONE, MainActivity.customshare.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.mainPlayerDrawer.getVisibility());
		// The mini player still names the song started before leaving the songs.
		assertEquals("Monsoon Letters", MainActivity.player_handle_title.getText().toString());
	}

	/** Taps an entry of the side menu and returns the screen it shows. */
	static Fragment menu(MainActivity main, int entry) throws Exception {
		ListView menu = main.findViewById(R.id.listview_drawer);
		// getChildAt(entry) equals the adapter position only while the drawer's first row is
		// visible at position 0.
		menu.performItemClick(menu.getChildAt(entry), entry, menu.getItemIdAtPosition(entry));
		// Commits the fragment transaction before content_frame is read.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** A finger going down on one row and lifted on another. */
	static void drag(ListView list, int from, int to) {
		View a = list.getChildAt(from), b = list.getChildAt(to);
		// A child's left and top are relative to the list, so these are row centres in list
		// coordinates. One move goes straight to the target row before the finger lifts.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2, a.getTop() + a.getHeight() / 2));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, b.getLeft() + b.getWidth() / 2, b.getTop() + b.getHeight() / 2));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, b.getLeft() + b.getWidth() / 2, b.getTop() + b.getHeight() / 2));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are both now, with no meta keys.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	static MotionEvent touch(int action) {
		return touch(action, 1, 1);
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		return titles;
	}
}

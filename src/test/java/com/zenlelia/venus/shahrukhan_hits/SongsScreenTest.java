package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.util.CoverFlow;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Job 3: the songs screen's list and its banner cover flow. */
@RunWith(RobolectricTestRunner.class)
public class SongsScreenTest {

	/**
	 * The program list's songs; the banners the start stored slide by every 5 seconds; a tapped banner's
	 * songs come from the server and take the list's place under its title.
	 */
	@Test
	public void songsAndBannerCoverFlow() throws Exception {
		MainActivity main = AppRun.songsScreen();
		assertEquals("Romantic", ((TextView) main.findViewById(R.id.tv_listTitle)).getText().toString());
		assertEquals(Arrays.asList("Monsoon Letters", "City of Lights", "Night Train", "Last Letter Home"), titles());

		CoverFlow banners = HomeFragment.coverFlow;
		assertEquals(2, banners.getCount());
		int shown = banners.getSelectedItemPosition();
		// Advancing the clock 5 seconds slides to the next of two banners, wrapping round: 1
		// becomes 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals((shown + 1) % 2, banners.getSelectedItemPosition());

		// Up to 6 seconds, one more slide, to land on banner 0.
		assertTrue(AppRun.until(() -> banners.getSelectedItemPosition() == 0, 6));
		View banner = banners.getSelectedView();
		// The tag is the banner's list id and title, joined by a comma.
		assertEquals("301,Top Picks", banner.getTag());
		File image = new File(Constants.ApplicationCachePath + "/bannerImages/b1.jpg");
		// The cached image matches the server file's size, so it was stored whole.
		assertEquals(new File(BackendServer.DATA, "content/banners/b1.jpg").length(), image.length());
		banners.performItemClick(banner, 0, banners.getItemIdAtPosition(0));
		assertTrue(AppRun.until(() -> titles().size() == 2, 10));
		assertEquals(Arrays.asList("Monsoon Letters", "Night Train"), titles());
		assertEquals("Top Picks", MainActivity.customTitleText.getText().toString());
		// While a banner's songs are shown, the cover flow is hidden.
		assertEquals(View.GONE, banners.getRootView().findViewById(R.id.main_holder_Coverflow).getVisibility());
	}

	/** Job 3's list arrows: each tap shows the next or previous program list's title, round the lists. */
	@Test
	public void listArrowsMoveThroughTheProgramLists() throws Exception {
		MainActivity main = AppRun.songsScreen();
		TextView title = main.findViewById(R.id.tv_listTitle);
		main.findViewById(R.id.btnRight).performClick();
		assertEquals("Videos", title.getText().toString());
		// The arrow's container also moves forward. With two lists, forward from Videos wraps
		// round to Romantic.
		main.findViewById(R.id.ll_btn_right).performClick();
		assertEquals("Romantic", title.getText().toString());
		main.findViewById(R.id.btnLeft).performClick();
		assertEquals("Videos", title.getText().toString());
	}

	/** A row's thumbnail missing from the cache (the list's small pictures are never stored) is looked for four times. */
	@Test
	public void rowThumbnailLoadersEnd() throws Exception {
		// Threads alive before the start are excluded, so only threads this test started are
		// checked.
		Set<Thread> earlier = Thread.getAllStackTraces().keySet();
		AppRun.songsScreen();
		// Building every row starts each row's thumbnail loader.
		titles();
		// Passes once no new thread is running code from SongListAdapter's nested classes.
		assertTrue(AppRun.until(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> !earlier.contains(thread.getKey())
				&& Arrays.stream(thread.getValue()).anyMatch(at -> at.getClassName().startsWith(SongListAdapter.class.getName() + "$"))), 10));
	}

	static List<String> titles() {
		ListAdapter rows = HomeFragment.lv_SongList.getAdapter();
		List<String> titles = new ArrayList<String>();
		// A null adapter gives an empty list, so callers can poll for a size before the list is
		// set.
		for (int i = 0; rows != null && i < rows.getCount(); i++)
			titles.add(((TextView) rows.getView(i, null, HomeFragment.lv_SongList)
					.findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		return titles;
	}
}

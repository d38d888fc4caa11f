package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.util.CoverFlow;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the songs screen's list and its banner cover flow. */
@RunWith(RobolectricTestRunner.class)
public class SongsScreenTest {

	static final String PROGRAM_LISTS = "com.sonymusic.sonyjive.ProgramListDownloadComplete";
	// a program-list answer with two banners, as the app's receiver takes it
	static final String BANNERS = "{\"status\":{\"status_code\":200},\"programmed_lists\":["
			+ "{\"id\":301,\"item_type\":\"song\",\"uri\":\"http://203.0.113.10/content/banners/b1.jpg\",\"title\":\"Top Picks\",\"thumbnail\":\"\",\"sequence_no\":1},"
			+ "{\"id\":302,\"item_type\":\"song\",\"uri\":\"http://203.0.113.10/content/banners/b2.jpg\",\"title\":\"New Releases\",\"thumbnail\":\"\",\"sequence_no\":2}]}";

	/**
	 * The program list's songs; the banners that a program-list answer (delivered to the app's receiver
	 * while the hub shows) stored slide by every 5 seconds; a tapped banner's songs come from the server
	 * and take the list's place under its title.
	 */
	@Test
	public void songsAndBannerCoverFlow() throws Exception {
		AppRun.server();
		SplashActivity hub = AppRun.next(AppRun.launch(null).get(), SplashActivity.class).get();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PROGRAM_LISTS)
				.putExtra("action1", PROGRAM_LISTS).putExtra("returnResponse", BANNERS));
		File image = new File(Constants.ApplicationCachePath + "/bannerImages/b1.jpg");
		assertTrue(AppRun.until(() -> image.length() > 0, 10));
		hub.findViewById(R.id.btn_songs).performClick();
		MainActivity main = AppRun.next(hub, MainActivity.class).get();
		AppRun.until(() -> HomeFragment.lv_SongList != null && HomeFragment.lv_SongList.getAdapter() != null, 10);
		assertEquals("Romantic", ((TextView) main.findViewById(R.id.tv_listTitle)).getText().toString());
		assertEquals(Arrays.asList("Monsoon Letters", "City of Lights", "Night Train", "Last Letter Home"), titles());

		CoverFlow banners = HomeFragment.coverFlow;
		assertEquals(2, banners.getCount());
		int shown = banners.getSelectedItemPosition();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals((shown + 1) % 2, banners.getSelectedItemPosition());

		assertTrue(AppRun.until(() -> banners.getSelectedItemPosition() == 0, 6));
		View banner = banners.getSelectedView();
		assertEquals("301,Top Picks", banner.getTag());
		assertNotNull(((ImageView) banner).getDrawable());
		banners.performItemClick(banner, 0, banners.getItemIdAtPosition(0));
		assertTrue(AppRun.until(() -> titles().size() == 2, 10));
		assertEquals(Arrays.asList("Monsoon Letters", "Night Train"), titles());
		assertEquals("Top Picks", MainActivity.customTitleText.getText().toString());
		assertEquals(View.GONE, banners.getRootView().findViewById(R.id.main_holder_Coverflow).getVisibility());
	}

	static List<String> titles() {
		ListAdapter rows = HomeFragment.lv_SongList.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; rows != null && i < rows.getCount(); i++)
			titles.add(((TextView) rows.getView(i, null, HomeFragment.lv_SongList)
					.findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		return titles;
	}
}

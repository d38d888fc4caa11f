/*
 * Robolectric tests of the songs screen's search box. Each test reaches the songs screen through
 * AppRun.songsScreen and opens the box with the search icon. It then types with type(), which
 * idles the main looper so the filtering runs before shownTitles reads the rows back from the
 * static HomeFragment.lv_SongList. The helpers row and favourite are package-level so SideMenuTest
 * and SongDetailsTest can reuse them.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Searching the song list from the title bar of the songs screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Each keystroke filters the whole list, erasing widens it again, and a found song plays when tapped. */
	@Test
	public void eachKeystrokeSearchesTheWholeListAndAFoundSongPlays() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// The unfiltered titles, kept so erasing the text can be checked against them.
		List<String> all = shownTitles();
		main.findViewById(R.id.searchIcon).performClick();
		EditText box = main.findViewById(R.id.searchEditText);
		assertEquals(View.VISIBLE, box.getVisibility());

		type(box, "night");
		assertEquals(Arrays.asList("Night Train"), shownTitles());
		type(box, "");
		assertEquals(all, shownTitles());
		// setText replaces the text rather than appending. "lights" after "night" giving "City of
		// Lights" shows each search runs over the whole list, not over the earlier "Night Train"
		// result.
		type(box, "night");
		type(box, "lights");
		assertEquals(Arrays.asList("City of Lights"), shownTitles());

		// Position 0 of the full list is "Monsoon Letters", so a play of s2.mp3 proves the click
		// maps to the filtered row.
		HomeFragment.lv_SongList.performItemClick(row(0), 0, 0);
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		assertEquals("http://203.0.113.10/content/s2.mp3", GenericOnTouchListner.strPlayingUrl);
		assertEquals("City of Lights", MainActivity.player_handle_title.getText().toString());
	}

	/** No match only says so; the cross restores the title bar and every song. */
	@Test
	public void noMatchToastsAndKeepsTheListAndTheCrossRestoresTheTitleBarAndTheList() throws Exception {
		MainActivity main = AppRun.songsScreen();
		List<String> before = shownTitles();
		main.findViewById(R.id.searchIcon).performClick();
		EditText box = main.findViewById(R.id.searchEditText);
		type(box, "night");

		// With no match, the list keeps the last result rather than going empty.
		type(box, "nightzzz");
		assertEquals("Sorry no match found...", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Night Train"), shownTitles());

		main.findViewById(R.id.btncross).performClick();
		// Lets the cross's work run before the list and title bar are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, shownTitles());
		assertEquals(View.GONE, main.findViewById(R.id.searchEditText).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btncross).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.searchIcon).getVisibility());
		assertEquals(View.VISIBLE, MainActivity.customTitleText.getVisibility());
	}

	@Test
	public void searchingInFavouritesSearchesOnlyTheFavourites() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// Rows 0 and 2 of the full list are "Monsoon Letters" and "Night Train", so "City of
		// Lights" is not a favourite and "city" finds nothing below.
		favourite(0);
		favourite(2);
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// Invokes the popup's listener directly with the Favourite Songs item, since the shadow
		// menu has no views to click.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_fSongs));
		assertEquals("Favourite", MainActivity.customTitleText.getText().toString());
		main.findViewById(R.id.searchIcon).performClick();
		EditText box = main.findViewById(R.id.searchEditText);

		type(box, "city");
		assertEquals("Sorry no match found...", ShadowToast.getTextOfLatestToast());

		type(box, "night");
		assertEquals(Arrays.asList("Night Train"), shownTitles());
	}

	/** Marks a row of the list as favourite through its options popup. */
	static void favourite(int position) throws Exception {
		// Relies on the options popup being the latest popup window the application has shown.
		row(position).findViewById(R.id.btn_options_container).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_favourite).performClick();
	}

	/** The row of the song list at the position, once the list has laid it out. */
	static View row(int position) throws Exception {
		ListView list = HomeFragment.lv_SongList;
		// getChildAt takes a child index, not an adapter position, so the first visible position
		// is subtracted. For example, position 3 with first visible 2 is child 1.
		assertTrue(AppRun.until(() -> list.getChildCount() > position, 10));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void type(EditText box, String text) throws Exception {
		box.setText(text);
		// Runs whatever the text change posted to the main looper, so the list has settled before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> shownTitles() {
		ListView list = HomeFragment.lv_SongList;
		ListAdapter rows = list.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++)
			titles.add(((TextView) rows.getView(i, null, list).findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		return titles;
	}
}

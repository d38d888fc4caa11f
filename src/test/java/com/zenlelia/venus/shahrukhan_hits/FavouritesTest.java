/*
 * Tests favourites on the songs screen reached through AppRun: marking from a row's menu and its
 * heart, the favourites list shown from the options menu, removing and clearing, the song table's
 * flag, and the playlist sync as seen in the back end's recorded requests. The private helpers
 * open a row's menu or the screen's menu, read the shown titles row by row and look up one song in
 * the table.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.PlaylistSongsTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.UserPlayListTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 7, favourites: songs marked from their rows, shown from the options menu, one removed, all cleared. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * The row menu and the heart add a song; Favourite songs lists exactly those; one removed and then all
	 * cleared change the screen, and a restart keeps them cleared.
	 */
	@Test
	public void markShowRemoveAndClearFavourites() throws Exception {
		MainActivity main = AppRun.songsScreen();
		markFavourite(0);
		// The row menu and the heart each give their own toast text, so the two checks tell which
		// path added the song.
		assertEquals("Song  added in Favourite", ShadowToast.getTextOfLatestToast());
		AppRun.row(1).findViewById(R.id.favButton).performClick();
		assertEquals("Added song in Favourite", ShadowToast.getTextOfLatestToast());

		menu(main, R.id.menu_fSongs);
		assertEquals("Favourite", MainActivity.customTitleText.getText().toString());
		assertEquals(Arrays.asList("Monsoon Letters", "City of Lights"), titles());
		main.onBackPressed(); // stores the favourites and shows the songs again
		shadowOf(Looper.getMainLooper()).idle();
		menu(main, R.id.menu_fSongs);
		// After the round trip through the back press, the favourites list shows the filled heart
		// on its rows.
		assertEquals(View.VISIBLE, AppRun.row(0).findViewById(R.id.favButtonHover).getVisibility());

		AppRun.row(0).findViewById(R.id.favButtonHover).performClick();
		assertEquals("Removed Song", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("City of Lights"), titles());

		// The test expects this item to clear the remaining favourites: the empty-favourites view
		// shows and the list hides.
		menu(main, R.id.menu_playnow);
		assertEquals(View.VISIBLE, main.findViewById(R.id.NoFavSong).getVisibility());
		assertFalse(HomeFragment.lv_SongList.isShown());
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// The songs screen goes through its full end before the second visit, whose start resets
		// the app's static fields, so the toast below shows the clearing was kept outside those
		// fields.
		AppRun.songs.pause().stop().destroy();

		main = AppRun.songsScreen();
		menu(main, R.id.menu_fSongs);
		assertEquals("No songs in Favourite...", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The heart of a song the song table holds, stored when a GRID broadcast played it (saved, then found by
	 * title and by its address with its fields in place), marks it there; clearing the favourites unmarks it.
	 * A song the table lacks is not marked there.
	 */
	@Test
	public void heartMarksSongsTheDatabaseHolds() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// The song table does not yet hold the first song of the list, so marking it there gives
		// false.
		assertFalse(CommonMethods.AddSongToFavourite(Constants.AudioData[0]));
		main.sendBroadcast(new Intent(Constants.strPackageName + "ACTION_LOUNGE_PLAY_SONG").putExtra("grid", "A10302B0001000002M"));
		Dao<SongTable, Integer> songs = DataBaseHelper.getSingleTonDatabase(main).getSongTableDao();
		// The played song is stored under trackId 100002, and song() returns null until that row
		// exists, so the wait polls it.
		assertTrue(AppRun.until(() -> song(songs) != null, 10));
		String stored = "http://203.0.113.10/content/64K/s2.mp3";
		assertEquals(stored, CommonMethods.GetSongs(main, "City of").get(0)[3]);
		// The first six details, looked up by the stored address, must keep this order: title,
		// artist, image, address, the "0.02" field and the large image.
		assertEquals(Arrays.asList("City of Lights", "Meera Kapoor", "http://203.0.113.10/content/images/s2.jpg", stored, "0.02",
				"http://203.0.113.10/content/images/s2_big.jpg"),
				Arrays.asList(CommonMethods.getSongDetails(stored, main)).subList(0, 6));

		AppRun.row(1).findViewById(R.id.favButton).performClick();
		assertEquals("Added song in Favourite", ShadowToast.getTextOfLatestToast());
		assertTrue(song(songs).getSongIsFav());
		menu(main, R.id.menu_fSongs);
		assertEquals(Arrays.asList("City of Lights"), titles());
		menu(main, R.id.menu_playnow);
		// Clearing the favourites unsets the flag in the table as well as on the screen.
		assertFalse(song(songs).getSongIsFav());
		assertEquals(View.VISIBLE, main.findViewById(R.id.NoFavSong).getVisibility());
	}

	/** Syncing a user's playlists to the server sends each song with the code of its album. */
	@Test
	public void playlistSyncSendsEachSongWithItsAlbumsCode() throws Exception {
		MainActivity main = AppRun.songsScreen();
		DataBaseHelper db = DataBaseHelper.getSingleTonDatabase(main);
		AlbumTable album = new AlbumTable();
		album.setLabel_collection_code("A10302B0001000401Z");
		db.getAlbumTabaleDao().create(album);
		UserPlayListTable list = new UserPlayListTable();
		list.setListId("31");
		list.setCreated_by("user@example.com");
		db.getUserPlaylistTableDao().create(list);
		PlaylistSongsTable song = new PlaylistSongsTable();
		song.setPlaylistId("31");
		song.setSongTitle("Monsoon Letters");
		song.setSong_url(Constants.AudioData[0][Constants.SONG_URI]);
		// The playlist song points at the album, whose code the sync is expected to send.
		song.setAlbum(album);
		db.getPlaylistSongsTableDao().create(song);

		CommonMethods.syncPlaySongToServer("user@example.com", main);
		// Only the requests for playlist 31 count, and their grid values must be exactly the
		// album's code, sent once.
		assertEquals(Arrays.asList("A10302B0001000401Z"), AppRun.server.playlistSongs.stream()
				.filter(sent -> sent.get("playlist_id").equals("31")).map(sent -> sent.get("playlist_song_grid")).collect(Collectors.toList()));
	}

	/**
	 * Wraps SQLException in an AssertionError so the lookup can run inside the condition of until.
	 */
	private static SongTable song(Dao<SongTable, Integer> songs) {
		try {
			List<SongTable> found = songs.queryForEq("trackId", "100002");
			return found.isEmpty() ? null : found.get(0);
		} catch (SQLException e) {
			throw new AssertionError(e);
		}
	}

	/** "Favourite" in the row's "⋮" menu. */
	private static void markFavourite(int position) throws InterruptedException {
		AppRun.row(position).findViewById(R.id.btn_options_container).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_favourite).performClick();
	}

	private static List<String> titles() throws InterruptedException {
		ListAdapter rows = HomeFragment.lv_SongList.getAdapter();
		List<String> titles = new ArrayList<String>();
		// Each row is scrolled into view before it is read, since the list has child views only
		// for visible positions.
		for (int i = 0; i < rows.getCount(); i++)
			titles.add(((TextView) AppRun.row(i).findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
		return titles;
	}

	private static void menu(MainActivity main, int item) {
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the popup's listener directly with the found item, as a tap on that entry would.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}
}

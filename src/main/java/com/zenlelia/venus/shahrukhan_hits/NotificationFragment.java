/*
 * Lists the stored notifications as title and description rows and acts on a tapped row according
 * to its item type. The rows are built once in onCreateView, and notificationData keeps the same
 * array, so onItemClick reads a row by its list position. Album taps go through openAlbum. It
 * reads the database, falls back to the server on a worker thread, and hands the result back to
 * the main thread to swap in a fragment.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemConstants;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notifications stored in NotificationTable. Tapping an album notification opens its songs in
 * NotificationAlbumSong, an upgrade notification updates the app, and a song notification plays
 * the song.
 */
public class NotificationFragment extends Fragment implements OnItemClickListener {

	ListView notificationList;
	/**
	 * Rows as returned by getAllNotification, read with the NOTI_ columns. List positions match
	 * these indexes because the adapter is built from them in order.
	 */
	String[][] notificationData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notification, container, false);
		MainActivity.customTitleText.setText("Notifications");

		notificationList = (ListView) view.findViewById(R.id.notification_list);
		notificationList.setOnItemClickListener(this);
		notificationData = CommonMethods.getAllNotification(MainActivity.cContext);

		// When there is no data, the list gets no adapter and the toast is all the user sees.
		if (notificationData == null || notificationData.length == 0) {
			Toast.makeText(MainActivity.cContext, "No notifications", Toast.LENGTH_SHORT).show();
		} else {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (int i = 0; i < notificationData.length; i++) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", notificationData[i][Constants.NOTI_TITLE]);
				row.put("description", notificationData[i][Constants.NOTI_DESCRIPTION]);
				rows.add(row);
			}
			notificationList.setAdapter(new SimpleAdapter(MainActivity.cContext, rows,
					R.layout.notification_list_item, new String[] { "title", "description" },
					new int[] { R.id.txtPrimary_SongTitle2, R.id.txtSecondary_SongArtist2 }));
		}
		return view;
	}

	/**
	 * Shows the album's songs in NotificationAlbumSong on the songs screen. An album or songs the
	 * database lacks are fetched from the server first, off the main thread.
	 */
	public static void openAlbum(final String strItemId) {
		// Bound to the main looper, so the fragment change below runs on the UI thread after the
		// database and network work is done.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String[] strAlbum = CommonMethods.getNotificationAlbumDetails(MainActivity.cContext, strItemId);
				// The album is not stored yet, so its record is fetched from the server, saved,
				// and then read back from the database.
				if (strAlbum == null) {
					ReemParser parser = new ReemParser();
					parser.saveAlbum(parser.getRecord(ReemConstants.getAlbumDetails + strItemId, MainActivity.cContext),
							MainActivity.cContext);
					strAlbum = CommonMethods.getNotificationAlbumDetails(MainActivity.cContext, strItemId);
				}
				String[][] strSongs = null;
				if (strAlbum != null) {
					// album details: title, artist, image, album id, label collection code
					strSongs = CommonMethods.GetAlbumSongsFromDatabase(MainActivity.cContext, strAlbum[3], strAlbum[4]);
					// Songs from the database come first. Only an empty or missing result triggers
					// a server download of the album's songs.
					if (strSongs == null || strSongs.length == 0)
						strSongs = CommonMethods.DownloadAlbumSongs(strAlbum[3], strAlbum[4], MainActivity.cContext);
				}
				final String[] album = strAlbum;
				final String[][] songs = strSongs;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null album means both the database lookup and the server lookup
						// failed.
						if (album == null) {
							Toast.makeText(MainActivity.cContext, "Album not found", Toast.LENGTH_SHORT).show();
							return;
						}
						NotificationAlbumSong fragment = new NotificationAlbumSong();
						Bundle args = new Bundle();
						args.putStringArray("list_title", album);
						// Same value as Constants.iAlbumList.
						args.putInt("list_type", 2);
						args.putSerializable("list_data", songs);
						fragment.setArguments(args);
						FragmentTransaction ft = ((Activity) MainActivity.cContext).getFragmentManager().beginTransaction();
						ft.addToBackStack(null);
						ft.replace(R.id.content_frame, fragment);
						// Allowing state loss lets the commit go through even if the activity
						// saved its state while the worker thread ran.
						ft.commitAllowingStateLoss();
					}
				});
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonMethods.setNotiItemSelected(view);
		String strItemId = notificationData[position][Constants.NOTI_ITEM_ID];

		// The item type is compared ignoring case. Anything other than album or upgrade is treated
		// as a song id.
		if ("album".equalsIgnoreCase(notificationData[position][Constants.NOTI_ITEM_TYPE])) {
			openAlbum(strItemId);
		} else if ("upgrade".equalsIgnoreCase(notificationData[position][Constants.NOTI_ITEM_TYPE])) {
			CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, MainActivity.cContext);
		} else {
			// a song of the database, else of the stored catalogue
			String[] strSong = CommonMethods.getNotificationSongDetails(MainActivity.cContext, strItemId);
			// A database row with no song URI counts as not found, so the catalogue lookup by
			// track id is tried next.
			if (strSong == null || strSong[Constants.SONG_URI] == null) {
				strSong = new CommonMethods().getSongFromTackId(MainActivity.cContext, strItemId);
			}
			if (strSong == null) {
				Toast.makeText(MainActivity.cContext, "Song not found", Toast.LENGTH_SHORT).show();
				return;
			}
			MainActivity.PlaySong(strSong);
		}
	}
}

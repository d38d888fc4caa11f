package com.zenlelia.venus.shahrukhan_hits;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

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
	String[][] notificationData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notification, container, false);
		MainActivity.customTitleText.setText("Notifications");

		notificationList = (ListView) view.findViewById(R.id.notification_list);
		notificationList.setOnItemClickListener(this);
		notificationData = CommonMethods.getAllNotification(MainActivity.cContext);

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonMethods.setNotiItemSelected(view);
		String strItemId = notificationData[position][Constants.NOTI_ITEM_ID];

		if ("album".equalsIgnoreCase(notificationData[position][Constants.NOTI_ITEM_TYPE])) {
			String[] strAlbum = CommonMethods.getNotificationAlbumDetails(MainActivity.cContext, strItemId);
			if (strAlbum == null) {
				Toast.makeText(MainActivity.cContext, "Album not found", Toast.LENGTH_SHORT).show();
				return;
			}
			// album details: title, artist, image, album id, label collection code
			String[][] strSongs = CommonMethods.GetAlbumSongsFromDatabase(MainActivity.cContext,
					strAlbum[3], strAlbum[4]);
			NotificationAlbumSong fragment = new NotificationAlbumSong();
			Bundle args = new Bundle();
			args.putStringArray("list_title", strAlbum);
			args.putInt("list_type", 2);
			args.putSerializable("list_data", strSongs);
			fragment.setArguments(args);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			ft.replace(R.id.content_frame, fragment);
			ft.commitAllowingStateLoss();
		} else if ("upgrade".equalsIgnoreCase(notificationData[position][Constants.NOTI_ITEM_TYPE])) {
			CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, MainActivity.cContext);
		} else {
			// a song of the database, else of the stored catalogue
			String[] strSong = CommonMethods.getNotificationSongDetails(MainActivity.cContext, strItemId);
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

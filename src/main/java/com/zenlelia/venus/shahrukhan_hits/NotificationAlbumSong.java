/*
 * Lists the songs of one album, which are passed in through the fragment arguments, and reacts to
 * taps on them. onCreateView copies the list_data rows into strlist_data, and only when list_type
 * is 2 does it fill the list through get_AlbumSong. A tap queues the row if it is new and shows
 * its duration. It then toggles the current song, starts the tapped one when nothing is playing,
 * or leaves another playing song alone. SetCurrentSong publishes the chosen row to the shared
 * Constants fields.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;

public class NotificationAlbumSong extends Fragment implements
		OnItemClickListener {
	int select_list;
	String[] list_title_data;
	String[][] strlist_data;
	ListView albumSongList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notification_album_song,
				container, false);

		albumSongList = (ListView) view.findViewById(R.id.list_song1);
		albumSongList.setOnItemClickListener(this);
		Constants.displayTitle.setText("Noti Album Songs");

		list_title_data = getArguments().getStringArray("list_title");
		select_list = getArguments().getInt("list_type");
		// Rows are cast one at a time because the serialized array may arrive typed as Object[],
		// which a direct cast to String[][] would reject.
		Object[] rows=(Object[]) getArguments().getSerializable("list_data");
		// Without list_data, strlist_data stays null, so get_AlbumSong shows the no-song toast
		// instead of filling the list.
		if(rows!=null)
		{
		strlist_data=new String[rows.length][];
		for(int i=0;i<rows.length;i++)
		{
			strlist_data[i]=(String[]) rows[i];
		}
		}
		if (select_list == 2) {

			get_AlbumSong();
		}

		CommonMethods.loadAd(view);

		return view;
	}



	private void get_AlbumSong() {

		if (strlist_data != null) {
			SongListAdapter AlbumSongAdapter = new SongListAdapter(
					MainActivity.cContext, strlist_data,
					"Album Song", 1);
			albumSongList.setAdapter(AlbumSongAdapter);
			Constants.iFavouriteCurrentList = Constants.iFavouriteAlbumSongs;
		} else {
			Toast.makeText(MainActivity.cContext,
					"No song in album", Toast.LENGTH_LONG).show();

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {

		albumSongList.setPadding(0, 0, 0, 60);
		MainActivity.mainPlayerDrawer.setVisibility(View.VISIBLE);

		// The toast reports the new queue size, so a queue of 3 becomes 4 and the message says
		// position 4.
		if (!CommonMethods.CheckSongExistsinPlayerQueue(strlist_data[pos])) {

			Constants.player_queue.add(strlist_data[pos]);
			CommonMethods.addtoPlayerQue(MainActivity.cContext,
					strlist_data[pos]);

			Toast.makeText(
					MainActivity.cContext,
					"Added song in player queue at position "
							+ Constants.player_queue.size(), Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(MainActivity.cContext,
					"Song already exists in player queue", Toast.LENGTH_SHORT)
					.show();

		}
		TextView textview = (TextView) view.getRootView().findViewById(
				R.id.songTotalDurationLabel);
		// Durations are stored with a dot, so "4.35" is shown as "4:35".
		textview.setText(strlist_data[pos][Constants.SONG_DURATION].replace(
				".", ":"));
		// The background image changes only while nothing is playing, so browsing during playback
		// keeps the existing background.
		if ((GenericOnTouchListner.mediaPlayer != null && !GenericOnTouchListner.mediaPlayer
				.isPlaying()) || GenericOnTouchListner.mediaPlayer == null) {
			CommonMethods.setBackgroundImage(view,
					strlist_data[pos][Constants.IMAGE_URI2], view.getContext());
		}
		// same song as the current one: toggle play/pause instead of restarting it
		if (Constants.strCurrentSong_URL
				.equalsIgnoreCase(strlist_data[pos][Constants.SONG_URI]
						.toString())
				&& MainActivity.youTubeView.getVisibility() != View.VISIBLE) {
			// The match also requires the video view to be hidden; while it is visible, tapping
			// the current song goes to the branch below instead.
			Toast.makeText(MainActivity.cContext,
					"Song is playing currently", Toast.LENGTH_SHORT).show();
			if (GenericOnTouchListner.mediaPlayer != null) {
				// Whichever of the play and pause buttons is visible decides the action, so a
				// paused song resumes and a playing one pauses.
				if (MainActivity.playButton.getVisibility() == View.VISIBLE)
					GenericOnTouchListner
							.playButtonClick(MainActivity.playButton);
				else
					GenericOnTouchListner
							.pauseButtonClick(MainActivity.pauseButton);
				CommonMethods.setItemSelected(view);
			} else {
				SetCurrentSong(pos);
				CommonMethods.setItemSelected(view);
				MainActivity
						.firePlayButtonTouch(strlist_data[pos][Constants.SONG_URI]
								.toString());
			}
		} else if ((GenericOnTouchListner.mediaPlayer != null && !GenericOnTouchListner.mediaPlayer
				.isPlaying()) || GenericOnTouchListner.mediaPlayer == null) {
			SetCurrentSong(pos);
			CommonMethods.setItemSelected(view);
			MainActivity
					.firePlayButtonTouch(strlist_data[pos][Constants.SONG_URI]
							.toString());
		}

	}

	/**
	 * Copies row position into the global current-song fields and tags the download button with the
	 * whole row.
	 */
	public void SetCurrentSong(int position) {
		Constants.strCurrentSong_Name = strlist_data[position][Constants.SONG_TITILE];
		Constants.strCurrentSong_URL = strlist_data[position][Constants.SONG_URI];
		Constants.strCurrentSong_Thumbnail_URL = strlist_data[position][Constants.IMAGE_URI];
		Constants.strCurrentSong_Panel_URL = strlist_data[position][Constants.IMAGE_URI2];
		Constants.strCurrentSong_Artist_Name = strlist_data[position][Constants.ARTIST_NAME];
		Constants.strCurrentSong_Duration = strlist_data[position][Constants.SONG_DURATION];

		MainActivity.download.setTag(strlist_data[position]);
	}

}

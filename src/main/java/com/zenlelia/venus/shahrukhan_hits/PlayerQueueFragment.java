/*
 * Shows the player queue in a draggable list: each time the view is created, it copies the rows of
 * Constants.player_queue into playerQdata, wraps them in a SongListAdapter and registers
 * HandleDrop as the drop listener. The adapter, list and data are kept in static fields, reachable
 * from other classes.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;

/**
 * The player queue. Its rows are reordered by dragging; HandleDrop stores the new order.
 */
public class PlayerQueueFragment extends Fragment {

	public static SongListAdapter playerQueueAdapter;
	public static DraggableListView playerQueue_List;
	public static String[][] playerQdata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_player_queue, container, false);
		MainActivity.customTitleText.setText("Player queue");

		playerQueue_List = (DraggableListView) view.findViewById(R.id.player_queue_list);
		// The array is a snapshot with the queue's size at this moment. Each row array is shared
		// with the queue, not copied.
		playerQdata = new String[Constants.player_queue.size()][];
		for (int i = 0; i < Constants.player_queue.size(); i++) {
			playerQdata[i] = Constants.player_queue.get(i);
		}
		playerQueueAdapter = new SongListAdapter(MainActivity.cContext, playerQdata, "Player queue", 9);
		playerQueue_List.setAdapter(playerQueueAdapter);
		playerQueue_List.setDropListener(new HandleDrop());
		return view;
	}
}

/*
 * Moves one row of the shared player queue to where it was dropped. It then rebuilds the queue
 * screen's list adapter from the new order, passes that order to CommonMethods.addDataInPlayerQ
 * and keeps a copy in the fragment.
 */
package com.zenlelia.venus.shahrukhan_hits;

import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class HandleDrop implements DraggableListView.DropListener{
    String[][] data;

    /**
     * One pass builds the new list: dragging up puts the row before index to, and dragging down
     * puts it after. With A,B,C,D, from 3 to 1 gives A,D,B,C, and from 0 to 2 gives B,C,A,D.
     */
    @Override
    public void drop(int from, int to) {
        ArrayList<String[]> localpq = new ArrayList<>();
        String fromPQ[] = Constants.player_queue.get(from);
        for(int iCount = 0; iCount< Constants.player_queue.size(); iCount++){
            // dragged up, the row goes before the one it was dropped on
            if(iCount ==to && to < from){
                localpq.add(fromPQ);
                to = -1;
            }
            if(iCount !=from)
                localpq.add(Constants.player_queue.get(iCount));
            if(iCount ==to){
                localpq.add(fromPQ);
                to = -1;
            }
        }
        Constants.player_queue = localpq;

        data = new String[Constants.player_queue.size()][7];
        for (int i = 0; i < Constants.player_queue.size(); i++) {
            data[i] = Constants.player_queue.get(i);
        }
        PlayerQueueFragment.playerQueueAdapter = new SongListAdapter(MainActivity.cContext, data, "Player queue", 9);
        PlayerQueueFragment.playerQueue_List.setAdapter(PlayerQueueFragment.playerQueueAdapter);
        CommonMethods.addDataInPlayerQ(MainActivity.cContext, data);
        PlayerQueueFragment.playerQdata = Arrays.copyOf(data, data.length);
    }
}

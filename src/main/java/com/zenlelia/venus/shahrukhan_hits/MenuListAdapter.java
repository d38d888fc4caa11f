/*
 * Feeds the side menu's list from two parallel arrays: a row's text comes from menuNames and its
 * item id from the same index of menuPositions.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Entries of the side menu. The id of each entry is the screen number MainActivity.selectItem
 * opens for it.
 */
public class MenuListAdapter extends BaseAdapter {

	public static final String[] menuNames = { "Home", "Notifications", "Player queue", "Program lists" };
	/**
	 * Must stay the same length and order as menuNames; for example, entry 1, "Notifications", has
	 * id 6.
	 */
	public static final int[] menuPositions = { 0, 6, 7, 10 };
	Context context;

	public MenuListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return menuNames.length;
	}

	@Override
	public Object getItem(int position) {
		return menuNames[position];
	}

	@Override
	public long getItemId(int position) {
		return menuPositions[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; the title is set for this
		// position either way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.menu_item_title)).setText(menuNames[position]);
		return convertView;
	}
}

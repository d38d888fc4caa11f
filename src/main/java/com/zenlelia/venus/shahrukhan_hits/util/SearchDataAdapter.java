/*
 * Holds a song table and a row index given at construction and returns that row's title column; it
 * extends no adapter class, the stored context is never read, and the list-title argument is
 * ignored.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;

import com.zenlelia.venus.shahrukhan_hits.Constants;

public class SearchDataAdapter{
	private Context context;
	private String[][] mtitle;
	private int iPosition=0;

	public SearchDataAdapter(Context c, String[][] title,String strListTitle,int iPos) {

		context = c;
		mtitle = title;
		iPosition=iPos;

	}

	public int getCount() {
		return mtitle.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public String[][] getMData(){
		return mtitle;
	}
	public String getSongName(){
		// Throws if the constructor's index lies outside the table.
		return mtitle[iPosition][Constants.SONG_TITILE];
	}
	public int getPosition(){
		return iPosition;
	}
}

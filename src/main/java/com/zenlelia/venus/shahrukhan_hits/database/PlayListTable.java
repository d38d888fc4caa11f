/*
 * Maps one playlist row for ORMLite; the class offers setters only.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A featured playlist, with _id set to the playlist's id on the server.
 */
@DatabaseTable(tableName = "PlayListTable")
public class PlayListTable {

	/**
	 * The key is not generated, so set_id must be called before saving. Playlists left at the
	 * default 0 share one key and collide.
	 */
	@DatabaseField(id = true, columnName = "_id")
	private int _id;
	/**
	 * listId, stored in the playListId column, holds the server's id as text beside the numeric
	 * _id.
	 */
	@DatabaseField(columnName = "playListId")
	private String listId;
	@DatabaseField
	private String title;
	@DatabaseField
	private String imageUri;
	@DatabaseField
	private String list_type;

	public PlayListTable() {
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}
}

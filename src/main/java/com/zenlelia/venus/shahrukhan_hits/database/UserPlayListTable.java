/*
 * Maps one user playlist to the UserPlaylistTable table through ORMLite. Setters build a row, and
 * getters return the list id, title, image, list type and owner id.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's playlist. Every create adds a row with a new _id.
 */
@DatabaseTable(tableName = "UserPlaylistTable")
public class UserPlayListTable {

	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	/**
	 * The field is listId, but the column is playListId; queries must use the column name.
	 */
	@DatabaseField(columnName = "playListId")
	private String listId;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "created_by")
	private String created_by;
	/**
	 * No columnName on this field or the fields below, so each column is named after its field,
	 * for example imageUri.
	 */
	@DatabaseField
	private String imageUri;
	@DatabaseField
	private String list_type;
	@DatabaseField
	private String item_type;
	@DatabaseField
	private String alpha;
	@DatabaseField
	private boolean is_Mine;
	@DatabaseField
	private boolean is_favourite;
	/**
	 * Stored as text, unlike the boolean is_Mine and is_favourite columns.
	 */
	@DatabaseField
	private String is_public;
	/**
	 * Has a getter but no setter, so a row built here holds 0 until ORMLite fills it from a stored
	 * row.
	 */
	@DatabaseField
	private int user_id;

	public UserPlayListTable() {
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getList_type() {
		return list_type;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}

	public void setIs_Mine(boolean is_Mine) {
		this.is_Mine = is_Mine;
	}

	public void setIs_favourite(boolean is_favourite) {
		this.is_favourite = is_favourite;
	}

	public void setIs_public(String is_public) {
		this.is_public = is_public;
	}

	public int getUser_id() {
		return user_id;
	}
}

/*
 * Maps one programmed list to the ProgrammedListTable table through ORMLite, with setters for
 * building a row and getUri for reading one back.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A programmed list (a banner, a featured playlist or a program list), with _id set to the
 * list's id on the server.
 */
@DatabaseTable(tableName = "ProgrammedListTable")
public class ProgrammedListTable {

	/**
	 * A plain id, not generated: set_id must be called before saving, and an unset id is 0.
	 * createOrUpdate with the same id replaces the stored list instead of adding one.
	 */
	@DatabaseField(id = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "list_id")
	private String listid;
	@DatabaseField(columnName = "item_type")
	private String item_type;
	@DatabaseField(columnName = "uri")
	private String uri;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "banner_thumbnail")
	private String banner_thumbnail;
	/**
	 * Kept as int, so ordering by sequence_no is numeric and 2 sorts before 10.
	 */
	@DatabaseField(columnName = "sequence_no")
	private int sequence_number;
	@DatabaseField(columnName = "list_type")
	private String list_type;
	@DatabaseField(columnName = "tracktype")
	private String tracktype;

	public ProgrammedListTable() {
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public void set_listid(String listid) {
		this.listid = listid;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBanner_thumbnail(String banner_thumbnail) {
		this.banner_thumbnail = banner_thumbnail;
	}

	public void setSequence_number(int sequence_number) {
		this.sequence_number = sequence_number;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public void setTracktype(String tracktype) {
		this.tracktype = tracktype;
	}
}

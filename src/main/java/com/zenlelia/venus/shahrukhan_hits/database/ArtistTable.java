/*
 * Maps one artist row for ORMLite. The server's artist id is a string primary key that is not
 * generated, so setId must be called before the row is saved.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An artist, keyed by the artist's id on the server (artistId), so saving an artist again
 * replaces its row.
 */
@DatabaseTable(tableName = "ArtistTable")
public class ArtistTable {

	@DatabaseField(id = true, columnName = "artistId")
	private String id;
	/**
	 * Stored in the artist_name column, which queries must use instead of the field name.
	 */
	@DatabaseField(columnName = "artist_name")
	private String name;
	@DatabaseField(columnName = "image_uri")
	private String image_uri;
	@DatabaseField(columnName = "programListId")
	private String programListId;
	/**
	 * biography and role have setters only; they are written to the row but not read through this
	 * class.
	 */
	@DatabaseField
	private String open_id;
	@DatabaseField
	private String biography;
	@DatabaseField
	private String role;

	public ArtistTable() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public void setRole(String role) {
		this.role = role;
	}
}

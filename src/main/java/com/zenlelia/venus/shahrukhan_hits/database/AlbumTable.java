/*
 * Maps one album row for ORMLite: the annotated fields are the columns, and the no-argument
 * constructor lets ORMLite build the rows it reads back. Setters fill a row before it is saved,
 * and getters read back its id, title, artist, image, codes and downloaded flag.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An album. albmId is the album's id on the server; _id is set to the same number where the
 * caller knows it, otherwise the next free _id is taken.
 */
@DatabaseTable(tableName = "AlbumTable")
public class AlbumTable {

	/**
	 * With allowGeneratedIdInsert, a _id of 0 lets the database pick the next id, while a non-zero
	 * _id such as set_id(57) is stored as given. Two albums saved with the same non-zero _id
	 * collide on the primary key.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "albmId")
	private String albumId;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "primary_artist")
	private String primary_artist;
	@DatabaseField(columnName = "image_uri")
	private String image_uri;
	@DatabaseField(columnName = "lbl_clectn_code")
	private String label_collection_code;
	@DatabaseField(columnName = "open_id")
	private String album_open_id;
	@DatabaseField(columnName = "whichArtst")
	private String whichArtst;
	@DatabaseField(columnName = "programListId")
	private String programListId;
	/**
	 * The item count is stored as a string column, not a number.
	 */
	@DatabaseField
	private String item_count;
	@DatabaseField
	private boolean albumDownloaded;

	public AlbumTable() {
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrimary_artist() {
		return primary_artist;
	}

	public void setPrimary_artist(String primary_artist) {
		this.primary_artist = primary_artist;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public String getLabel_collection_code() {
		return label_collection_code;
	}

	public void setLabel_collection_code(String label_collection_code) {
		this.label_collection_code = label_collection_code;
	}

	public String getAlbum_open_id() {
		return album_open_id;
	}

	public void setAlbum_open_id(String album_open_id) {
		this.album_open_id = album_open_id;
	}

	public void setItem_count(String item_count) {
		this.item_count = item_count;
	}

	public boolean isAlbumDownloaded() {
		return albumDownloaded;
	}

	/**
	 * Returns the same flag as isAlbumDownloaded.
	 */
	public boolean getAlbumDownloaded() {
		return albumDownloaded;
	}

	public void setAlbumDownloaded(boolean albumDownloaded) {
		this.albumDownloaded = albumDownloaded;
	}
}

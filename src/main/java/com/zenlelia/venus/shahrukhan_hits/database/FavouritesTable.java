/*
 * Maps one favourite row for ORMLite. Each populateFavWith method copies the id of a song, album,
 * artist or playlist object and sets the matching type string.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favourite item: a song, album, artist or playlist, held by its id and by its type as the
 * server names it ("song", "album", "artist", "playlist").
 */
@DatabaseTable(tableName = "FavouritesTable")
public class FavouritesTable {

	/**
	 * The generated _id is the only key, so adding the same item twice gives two rows with equal
	 * item_id and item_type.
	 */
	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "item_id")
	private String item_id;
	@DatabaseField(columnName = "item_type")
	private String itemType;
	/**
	 * The four boolean flags are set only through their own setters. The populate methods leave
	 * them false, so a row can carry item_type album with isAlbum false.
	 */
	@DatabaseField
	private boolean isSong;
	@DatabaseField
	private boolean isAlbum;
	@DatabaseField
	private boolean isArtist;
	@DatabaseField
	private boolean isPlaylist;

	public FavouritesTable() {
	}

	public void populateFavWithSong(SongTable song) {
		item_id = song.getTrackid();
		itemType = "song";
	}

	/**
	 * For an album whose getAlbumId() is 12, this sets item_id to 12 and item_type to album.
	 */
	public void populateFavWithAlbum(AlbumTable album) {
		item_id = album.getAlbumId();
		itemType = "album";
	}

	public void populateFavWithArtist(ArtistTable artist) {
		item_id = artist.getId();
		itemType = "artist";
	}

	public void populateFavWithPlaylist(UserPlayListTable playlist) {
		item_id = playlist.getListId();
		itemType = "playlist";
	}

	public void setIsSong(boolean isSong) {
		this.isSong = isSong;
	}

	public void setIsAlbum(boolean isAlbum) {
		this.isAlbum = isAlbum;
	}

	public void setIsArtist(boolean isArtist) {
		this.isArtist = isArtist;
	}

	public void setIsPlaylist(boolean isPlaylist) {
		this.isPlaylist = isPlaylist;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItemType() {
		return itemType;
	}
}

/*
 * Maps one playlist entry to the PlayListSongs table through ORMLite. The setters fill a row
 * before it is saved, and the getters expose the fields a player needs. ORMLite itself reads and
 * writes the private fields by reflection through the empty constructor.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song of a user's playlist, one row per playlist and song.
 */
@DatabaseTable(tableName = "PlayListSongs")
public class PlaylistSongsTable {

	/**
	 * Assigned by the database on create. No unique constraint is declared on playlistId and
	 * trackId, so saving the same pair twice gives two rows.
	 */
	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	/**
	 * Held as text although it names a playlist, so a lookup must pass the id as a String.
	 */
	@DatabaseField(columnName = "playlist_id")
	private String playlistId;
	@DatabaseField(columnName = "song_title")
	private String songTitle;
	@DatabaseField(columnName = "song_uri")
	private String song_url;
	@DatabaseField(columnName = "duration")
	private String duration;
	@DatabaseField(columnName = "artist_name")
	private String artistName;
	@DatabaseField(columnName = "image_uri")
	private String image_uri;
	@DatabaseField(columnName = "album_name")
	private String albmName;
	@DatabaseField(columnName = "trackId")
	private String trackid;
	@DatabaseField(columnName = "panelimg_uri")
	private String panelImage_uri;
	@DatabaseField(columnName = "youtube_uri")
	private String youTube_uri;
	/**
	 * A foreign field: only the album's id is written to the whichalbum column. A row read back
	 * carries an AlbumTable with just that id filled unless it is refreshed.
	 */
	@DatabaseField(foreign = true, columnName = "whichalbum")
	private AlbumTable album;

	public PlaylistSongsTable() {
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public String getSongTitle() {
		return songTitle;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public String getSong_url() {
		return song_url;
	}

	public void setSong_url(String song_url) {
		this.song_url = song_url;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public void setAlbmName(String albmName) {
		this.albmName = albmName;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public String getPanelImage_uri() {
		return panelImage_uri;
	}

	public void setPanelImage_uri(String panelImage_uri) {
		this.panelImage_uri = panelImage_uri;
	}

	public String getYouTube_uri() {
		return youTube_uri;
	}

	public void setYouTube_uri(String youTube_uri) {
		this.youTube_uri = youTube_uri;
	}

	public void setAlbum(AlbumTable album) {
		this.album = album;
	}
}

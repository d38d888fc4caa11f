/*
 * Maps one queued song to a row of the PlayerQTable table through ORMLite: callers fill it with
 * the setters and hand it to a DAO. ORMLite reads and writes the private fields by reflection
 * through the empty constructor, which is why a stored row can be loaded although the class has no
 * getters.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song in the player queue. Every create adds a row with a new _id, so the row order is the
 * order songs were queued in.
 */
@DatabaseTable(tableName = "PlayerQTable")
public class PlayerQTable {

	/**
	 * Never set by the code here: ORMLite assigns it on create and writes it back into this field.
	 */
	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "trackId")
	private String trackid;
	@DatabaseField(columnName = "song_title")
	private String songTitle;
	@DatabaseField(columnName = "artist_name")
	private String artistName;
	@DatabaseField(columnName = "image_uri")
	private String image_uri;
	@DatabaseField(columnName = "song_uri")
	private String song_url;
	@DatabaseField(columnName = "duration")
	private String duration;
	@DatabaseField(columnName = "panelimg_uri")
	private String panelImage_uri;
	@DatabaseField(columnName = "youtube_uri")
	private String youTube_uri;
	/**
	 * No columnName, so the column takes the field name, songIsFav; a row saved without calling
	 * the setter stores false.
	 */
	@DatabaseField
	private boolean songIsFav;
	@DatabaseField(columnName = "seqno")
	private String seqNo;

	public PlayerQTable() {
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public void setSong_url(String song_url) {
		this.song_url = song_url;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setPanelImage_uri(String panelImage_uri) {
		this.panelImage_uri = panelImage_uri;
	}

	public void setYouTube_uri(String youTube_uri) {
		this.youTube_uri = youTube_uri;
	}

	public void setSongIsFav(boolean songIsFav) {
		this.songIsFav = songIsFav;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}
}

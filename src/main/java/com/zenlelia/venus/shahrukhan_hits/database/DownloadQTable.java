/*
 * Maps one download-queue row for ORMLite. _id is generated on insert, so getId returns it only
 * after the row has been saved or read back.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song in the download queue. status holds one of the Constants.DWNLD_STATUS_* values; a new
 * row starts at 0. download_start_time is in milliseconds.
 */
@DatabaseTable(tableName = "DownloadQTable")
public class DownloadQTable {

	@DatabaseField(generatedId = true, columnName = "_id")
	private int id;
	/**
	 * Several fields use column names that differ from the field names (song_url is stored as
	 * song_uri, notification_Id as noti_id), and queries must use the column names.
	 */
	@DatabaseField(columnName = "song_uri")
	private String song_url;
	@DatabaseField(columnName = "status")
	private int status;
	@DatabaseField(columnName = "noti_id")
	private int notification_Id;
	@DatabaseField(columnName = "download_start_time")
	private long downloadStartTime;
	@DatabaseField
	private String songTitle;
	@DatabaseField
	private String trackType;
	/**
	 * album_Id holds a number, whereas AlbumTable keeps its server id as text.
	 */
	@DatabaseField
	private int album_Id;

	public DownloadQTable() {
	}

	public int getId() {
		return id;
	}

	public String getSong_url() {
		return song_url;
	}

	public void setSong_url(String song_url) {
		this.song_url = song_url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setNotification_Id(int notification_Id) {
		this.notification_Id = notification_Id;
	}

	public void setDownloadStartTime(long downloadStartTime) {
		this.downloadStartTime = downloadStartTime;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public void setTrackType(String trackType) {
		this.trackType = trackType;
	}

	public int getAlbum_Id() {
		return album_Id;
	}

	public void setAlbum_Id(int album_Id) {
		this.album_Id = album_Id;
	}
}

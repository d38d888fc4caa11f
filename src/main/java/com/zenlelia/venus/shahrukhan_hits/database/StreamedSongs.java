/*
 * Maps one track's play counters to the StreamedSongs table through ORMLite. Callers set the
 * counts and flags and save the row, and only downloadCount can be read back through a getter.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * How often a track was downloaded, streamed and streamed as video, one row per track.
 */
@DatabaseTable(tableName = "StreamedSongs")
public class StreamedSongs {

	/**
	 * Generated on create. trackId has no unique constraint, so saving a second new row for the
	 * same track adds a row instead of updating the counts.
	 */
	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "trackId")
	private String trackid;
	/**
	 * The setters replace a count instead of adding to it: to record one more download, read
	 * getDownloadCount, add 1 and set the sum.
	 */
	@DatabaseField(columnName = "downloadcount")
	private int downloadCount;
	@DatabaseField(columnName = "streamcount")
	private int streamCount;
	@DatabaseField(columnName = "videostreamcount")
	private int videoStreamCount;
	@DatabaseField
	private boolean streameFlag;
	@DatabaseField
	private boolean videostreameFlag;
	@DatabaseField
	private String onlineOrOffline;

	public StreamedSongs() {
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setStreamCount(int streamCount) {
		this.streamCount = streamCount;
	}

	public void setVideoStreamCount(int videoStreamCount) {
		this.videoStreamCount = videoStreamCount;
	}

	public void setstreameFlag(boolean streameFlag) {
		this.streameFlag = streameFlag;
	}

	public void setVideostreameFlag(boolean videostreameFlag) {
		this.videostreameFlag = videostreameFlag;
	}

	public void setOnlineOrOffline(String onlineOrOffline) {
		this.onlineOrOffline = onlineOrOffline;
	}
}

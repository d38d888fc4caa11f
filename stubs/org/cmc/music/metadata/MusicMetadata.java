// Replacement for the MyID3 library's metadata values: the artist, album, title and pictures
// read from or to be written to an mp3 file's tags (see MyID3, which does the work with mp3agic).
package org.cmc.music.metadata;

import java.util.Vector;

public class MusicMetadata implements IMusicMetadata {

	private String artist;
	private String album;
	private String songTitle;
	private Vector<ImageData> pictureList = new Vector<ImageData>();

	/** The name only labels the value set; it is not written to the file. */
	public MusicMetadata(String name) {
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getSongTitle() {
		return songTitle;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public Vector<ImageData> getPictureList() {
		return pictureList;
	}

	public void setPictureList(Vector<ImageData> pictureList) {
		this.pictureList = pictureList;
	}
}

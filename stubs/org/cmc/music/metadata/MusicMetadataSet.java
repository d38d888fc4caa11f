// Replacement for the MyID3 library's metadata set: the tags MyID3.read found in an mp3 file
// (held as the mp3agic file), with their simplified values.
package org.cmc.music.metadata;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.Mp3File;

public class MusicMetadataSet {

	public final Mp3File mp3File;
	private final MusicMetadata simplified = new MusicMetadata("simplified");

	/** Takes the values of the ID3v2 tag, or else of the ID3v1 tag. */
	public MusicMetadataSet(Mp3File mp3File) {
		this.mp3File = mp3File;
		ID3v1 tag = mp3File.hasId3v2Tag() ? mp3File.getId3v2Tag() : mp3File.hasId3v1Tag() ? mp3File.getId3v1Tag() : null;
		if (tag != null) {
			simplified.setArtist(tag.getArtist());
			simplified.setAlbum(tag.getAlbum());
			simplified.setSongTitle(tag.getTitle());
		}
	}

	public IMusicMetadata getSimplified() {
		return simplified;
	}
}

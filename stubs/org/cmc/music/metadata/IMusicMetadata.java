// Replacement for the MyID3 library's metadata view: the simplified tag values of an mp3 file.
package org.cmc.music.metadata;

public interface IMusicMetadata {

	String getArtist();

	String getAlbum();

	String getSongTitle();
}

// Replacement for the MyID3 library: reads and rewrites the ID3 tags of an mp3 file, handing the
// work to mp3agic.
package org.cmc.music.myid3;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v1Tag;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.NotSupportedException;
import com.mpatric.mp3agic.UnsupportedTagException;

import org.cmc.music.metadata.ImageData;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

import java.io.File;
import java.io.IOException;

public class MyID3 {

	private boolean skipId3v1 = false;

	/** The tags of an mp3 file, or null when the file is not an mp3 that can be read. */
	public MusicMetadataSet read(File file) throws IOException {
		try {
			return new MusicMetadataSet(new Mp3File(file));
		} catch (InvalidDataException | UnsupportedTagException e) {
			return null;
		}
	}

	/** Makes update drop the ID3v1 tag instead of writing it. */
	public void setSkipId3v1() {
		skipId3v1 = true;
	}

	/**
	 * Rewrites file (the one set was read from) with the tags of set, changed by the values set in
	 * values and given its first picture.
	 */
	public void update(File file, MusicMetadataSet set, MusicMetadata values) throws IOException {
		Mp3File mp3 = set.mp3File;
		ID3v2 tag = mp3.hasId3v2Tag() ? mp3.getId3v2Tag() : new ID3v24Tag();
		write(tag, values);
		for (ImageData image : values.getPictureList()) {
			if (image != null) {
				// an empty MIME type stands for "image/", as in the ID3v2 frame itself
				String mimeType = image.mimeType.length() > 0 ? image.mimeType : "image/";
				tag.setAlbumImage(image.imageData, mimeType, (byte) image.pictureType, image.description);
				break;
			}
		}
		mp3.setId3v2Tag(tag);
		if (skipId3v1) {
			mp3.removeId3v1Tag();
		} else {
			ID3v1 tag1 = mp3.hasId3v1Tag() ? mp3.getId3v1Tag() : new ID3v1Tag();
			write(tag1, values);
			mp3.setId3v1Tag(tag1);
		}
		// mp3agic cannot save over the file it reads from: write a copy, then put it in place
		File rewritten = new File(file.getPath() + ".id3");
		try {
			mp3.save(rewritten.getPath());
		} catch (NotSupportedException e) {
			rewritten.delete();
			throw new IOException(e);
		}
		if (!file.delete() || !rewritten.renameTo(file))
			throw new IOException("cannot replace " + file);
	}

	private static void write(ID3v1 tag, MusicMetadata values) {
		if (values.getArtist() != null)
			tag.setArtist(values.getArtist());
		if (values.getAlbum() != null)
			tag.setAlbum(values.getAlbum());
		if (values.getSongTitle() != null)
			tag.setTitle(values.getSongTitle());
	}
}

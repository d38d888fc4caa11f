// Replacement for the MyID3 library's picture: image bytes with their MIME type, description and
// ID3v2 picture type (3 = front cover), written as the tag's attached picture.
package org.cmc.music.metadata;

public class ImageData {

	public final byte[] imageData;
	public final String mimeType;
	public final String description;
	public final int pictureType;

	public ImageData(byte[] imageData, String mimeType, String description, int pictureType) {
		this.imageData = imageData;
		this.mimeType = mimeType;
		this.description = description;
		this.pictureType = pictureType;
	}
}

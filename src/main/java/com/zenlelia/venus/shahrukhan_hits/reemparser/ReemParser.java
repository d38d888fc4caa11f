package com.zenlelia.venus.shahrukhan_hits.reemparser;

import android.content.Context;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the gateway's answers. An answer is a JSON array of objects, one object a record; a record
 * is kept as {field name, value} pairs in the object's order. The save methods store records
 * through the single-row savers of CommonMethods and give them back as the app's rows.
 */
public class ReemParser {

	public ReemParser() {
	}

	/**
	 * Returns the records of the answer, an empty list when it has none, or null when the request
	 * failed.
	 */
	public ArrayList<String[][]> getRecord(String strUrl, Context context) {
		String strResponse = new HTTPConnector(context).getResponse(strUrl);
		// Failure is the exact text "Failed", so an answer that is literally that text is also
		// treated as a failed request.
		if (strResponse.equals("Failed"))
			return null;
		return parseRecords(strResponse);
	}

	/**
	 * Like getRecord, but never null: a failed request or an answer without records gives one
	 * empty record.
	 */
	public ArrayList<String[][]> getPlainRecord(String strUrl, Context context) {
		ArrayList<String[][]> arrRecords = getRecord(strUrl, context);
		if (arrRecords == null)
			arrRecords = new ArrayList<String[][]>();
		if (arrRecords.size() == 0)
			arrRecords.add(new String[0][2]);
		return arrRecords;
	}

	/** Returns the value of the field, or "" when the record has no such field. */
	public String getValueofRecord(String[][] strRecord, String strFieldName) {
		if (strRecord != null) {
			for (int i = 0; i < strRecord.length; i++) {
				// Names match ignoring case, and the first matching pair wins.
				if (strRecord[i][0].equalsIgnoreCase(strFieldName))
					return strRecord[i][1];
			}
		}
		return "";
	}

	private ArrayList<String[][]> parseRecords(String strResponse) {
		ArrayList<String[][]> arrRecords = new ArrayList<String[][]>();
		try {
			// The answer must be a JSON array. Non-JSON text, an object, or an element that is not
			// an object stops parsing, and any records read before the error are kept.
			JSONArray jsonArray = new JSONArray(strResponse.trim());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String[][] strRecord = new String[jsonObject.length()][2];
				int iField = 0;
				for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); iField++) {
					String strKey = keys.next();
					strRecord[iField][0] = strKey;
					// String.valueOf turns a JSON null into the text "null", and a nested object
					// or array into its JSON text.
					strRecord[iField][1] = String.valueOf(jsonObject.get(strKey));
				}
				arrRecords.add(strRecord);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrRecords;
	}

	/**
	 * Stores song records (fields trackid, displaytitle, primaryartist, imageuri1, imageuri2,
	 * trackiduri, duration, youtubeuri, seqno) and returns them as song rows, or null when there
	 * is none.
	 */
	public String[][] saveSongs(ArrayList<String[][]> arrRecords, String strCategory, Context context) {
		ArrayList<String[]> arrRows = new ArrayList<String[]>();
		if (arrRecords != null) {
			for (String[][] strRecord : arrRecords) {
				// Empty records, like the one getPlainRecord adds, are skipped so they are not
				// saved as blank songs.
				if (strRecord.length == 0)
					continue;
				// 15 slots, and any index not filled below stays null.
				String[] strRow = new String[15];
				strRow[Constants.SONG_TITILE] = getValueofRecord(strRecord, "displaytitle");
				strRow[Constants.ARTIST_NAME] = getValueofRecord(strRecord, "primaryartist");
				strRow[Constants.IMAGE_URI] = getValueofRecord(strRecord, "imageuri1");
				// Example: a trackiduri of "/resources/track/5" becomes strBaseUrl + "track/5".
				// Every occurrence is removed, and a missing field gives strBaseUrl alone.
				strRow[Constants.SONG_URI] = Constants.strBaseUrl
						+ getValueofRecord(strRecord, "trackiduri").replace("/resources/", "");
				strRow[Constants.SONG_DURATION] = getValueofRecord(strRecord, "duration");
				strRow[Constants.IMAGE_URI2] = getValueofRecord(strRecord, "imageuri2");
				strRow[Constants.YOUTTUBE_URI] = getValueofRecord(strRecord, "youtubeuri");
				strRow[Constants.TRACK_ID] = getValueofRecord(strRecord, "trackid");
				strRow[Constants.SEQ_NUMBER] = getValueofRecord(strRecord, "seqno");
				// Saved before being added, so if a save throws, the loop ends with the earlier
				// rows already stored.
				CommonMethods.saveSong(strRow, strCategory, context);
				arrRows.add(strRow);
			}
		}
		return toRows(arrRows);
	}

	/**
	 * Stores album records (fields id, title, primary_artist, image_uri, label_collection_code)
	 * and returns them as album rows, or null when there is none.
	 */
	public String[][] saveAlbum(ArrayList<String[][]> arrRecords, Context context) {
		ArrayList<String[]> arrRows = new ArrayList<String[]>();
		if (arrRecords != null) {
			for (String[][] strRecord : arrRecords) {
				if (strRecord.length == 0)
					continue;
				String[] strRow = new String[5];
				strRow[Constants.ALBUM_TITLE] = getValueofRecord(strRecord, "title");
				strRow[Constants.ARTIST_NAME] = getValueofRecord(strRecord, "primary_artist");
				strRow[Constants.IMAGE_URI] = getValueofRecord(strRecord, "image_uri");
				strRow[Constants.ALBUM_ID] = getValueofRecord(strRecord, "id");
				strRow[Constants.ALBUM_LBLCLNCODE] = getValueofRecord(strRecord, "label_collection_code");
				CommonMethods.saveAlbum(strRow, "album", context);
				arrRows.add(strRow);
			}
		}
		return toRows(arrRows);
	}

	/** Stores the albums of an artist and returns them as album rows, or null when there is none. */
	public String[][] saveArtistAlbum(ArrayList<String[][]> arrRecords, Context context) {
		return saveAlbum(arrRecords, context);
	}

	/**
	 * Stores artist records (fields id, name, image_uri) and returns them as artist
	 * rows (name, "", image, id, id), or null when there is none.
	 */
	public String[][] saveArtist(ArrayList<String[][]> arrRecords, Context context) {
		ArrayList<String[]> arrRows = new ArrayList<String[]>();
		if (arrRecords != null) {
			for (String[][] strRecord : arrRecords) {
				if (strRecord.length == 0)
					continue;
				String[] strRow = new String[5];
				strRow[0] = getValueofRecord(strRecord, "name");
				// Slot 1 is set to "" rather than left null.
				strRow[1] = "";
				strRow[Constants.IMAGE_URI] = getValueofRecord(strRecord, "image_uri");
				strRow[3] = getValueofRecord(strRecord, "id");
				strRow[Constants.ARTIST_ID] = strRow[3];
				CommonMethods.saveArtist(strRow, "artist", context);
				arrRows.add(strRow);
			}
		}
		return toRows(arrRows);
	}

	/**
	 * Reads a program list of the given item type ("song", "artist" or "album") and returns its
	 * rows as the program lists hold them, or null when the request failed.
	 */
	public String[][] getListItems(String strListItemType, String strProgramId, Context context) {
		String[][] strListItems = null;
		// Type matching ignores case. Any other type returns null, the same as a failed request.
		if (strListItemType.equalsIgnoreCase("song")) {
			strListItems = saveSongs(getRecord(ReemConstants.getProgramListTracks + strProgramId, context),
					"program_list", context);
		} else if (strListItemType.equalsIgnoreCase("artist")) {
			String[][] strArtists = saveArtist(getRecord(ReemConstants.getProgramListArtist + strProgramId, context),
					context);
			if (strArtists != null) {
				// name(0), image uri(2), artist id(4)
				strListItems = new String[strArtists.length][7];
				// Slots 1 and 3 are "", and slots 5 and 6 stay null.
				for (int i = 0; i < strArtists.length; i++) {
					strListItems[i][0] = strArtists[i][0];
					strListItems[i][1] = "";
					strListItems[i][2] = strArtists[i][Constants.IMAGE_URI];
					strListItems[i][3] = "";
					strListItems[i][4] = strArtists[i][Constants.ARTIST_ID];
				}
			}
		} else if (strListItemType.equalsIgnoreCase("album")) {
			String[][] strAlbums = saveAlbum(getRecord(ReemConstants.getProgramListAlbums + strProgramId, context),
					context);
			if (strAlbums != null) {
				// Album rows have 5 slots. Copying leaves slots 5 and 6 null, giving the same
				// width of 7 as the artist case.
				strListItems = new String[strAlbums.length][7];
				for (int i = 0; i < strAlbums.length; i++) {
					System.arraycopy(strAlbums[i], 0, strListItems[i], 0, 5);
				}
			}
		}
		return strListItems;
	}

	/**
	 * Returns the list image and the large image to use for a song: {imageUri, imageUri2}.
	 */
	public String[] getImageUriAsPerSizes(String strImageUri, String strImageUri2) {
		// Both URIs come back unchanged, in the order given.
		return new String[] { strImageUri, strImageUri2 };
	}

	private String[][] toRows(ArrayList<String[]> arrRows) {
		// Empty input gives null rather than an empty array, so callers must test for null before
		// reading length.
		if (arrRows.size() == 0)
			return null;
		return arrRows.toArray(new String[arrRows.size()][]);
	}
}

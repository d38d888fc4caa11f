package com.zenlelia.venus.shahrukhan_hits;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.flurry.android.FlurryAgent;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.ProgrammedListTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers, among them ones for reading and saving songs, artists and
 * program lists in the local database, loading quality preferences, sending
 * analytics events, and showing network and timeout alert dialogs.
 */
public class CommonMethods {

	public static boolean isSongExitInSongtable(String sngName,
 Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			// The title is normalised before the exact match: "%20" becomes a space, backslashes
			// are removed and single quotes are doubled. For example, "Tum%20Ho" is looked up as
			// "Tum Ho". Any exception is logged and reported as false.
			List<SongTable> list = dp.queryForEq("song_title", sngName.replace("%20"," ").replace("\\", "").replace("'", "''"));
			if (list.size() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void LoadSharedPreferences() {
		// This always overwrites any stored choice with 320 for download and 64 for stream.
		// commit() writes synchronously before the Constants fields are updated.
		SharedPreferences.Editor editor = Constants.sharedPreferences.edit();
		editor.putString("download_quality", "320");
		editor.putString("stream_quality", "64");
		editor.commit();
		Constants.DOWNLOAD_QALITY = "320";
		Constants.STREAM_QALITY = "64";

	}

	public static void SetConstantValues() {
		// A value is replaced only when its key exists, so a missing key keeps whatever value
		// Constants already holds.
		if (Constants.sharedPreferences.contains("download_quality")) {
			Constants.DOWNLOAD_QALITY = Constants.sharedPreferences.getString("download_quality", "");
		}
		if (Constants.sharedPreferences.contains("stream_quality")) {
			Constants.STREAM_QALITY = Constants.sharedPreferences.getString("stream_quality", "");
		}
	}

	public static void callFlurryAgentForSongDownload(String strEvent, String[] data,Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		// The data array must be long enough for the SONG_TITILE and ARTIST_NAME indexes, or this
		// throws.
		articleParams.put("Song_Title", data[Constants.SONG_TITILE]);
		articleParams.put("Song_Artist", data[Constants.ARTIST_NAME]);
		FlurryAgent.logEvent(strEvent, articleParams);

	}// End of method callFlurryAgentForSongDownload

	public static void callFlurryAgentForSongStream(Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Song_Title", Constants.strCurrentSong_Name);
		articleParams.put("Song_Artist", Constants.strCurrentSong_Artist_Name);
		FlurryAgent.logEvent("Stream_Song", articleParams);

	}// End of method callFlurryAgentForSongStream

	public static void callFlurryAgentForVideoStream(Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Song_Title", Constants.strCurrentSong_Name);
		articleParams.put("Song_Artist", Constants.strCurrentSong_Artist_Name);

		FlurryAgent.logEvent("Stream_Song", articleParams);

	}// End of method callFlurryAgentForVideoStream

	public static void callFlurryAgentForUserPath(Context ctx, String strPageName, String strAdditionalInformation,
			String strItemType) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		// The caller-supplied item type becomes the parameter name, and the page name becomes the
		// event name.
		articleParams.put(strItemType, strAdditionalInformation);
		FlurryAgent.logEvent(strPageName, articleParams);

	}// End of method callFlurryAgentForUserPath

	public static String getTrackTitle(String url ,Context context) {

		// Song URLs are stored with the stream quality in the path, as saveSong builds them, so a
		// download-quality URL is rewritten before the lookup. With qualities 320 and 64,
		// ".../320K/a.mp3" becomes ".../64K/a.mp3".
		if (url != null && url.contains("/" + Constants.DOWNLOAD_QALITY + "K/")) {
			url = url.replace("/" + Constants.DOWNLOAD_QALITY + "K/", "/" + Constants.STREAM_QALITY + "K/");
		}

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getSongTableDao();

		try {
			
			if(Constants.AudioData!=null && Constants.AudioData.length>0){
			for (int i = 0; i < Constants.AudioData.length; i++) {
				// A null url never equals an entry, so the loop ends and "" is returned. A null
				// entry in the SONG_URI column throws, is caught, and "" is returned too.
				if (Constants.AudioData[i][Constants.SONG_URI].equalsIgnoreCase(url)) {
					return Constants.AudioData[i][Constants.SONG_TITILE];
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

	public static String[] getSongDetails(String strUrl,  Context context) {

		if (strUrl != null && strUrl.contains("/" + Constants.DOWNLOAD_QALITY + "K/")) {
			strUrl = strUrl.replace("/" + Constants.DOWNLOAD_QALITY + "K/", "/" + Constants.STREAM_QALITY + "K/");
		}
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			// The Constants index values read from temp must match this column order. The result
			// always has the same seven slots, 0 to 6, whatever those constants are.
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where song_uri = ?";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strUrl));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {
				String[] strData = new String[7];
				String[] temp = results.get(0);
				strData[0] = temp[Constants.SONG_TITILE];
				strData[1] = temp[Constants.ARTIST_NAME];
				strData[2] = temp[Constants.IMAGE_URI];
				strData[3] = temp[Constants.SONG_URI];
				strData[4] = temp[Constants.SONG_DURATION];
				strData[5] = temp[Constants.IMAGE_URI2];
				strData[6] = temp[Constants.YOUTTUBE_URI];

				return strData;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}// End of method getSongDetails

	public static String[][] getProgramSongListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			// The cast to real makes seqno sort by number, so "10" comes after "2" and not before
			// it. MainActivity.cContext must already be set when this runs.
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,seqno from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?) ORDER BY (cast(seqno as real)) ASC";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				// Rows are 10 wide, but only slots 0 to 8 are filled, so slot 9 is always null. A
				// null result row stays all null. The method returns null when nothing matches or
				// a query fails.
				strData = (String[][]) Array.newInstance(String.class, results.size(), 10);

				for (int j = 0; j < results.size(); j++) {
					String[] temp = results.get(j);
					if (temp != null) {
						strData[j][0] = temp[Constants.SONG_TITILE];
						strData[j][1] = temp[Constants.ARTIST_NAME];
						strData[j][2] = temp[Constants.IMAGE_URI];
						strData[j][3] = temp[Constants.SONG_URI];
						strData[j][4] = temp[Constants.SONG_DURATION];
						strData[j][5] = temp[Constants.IMAGE_URI2];
						strData[j][6] = temp[Constants.YOUTTUBE_URI];
						strData[j][7] = temp[Constants.TRACK_ID];
						strData[j][8] = temp[Constants.SEQ_NUMBER];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}	
	public static void getVideoSongFromDatabase(Context context,String tracktype) {

		// The list is reset before any query, so a failed or empty lookup leaves it empty rather
		// than holding the last result.
		Constants.astrProgramListVideoTemp = new ArrayList<String[][]>();

		 DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		 Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();
		try {
			String sqlQuery = "SELECT list_id,title,item_type,tracktype FROM ProgrammedListTable WHERE tracktype = ? limit 1";
			GenericRawResults<String[]> rawResult = dp.queryRaw(sqlQuery, String.valueOf(tracktype));
			List<String[]> labels = rawResult.getResults();
			Constants.astrListTitleVideoTemp = (String[][]) Array.newInstance(String.class, labels.size(), 4);
			// When no list has this tracktype, the title array has already been set with zero
			// rows, and get(0) throws. The exception is caught, and both Constants fields stay
			// empty.
			String[] strings =labels.get(0);

			Constants.astrListTitleVideoTemp[0][Constants.LIST_TITLE] = strings[1];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_ITEM_TYPE] = strings[2];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_ID] = strings[0];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_TRACK_TYPE] = strings[3];

			 Dao<SongTable, Integer> st = dbh.getSongTableDao();

				// Only the first matching list is used, because of "limit 1" above. Its songs are
				// kept in numeric seqno order, with 8 slots for each row.
				String selectSql = "SELECT song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackid FROM SongTable WHERE programmed_list_id = ? ORDER BY (cast(seqno as real)) ASC";
				GenericRawResults<String[]> rawResults = st.queryRaw(selectSql, String.valueOf(strings[0]));
				List<String[]> results = rawResults.getResults();
				if (results != null && results.size() > 0) {

					String[][] strData = (String[][]) Array.newInstance(String.class, results.size(), 8);

					for (int j = 0; j < results.size(); j++) {
						String[] temp = results.get(j);
						if (temp != null) {
							strData[j][0] = temp[Constants.SONG_TITILE];
							strData[j][1] = temp[Constants.ARTIST_NAME];
							strData[j][2] = temp[Constants.IMAGE_URI];
							strData[j][3] = temp[Constants.SONG_URI];
							strData[j][4] = temp[Constants.SONG_DURATION];
							strData[j][5] = temp[Constants.IMAGE_URI2];
							strData[j][6] = temp[Constants.YOUTTUBE_URI];
							strData[j][7] = temp[Constants.TRACK_ID];

						}
					}
					Constants.astrProgramListVideoTemp.add(strData);
				}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static String[][] getProgramAlbumListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			// There is no ORDER BY here, so rows come in whatever order the database returns.
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?)";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				strData = (String[][]) Array.newInstance(String.class, results.size(), 7);

				for (int j = 0; j < results.size(); j++) {
					String[] temp = results.get(j);
					if (temp != null) {
						strData[j][0] = temp[Constants.SONG_TITILE];
						strData[j][1] = temp[Constants.ARTIST_NAME];
						strData[j][2] = temp[Constants.IMAGE_URI];
						strData[j][3] = temp[Constants.SONG_URI];
						strData[j][4] = temp[Constants.SONG_DURATION];
						strData[j][5] = temp[Constants.IMAGE_URI2];
						strData[j][6] = temp[Constants.YOUTTUBE_URI];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}

	public static String[][] getProgramArtistListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?)";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				strData = (String[][]) Array.newInstance(String.class, results.size(), 7);
				for (int j = 0; j < results.size(); j++) {
					String[] temp = results.get(j);
					if (temp != null) {
						strData[j][0] = temp[Constants.SONG_TITILE];
						strData[j][1] = temp[Constants.ARTIST_NAME];
						strData[j][2] = temp[Constants.IMAGE_URI];
						strData[j][3] = temp[Constants.SONG_URI];
						strData[j][4] = temp[Constants.SONG_DURATION];
						strData[j][5] = temp[Constants.IMAGE_URI2];
						strData[j][6] = temp[Constants.YOUTTUBE_URI];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}
	
	/**
	 * Any failure while building the dialog is logged and swallowed, so the caller never gets an
	 * exception from it.
	 */
	public static void openNetworkAlert(Context context) {

		try {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			final AlertDialog alertDialog = alertDialogBuilder.create();
			// The custom layout is set after show(), and the views are found only after
			// setContentView. Looking them up before that would return null.
			alertDialog.show();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setContentView(R.layout.messagedialogexit);
			TextView message = (TextView) alertDialog.findViewById(R.id.exitmsg);
			message.setText(R.string.dialog_offline_message);
			Button postiveBtn = (Button) alertDialog.findViewById(R.id.exitOK);
			postiveBtn.setText(R.string.button_ok_label);
			postiveBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					alertDialog.dismiss();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}// End of method openNetworkAlert

	public static void openConnetionTimeoutAlert(Context context) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		// The flag is cleared both when the dialog opens and when OK is pressed. Unlike
		// openNetworkAlert, this method does not catch exceptions.
		Constants.ERR_MSG_SHOWN = false;
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setContentView(R.layout.messagedialogexit);
		TextView message = (TextView) alertDialog.findViewById(R.id.exitmsg);
		message.setText(R.string.dialog_connection_timeout_error);
		Button postiveBtn = (Button) alertDialog.findViewById(R.id.exitOK);
		postiveBtn.setText(R.string.button_ok_label);
		postiveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Constants.ERR_MSG_SHOWN = false;
				alertDialog.dismiss();
			}
		});
	}

	/* this method is called to modify the image URI to be formed as per our required standards	*/
 
	private static String getFormedImageUri(String strOriginalUri) {

		// A single space is the "no image" value. It is returned for null input and for input
		// equal to " ".
		String strUrl = " ";

		if (strOriginalUri != null && !strOriginalUri.equalsIgnoreCase(" ")) {

			// Absolute http URLs are returned unchanged. Other values keep the text from just
			// after the first "/" up to the end of the extension, and then get strBaseUrl in
			// front. For example, "content/pic.jpg?v=2" becomes strBaseUrl + "pic.jpg".
			if (strOriginalUri.startsWith("http:"))
				return strOriginalUri;

			if (strOriginalUri.contains(".jpeg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.indexOf("/") + 1,
						strOriginalUri.indexOf(".jpeg") + 5);
			} else if (strOriginalUri.contains(".jpg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.indexOf("/") + 1,
						strOriginalUri.indexOf(".jpg") + 4);
			}

			strUrl = Constants.strBaseUrl + strOriginalUri;
		}

		return strUrl;
	}// End of method getFormedImageUri

	/* this method is called to modify the image Name saved in the local device	*/
	
	static String getLocalImageUri(String strOriginalUri) {

		// A single space is returned for null or " " input, the same as in getFormedImageUri.
		String strUrl = " ";

		if (strOriginalUri != null && !strOriginalUri.equalsIgnoreCase(" ")) {

			// lastIndexOf keeps only the file name, so "a/b/c.jpeg?x" becomes "c.jpeg" under the
			// cache's albumThumbnails folder. Names with neither extension are appended as they
			// are.
			if (strOriginalUri.contains(".jpeg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.lastIndexOf("/") + 1,
						strOriginalUri.indexOf(".jpeg") + 5);
			} else if (strOriginalUri.contains(".jpg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.lastIndexOf("/") + 1,
						strOriginalUri.indexOf(".jpg") + 4);
			}

			String destinationDirName = Constants.ApplicationCachePath + "/albumThumbnails/";
			strUrl = destinationDirName + strOriginalUri;
		}

		return strUrl;
	}// End of method getLocalImageUri

	public static void saveSong(String[] strdata, String category, Context context) {

		try {

			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			SongTable st = null;
			// The song is looked up by trackId, and an existing row is reused so that
			// createOrUpdate updates it instead of adding a duplicate.
			List<SongTable> songList = dp.queryForEq("trackId", strdata[Constants.TRACK_ID]);
			if (songList.size() > 0) {
				st = songList.get(0);
			} else {
				st = new SongTable();
			}
			st.setTrackid(strdata[Constants.TRACK_ID]);
			st.setArtistName(strdata[1]);
			st.setCategory(category);
			st.setDuration(strdata[4]);
			st.setFromBannerApi(true);
			st.setInPlayerQ(false);
			st.setIs_favourite(false);
			st.setItemId(strdata[Constants.TRACK_ID]);
			st.setSongTitle(strdata[0]);
			// An empty title throws here. The exception is caught, nothing is saved, and the
			// Download and Artist titles are left unchanged.
			st.setStart_alpha("" + strdata[0].toString().charAt(0));
			st.setAlpha(false);
			st.setFromAlbumDetailsApi(false);
			st.setFromDiscoverApi(true);
			st.setFromLangApi(false);
			st.setProgrammedListTable("");
			// The ".jp" check covers both .jpg and .jpeg. The caller's array is changed in place,
			// and slot 2 then holds the full URL.
			if (strdata[2] != null && strdata[2].contains(".jp")) {
				strdata[2] = getFormedImageUri(strdata[2]);
				st.setImage_uri(strdata[2]);
				// The download request asks for the thumbnail variant by putting
				// "/content/thumbnail" in place of "/content".
				String strPassedFileName[] = { strdata[2].replace("/content", "/content/thumbnail"), "thumbnail" };

				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}
			if (strdata[5] != null && strdata[5].contains(".jp")) {
				strdata[5] = getFormedImageUri(strdata[5]);
				st.setPanelImage_uri(strdata[5]);
				// The panel image is requested at its formed URL, without the thumbnail path
				// rewrite.
				String strPassedFileName[] = { strdata[5], "thumbnail" };

				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}
			String strTemp = strdata[3];
			// The stored URL always uses the stream quality, which getTrackTitle and
			// getSongDetails depend on. For example, ".../320K/s.mp3" with quality 64 becomes
			// strBaseUrl + "64K/s.mp3". A null strdata[3] throws, and nothing is saved.
			String Songurl = Constants.strBaseUrl + Constants.STREAM_QALITY + "K/"
					+ strTemp.substring(strTemp.lastIndexOf("/") + 1, strTemp.length());

			st.setSong_url(Songurl);
			st.setYouTube_uri("");
			dp.createOrUpdate(st);
			// These fields are updated only after createOrUpdate succeeds.
			Constants.DownloadTitle = strdata[0];
			Constants.ArtistTitle = strdata[1];
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void saveArtist(String[] strdata, String category, Context context) {

		try {
			
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
			ArtistTable at = null;

			// strdata[3] is used as the lookup key, the id and the open_id, so all three stay the
			// same for each artist.
			List<ArtistTable> artistList = dp.queryForEq("artistId", strdata[3]);
			if (artistList.size() > 0) {
				at = artistList.get(0);
			} else {
				at = new ArtistTable();
			}
			at.setId(strdata[3]);
			at.setName(strdata[0]);
			at.setOpen_id(strdata[3]);
			at.setRole("");
			// As in saveSong, the caller's array is changed in place, and the thumbnail variant of
			// the image is requested.
			if (strdata[2] != null && strdata[2].contains(".jp")) {
				strdata[2] = getFormedImageUri(strdata[2]);
				at.setImage_uri(strdata[2]);
				String strPassedFileName[] = { strdata[2].replace("/content", "/content/thumbnail"), "thumbnail" };

				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}

			dp.createOrUpdate(at);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

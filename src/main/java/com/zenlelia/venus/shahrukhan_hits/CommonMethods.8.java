package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DeletedRecordsTable;
import com.zenlelia.venus.shahrukhan_hits.database.FavouritesTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlayerQTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlaylistSongsTable;
import com.zenlelia.venus.shahrukhan_hits.database.UserPlayListTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.AESHelper;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelperFactory;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// Static helpers for moving playlists, songs and favourites between the local database
// and the server, plus player queue, ad, menu, notification and password utilities.
public class CommonMethods {

	/**
	 * Replaces the contents of the player queue with the given songs.
	 * 
	 * @param data
	 */
	public static void addDataInPlayerQ(Context context,String[][] data) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<PlayerQTable, Integer> dp = dbh.getPlayerQTableDao();
			List<PlayerQTable> lst = dp.queryForAll();
			for (PlayerQTable pq : lst) {
				dp.delete(pq);
			}
			for (int i = 0; i < data.length; i++) {
				PlayerQTable pt = new PlayerQTable();
				pt.setTrackid(CommonMethods.GetSongTrackid(context,data[i][
						Constants.SONG_URI]));
				pt.setSong_url(data[i][Constants.SONG_URI]);
				pt.setSongTitle(data[i][Constants.SONG_TITILE]);
				pt.setDuration(data[i][Constants.SONG_DURATION]);
				pt.setImage_uri(data[i][Constants.IMAGE_URI]);
				pt.setArtistName(data[i][Constants.ARTIST_NAME]);
				pt.setPanelImage_uri(data[i][Constants.IMAGE_URI2]);
				pt.setYouTube_uri(data[i][Constants.YOUTTUBE_URI]);
				dp.create(pt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadAd(View view) {
		if (view != null && Constants.adRequestInterstitial != null
				&& view != null && Constants.bisAdEnabled) {
			View myLayout = view.findViewById(R.id.album_details_adView);
			Constants.adView = (AdView) myLayout.findViewById(R.id.aView_Banner);
			Constants.adView.loadAd(new AdRequest.Builder().build());
			myLayout.setVisibility(View.VISIBLE);
		}
	}

	public static void turnOffAllMenus() {

		if (MainActivity.topMenu != null) {

			MainActivity.topMenu.getItem(1).setVisible(false);
			MainActivity.topMenu.getItem(2).setVisible(false);
			MainActivity.topMenu.getItem(3).setVisible(false);
			MainActivity.topMenu.getItem(4).setVisible(false);
			MainActivity.topMenu.getItem(5).setVisible(false);
			MainActivity.topMenu.getItem(6).setVisible(false);
			MainActivity.topMenu.getItem(7).setVisible(false);
			MainActivity.topMenu.getItem(8).setVisible(false);
			MainActivity.topMenu.getItem(9).setVisible(false);

		}
	}

	// Loads a playlist with its songs from the server and stores it locally.
	public static String[][] GetPlayListsSongs(String strPlaylistid,Context cContext) {
		ReemParser parser = new ReemParser();
		String strDatabaseURL = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETPLSONGS&m::p3=" + strPlaylistid;
		ArrayList<String[][]> arrRecords = parser.getPlainRecord(strDatabaseURL,MainActivity.cContext);
		String strPrevPlaylistId = "";
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		UserPlayListTable pt = new UserPlayListTable();
		String[][] strData = null;
		int iCount = 0;
		if(parser.getValueofRecord(arrRecords.get(0), "playlist_id").trim().equalsIgnoreCase("")){
			strData = null;
		}else{
			strData = new String[arrRecords.size()][8];
			for (String[][] strFields : arrRecords) {
				if (!parser.getValueofRecord(strFields, "playlist_id").equalsIgnoreCase(strPrevPlaylistId)) {
					pt.setAlpha(parser.getValueofRecord(strFields,"playlist_name").substring(0, 1));
					pt.setCreated_by(parser.getValueofRecord(strFields,"playlist_owner"));
					pt.setImageUri("");
					pt.setTitle(parser.getValueofRecord(strFields,"playlist_name"));
					pt.setItem_type("songs");
					pt.setListId(parser.getValueofRecord(strFields,"playlist_id"));
					pt.setList_type("User Playlist");
					pt.setIs_Mine(true);
					pt.setIs_favourite(true);
					pt.setIs_public(parser.getValueofRecord(strFields,"share"));
					try {
						dp.create(pt);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					strPrevPlaylistId = parser.getValueofRecord(strFields,
							"playlist_id");
				}
				// playListSongs
				Dao<PlaylistSongsTable, Integer> dp1 = dbh.getPlaylistSongsTableDao();
				PlaylistSongsTable pst = new PlaylistSongsTable();
				pst.setSongTitle(parser.getValueofRecord(strFields,"playlist_song_title"));
				pst.setSong_url(parser.getValueofRecord(strFields,"playlist_song_url"));
				pst.setPanelImage_uri(parser.getValueofRecord(strFields, "playlist_song_panel_image"));
				pst.setDuration(parser.getValueofRecord(strFields,	"playlist_song_duration"));
				pst.setArtistName(parser.getValueofRecord(strFields,"playlist_song_artist"));
				pst.setImage_uri(parser.getValueofRecord(strFields,"playlist_song_image"));
				pst.setAlbum(null);
				pst.setAlbmName(parser.getValueofRecord(strFields,"playlist_song_album"));
				pst.setTrackid(parser.getValueofRecord(strFields,"playlist_song_trackid"));
				pst.setYouTube_uri(parser.getValueofRecord(strFields,"playlist_song_youtubeuri"));
				pst.setPlaylistId(parser.getValueofRecord(strFields,"playlist_id"));
				strData[iCount][Constants.SONG_TITILE] = pst.getSongTitle();
				strData[iCount][Constants.ARTIST_NAME] = pst.getArtistName();
				strData[iCount][Constants.IMAGE_URI] = pst.getImage_uri();
				strData[iCount][Constants.IMAGE_URI2] = pst.getPanelImage_uri();
				strData[iCount][Constants.SONG_URI] = pst.getSong_url();
				strData[iCount][Constants.SONG_DURATION] = pst.getDuration();
				strData[iCount][Constants.YOUTTUBE_URI] = pst.getYouTube_uri();

				strData[iCount][Constants.SONG_DURATION] = strData[iCount][Constants.SONG_DURATION].replace(':', '.');
				try {
					Double dTemp = Double.parseDouble(strData[iCount][Constants.SONG_DURATION]);
				} catch (Exception e) {
					strData[iCount][4] = "4.00";

				}

				iCount++;
				try {
					dp1.createOrUpdate(pst);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return strData;

	}

	public static void createSongInfoNotification() {
		// Get NotificationHelper

		MainActivity.mNotificationHelper = NotificationHelperFactory
				.getInstance(MainActivity.cContext,Constants.strCurrentSong_URL);
		MainActivity.mNotificationHelper.createSongInfoNotification(1000000);

	}

	public static boolean GetPlayLists(String strEmailId, Context context) {
		ReemParser parser = new ReemParser();
		ArrayList<String[][]> arrRecords;
		try {
			arrRecords = parser.getPlainRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETALLPL&m::p3=" + strEmailId, context);
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
		String strPrevPlaylistId = "";
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		UserPlayListTable pt = new UserPlayListTable();

		if(parser.getValueofRecord(arrRecords.get(0), "playlist_id").trim().equalsIgnoreCase("")){

		}else{
			// firstly, store playlist
			for (String[][] strFields : arrRecords) {

				if (!parser.getValueofRecord(strFields, "playlist_id").equalsIgnoreCase(strPrevPlaylistId)) {
					pt.setAlpha(parser.getValueofRecord(strFields,"playlist_name").substring(0, 1));
					pt.setCreated_by(parser.getValueofRecord(strFields,"playlist_owner"));
					pt.setImageUri("");
					pt.setTitle(parser.getValueofRecord(strFields,"playlist_name"));
					pt.setItem_type("songs");
					pt.setListId(parser.getValueofRecord(strFields,"playlist_id"));
					pt.setList_type("User Playlist");
					pt.setIs_Mine(true);
					pt.setIs_favourite(true);
					pt.setIs_public(parser.getValueofRecord(strFields, "share"));
					try {
						dp.create(pt);
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					}
					strPrevPlaylistId = parser.getValueofRecord(strFields,"playlist_id");
				}
				Dao<PlaylistSongsTable, Integer> dp1 = dbh.getPlaylistSongsTableDao();
				PlaylistSongsTable pst = new PlaylistSongsTable();
				String strTitle = parser.getValueofRecord(strFields,
						"playlist_song_title");
				strTitle = strTitle.replace("''", "'");
				pst.setSongTitle(strTitle);
				pst.setSong_url(parser.getValueofRecord(strFields,
						"playlist_song_url"));
				pst.setPanelImage_uri(parser.getValueofRecord(strFields,
						"playlist_song_panel_image"));
				pst.setDuration(parser.getValueofRecord(strFields,
						"playlist_song_duration"));
				pst.setArtistName(parser.getValueofRecord(strFields,
						"playlist_song_artist"));
				pst.setImage_uri(parser.getValueofRecord(strFields,"playlist_song_image"));
				pst.setAlbum(null);
				pst.setAlbmName(parser.getValueofRecord(strFields, "playlist_song_album"));
				pst.setTrackid(parser.getValueofRecord(strFields,"playlist_song_trackid"));
				pst.setYouTube_uri(parser.getValueofRecord(strFields,"playlist_song_youtubeuri"));
				pst.setPlaylistId(parser.getValueofRecord(strFields,"playlist_id"));
				try {
					dp1.createOrUpdate(pst);
				} catch (SQLException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	// Uploads the user's playlists, then removes those on the server that are no longer local.
	public static void syncPlayListToServer(String strEmail, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		try {
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select playListId,title,created_by from UserPlaylistTable where created_by=?",
							strEmail);
			List<String[]> results = rawResults.getResults();
			if (results.size() > 0) {
			}
			String strRequestingString = "";
			ReemParser parser = new ReemParser();
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				String strServerRequest = resultArray[0] + "&m::p4="
						+ resultArray[1] + "&m::p5=" + resultArray[2];
				parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"
						+ "&RId=SAVEPL&m::p3=" + strServerRequest, context);
				strRequestingString += "'" + resultArray[0].toString() + "',";
			}
			// Now delete the ones that no longer remain locally
			strRequestingString += "'" + "-1'";
			parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=DELETPLEX&m::p3="
					+ strEmail + "&m::p4=" + strRequestingString + "", context);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Uploads the songs of the user's playlists, then sends the locally deleted ones.
	public static void syncPlaySongToServer(String strEmail, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<PlaylistSongsTable, Integer> dp = dbh.getPlaylistSongsTableDao();
		try {
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select playlist_id,song_title,song_uri,duration,artist_name,image_uri,album_name,trackId,panelimg_uri,youtube_uri,whichalbum from PlayListSongs where playlist_id in (select playListId from UserPlaylistTable where created_by=?)",
							strEmail);
			List<String[]> results = rawResults.getResults();
			if (results.size() > 0) {
			}
			String strRequestingString = "";
			ReemParser parser = new ReemParser();
			for (int i = 0; i < results.size(); i++) {
				String strGrid = "";
				Object[] resultArray = results.get(i);
				String strTitle = resultArray[1].toString();
				strTitle = strTitle.replace("\"", "\"\"");
				strTitle = strTitle.replace("'", "''");
				AlbumTable albm = (AlbumTable) resultArray[10];
				if(albm!=null){
					strGrid = albm.getLabel_collection_code();
				}
				String strRequestString = resultArray[0] + "&m::p4=" + strTitle
						+ "&m::p5=" + resultArray[2] + "&m::p6="
						+ resultArray[3] + "&m::p7=" + resultArray[4]
						+ "&m::p8=" + resultArray[5] + "&m::p9="
						+ resultArray[6] + "&m::p10=" + resultArray[7]
						+ "&m::p11=" + resultArray[8] + "&m::p12="
						+ resultArray[9] +"&m::p13="+ strGrid +"";

				parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"
						+ "&RId=SAVEPLSONG&m::p3=" + strRequestString, context);
				strRequestingString += "'" + resultArray[0].toString();
				strRequestingString += ":" + resultArray[2].toString()+ "',";
			}
			Dao<DeletedRecordsTable, Integer> dp2 = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			List<DeletedRecordsTable> lst = dp2.queryForEq("key1", "PlayListSongs");
			for (DeletedRecordsTable drt1 : lst) {
				ArrayList<String[][]> retArray = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"+ "&RId=DELETPLSONG&m::p3=" + drt1.getkey2() + "&m::p4=" + drt1.getkey3(),context);
				if (retArray != null) {
					dp2.delete(drt1);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void syncFromServer(String strEmail, Context context) {
		boolean retrievedPlaylist = Constants.sharedPreferences.getBoolean(
				"retrievePlaylist", false);
		boolean retrieveFavourites = Constants.sharedPreferences.getBoolean(
				"retrieveFavourites", false);
		if (CommonMethods.GetPlayLists(strEmail, context)) {
			if (retrievedPlaylist) {
				Constants.sharedPreferences.edit().putBoolean("retrievePlaylist",
						true).commit();
			}
		}
		if (!retrieveFavourites) {
			if (CommonMethods.getFavouriteItemFromServer(strEmail, context)) {
				Constants.sharedPreferences.edit().putBoolean("retrieveFavourites",
						true).commit();
			}
		}

	}

	public static void syncToServer(String strEmail, Context context) {
		CommonMethods.syncPlayListToServer(strEmail, context);
		CommonMethods.syncPlaySongToServer(strEmail, context);
		CommonMethods.syncFavouritesToServer(strEmail, context);
	}

	public static void syncFavouritesToServer(String strEmail, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<FavouritesTable, Integer> dp = dbh.getFavouritesTableDao();
		try {
			List<FavouritesTable> lst = dp.queryForAll();
			for (FavouritesTable fv : lst) {
				String strItemType = fv.getItemType();
				String strItemId = fv.getItem_id();
				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=SAVEFAV&m::p3="
						+ strItemId + "&m::p4=" + strItemType + "&m::p5="
						+ strEmail;
				ReemParser parser = new ReemParser();
				ArrayList<String[][]> retArray = parser.getRecord(url,
						MainActivity.cContext);
			}

			ReemParser parser = new ReemParser();
			Dao<DeletedRecordsTable, Integer> dp2 = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			List<DeletedRecordsTable> lst1 = dp2.queryForEq("key1", "FavouritesTable");
			for (DeletedRecordsTable drt1 : lst1) {
				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=REMOVEFAV&m::p3="
						+ drt1.getkey2() + "&m::p4=" + drt1.getkey3() + "&m::p5="
						+ drt1.getkey4();
				ArrayList<String[][]> retArray = parser.getRecord(url, context);
				if (retArray != null) {
					dp2.delete(drt1);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public static void DownloadAll(final String[][] strTag, final Context context,int i) {
		// download and update the count in db
		 Thread thread = new Thread(new Runnable(){
		     @Override
			public void run() {
		                    // Downloading files
		               	    if (strTag != null) {
		               	    	if (Utilities.isNetworkAvailable(MainActivity.cContext) || (MainActivity.cContext==null)) {
		            			for (int j = 0; j < strTag.length; j++) {
		            				String[] strData = strTag[j];
		            				if (!(Utilities.isNetworkAvailable(MainActivity.cContext))) {
		            					openNetworkAlert(MainActivity.cContext);
		            					return;
		            				}
		            				String strSongUrl = strData[Constants.SONG_URI];
		            				if (!isSongDownloaded(strSongUrl, context)|| !CommonMethods.isSongExitsOnSD(strSongUrl,"")) {
		            					// Start Download
		            					if (!CommonMethods.isSongExitsOnSD(strSongUrl,"temp")) {
		            						String[] strPassedFileName = {strSongUrl, "song", "0" };
		            						UpdateCount(strData,strPassedFileName);
		            					}
		            					String[] strPassedFileName = {strSongUrl, "song", "0" };
		            					UpdateCount(strData, strPassedFileName);
		            				}
		            			}

		               	    	} else {
		                	 openNetworkAlert(MainActivity.cContext);
		               	    	}
		                 }
		            }
	        });
        thread.start();

	}

	public static String getEnCryptedPassword(String strPassword) {
		AESHelper ah = new AESHelper();
		String normalTextEnc = "";
		try {
			normalTextEnc = AESHelper.bytesToHex(ah.encrypt(strPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	public static String getDeCryptedPassword(String strPassword_Encrypted) {
		AESHelper ah = new AESHelper();
		String normalTextEnc = "";
		try {
			normalTextEnc = new String(ah.decrypt(strPassword_Encrypted));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	// Always reports the song as present
	public static boolean CheckSongExitInFavourite(String strSongUrl) {
		return true;

	}

	// Always reports the album as present
	public static boolean CheckAlbumExitInFavourite(String[] strData) {
		return true;
	}

	// Always reports the artist as present
	public static boolean CheckArtistExitInFavourite(String[] strData) {
		return true;
	}

	// Always reports the playlist as present
	public static boolean CheckPlaylistExitInFavourite(String[] strData) {
		return true;
	}
}

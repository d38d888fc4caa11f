package com.zenlelia.venus.shahrukhan_hits;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DownloadQTable;
import com.zenlelia.venus.shahrukhan_hits.database.FavouritesTable;
import com.zenlelia.venus.shahrukhan_hits.database.LoginTable;
import com.zenlelia.venus.shahrukhan_hits.database.NotificationTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlaylistSongsTable;
import com.zenlelia.venus.shahrukhan_hits.database.ProgrammedListTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.StreamedSongs;
import com.zenlelia.venus.shahrukhan_hits.util.AESHelper;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommonMethods {
	// common method to update the video streamed song count
	public static void UpdateVideoStreamed(String uri)
	{
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<StreamedSongs, Integer> dp;
		try {
			dp = dbh.getStreamedSongsDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw(
					"select videostreamcount from StreamedSongs where trackId = ?", uri);
	
			List<String[]> results = rawResults.getResults();
			// An empty result means this trackId has no StreamedSongs row yet, so the first stream
			// creates the row with a count of 1 instead of updating it.
			if(results.size()==0){
				// first time this song is streamed so create a record in streamed song
				StreamedSongs st = new StreamedSongs();
				st.setTrackid(uri);
				st.setVideostreameFlag(true);
				st.setVideoStreamCount(1);
				dp.createOrUpdate(st);
			}else{			
			// The count comes back from the raw query as a string, so it is parsed and then
			// incremented. For example, a stored "4" is written back as 5. A non-numeric value
			// throws, the exception is caught below, and the count stays unchanged.
			int iCount = Integer.parseInt(results.get(0)[0]) + 1 ;
			rawResults = dp.queryRaw(
					"update StreamedSongs set videostreamcount="+iCount +" where trackId = ?", uri);
			results = rawResults.getResults();
			}
		} catch (Exception e1) {
			
			e1.printStackTrace();
		}
	}

	public static boolean checkSongsInPlaylist(String strListId) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<PlaylistSongsTable, Integer> dao = dbh.getPlaylistSongsTableDao();
		try {
			List<PlaylistSongsTable> ls = dao.queryForEq("playlist_id", strListId);
			if (ls != null && ls.size() > 0)
				bFoundFlag = true;

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	public static int getProgramAndBannerListFromDb(int iList_Type,Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();
		List<String[]> data;
		GenericRawResults<String[]> rawResults ;
		try {
			rawResults = dp.queryRaw(
					"select title,item_type,list_id from ProgrammedListTable where list_type = 'program_list'");
			data = rawResults.getResults();
			// A return of 2 means no rows. This check runs for both list types, so the banner
			// branch is reached only when program_list rows also exist.
			if (data.size() == 0)
				return 2;
			if (iList_Type == Constants.PROGRAM_LIST) {
				Constants.astrListTitle = new String[data.size()][3];
				Constants.astrProgramListSong = new ArrayList<String[][]>();
				for (int i = 0; i < data.size(); i++) {
					Constants.astrListTitle[i][Constants.LIST_TITLE] = data.get(i)[0];
					Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE] = data.get(i)[1];
					Constants.astrListTitle[i][Constants.LIST_ID] = data.get(i)[2];
					
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("song")){
						String [][] strsongData = GetBannerSongsFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						// Inserting at index i needs the list to already hold exactly i entries.
						// That holds only if every earlier row matched one of the three item
						// types. Otherwise add throws, the catch below handles it, and the method
						// returns 1.
						Constants.astrProgramListSong.add(i, strsongData);
					}
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("artist")){
						String [][] strsongData = GetProgramArtistsFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						Constants.astrProgramListSong.add(i, strsongData);
					}
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("album")){
						String [][] strsongData = GetProgramAlbumFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						Constants.astrProgramListSong.add(i, strsongData);
					}					
				}
			}else {
				rawResults = dp.queryRaw(
						"select title,item_type,list_id,uri from ProgrammedListTable where list_type = 'banner_list'");
				
				data = rawResults.getResults();
				if (data.size() == 0)
					return 2;
				// The banner columns are reordered from the query order (title, item_type,
				// list_id, uri) into the layout item id, uri, title, item type.
				Constants.banner_Data = new String[data.size()][4];
				for (int i = 0; i < data.size(); i++) {
					// columns: item id(0), uri(1), title(2), item type(3)
					Constants.banner_Data[i][2] = data.get(i)[0];
					Constants.banner_Data[i][3] = data.get(i)[1];
					Constants.banner_Data[i][0] = data.get(i)[2];
					Constants.banner_Data[i][1] = data.get(i)[3];
				}

			}
			return 1;
		} catch (Exception e1) {

			e1.printStackTrace();
			// An exception also returns 1, the same value as success, so callers cannot tell the
			// two apart.
			return 1;
		}

	}
	public static void ClearPlayerQueue(Context context) {

		// The queue table is cleared using MainActivity.cContext, not the context passed in.
		ClearPlayerQueueFromDatabase(MainActivity.cContext);
		if(GenericOnTouchListner.mediaPlayer !=null){
			try{
				// The player is stopped before it is released. It is then nulled so that later
				// checks see that no player exists.
				GenericOnTouchListner.mediaPlayer.stop();
				GenericOnTouchListner.mediaPlayer.release();
				GenericOnTouchListner.mediaPlayer=null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
        MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
        MainActivity.isViewOn=false;
        
        
        // The current-song fields are reset to empty strings, not null, so readers can use them
        // without a null check.
        Constants.strCurrentSong_Name="";
        Constants.strCurrentSong_URL="";
        Constants.strCurrentSong_Thumbnail_URL="";
        Constants.strCurrentSong_Artist_Name="";
        Constants.strCurrentSong_Duration="";
        Constants.strCurrentSong_Panel_URL="";
        MainActivity.download.setTag("");
        
        
	}

	private static String[][] GetProgramAlbumFromDatabase(Context context,
			String strBanner_id, String srtSearcString) {
		int[] dimensions = new int[2];
		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where programListId = ?",
							strBanner_id);
			List<String[]> results = rawResults.getResults();
			dimensions[0] = results.size();
			// Rows are seven wide but only indices 0 to 4 are filled, so indices 5 and 6 stay
			// null. On an exception the method returns null instead of an empty array.
			dimensions[1] = 7;
			// title(0), primary artist(1), image uri(2), album id(3),
			// label collection code(4)

			strData = new String[dimensions[0]][dimensions[1]];
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[i][0] = resultArray[0];
				strData[i][1] = resultArray[1];
				strData[i][2] = resultArray[2];
				strData[i][3] = resultArray[3];
				strData[i][4] = resultArray[4];
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;
	}

	private static String[][] GetProgramArtistsFromDatabase(Context context,
			String strBanner_id, String srtSearcString) {
		int[] dimensions = new int[2];
		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select artistId,artist_name,image_uri from ArtistTable where programListId = ?",
							strBanner_id);
			List<String[]> results = rawResults.getResults();
			dimensions[0] = results.size();
			dimensions[1] = 7;
			// artist rows use the album layout: name(0), image uri(2), artist id(4)

			strData = new String[dimensions[0]][dimensions[1]];
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				// The artist name goes in the slot the album layout uses for title, and the artist
				// id goes in the label collection code slot. The unused slots get empty strings
				// rather than null.
				strData[i][0] = resultArray[1];
				strData[i][1] = "";
				strData[i][2] = resultArray[2];
				strData[i][3] = "";
				strData[i][4] = resultArray[0];
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;
	}

	public static boolean CheckSongFileExist(final String url,
			final Context cContext) {

		// The kept part still starts with "/", so it joins the base path directly. A url with no
		// "/" makes lastIndexOf return -1, and substring(-1) then throws.
		String strUrl = url.substring(url.lastIndexOf("/"));
		strUrl = Constants.fortumoSongPath + strUrl;
		File file = new File(strUrl);
		if (file.exists()) {
			return true;
		} else
			return false;
	}

	public static boolean CheckSongFileExistInDownloadFolder(final String url,final String strFileName,
			final Context cContext) {

		String strUrl = url.substring(url.lastIndexOf("/"));
		// The cached copy is stored under the song's file name with "c" appended. For example,
		// ".../x/a.mp3" is looked up as cache "/songs/a.mp3c". If that file is missing, the public
		// Download folder is checked next.
		String strUrl1 = Constants.ApplicationCachePath + "/songs/" + strUrl+"c";
		File file = new File(strUrl1);
		if (file.exists()) {
			return true;
		} else {

			File file1 = new File(Environment.getExternalStorageDirectory()
					+ "/Download/" + strUrl);
			if (file1.exists())
			return true;
		else
			return false;
		}
	}
	public static boolean CheckSongFileExistInDownload(final String url,final String strFileName,final Context cContext) {
		String strUrl;
		url.substring(url.lastIndexOf("/"));
		
		// Names ending in "temp" are used as they are, and any other name gets ".mp3" appended.
		// For example, "a" is checked as "a.mp3" and "atemp" as "atemp".
		if(!strFileName.endsWith("temp"))
		 strUrl =Constants.fortumoSongPath + strFileName+".mp3";
		else
		 strUrl =Constants.fortumoSongPath + strFileName;
		
		File file = new File(strUrl);
		if (file.exists()) {
			return true;
		} else {
			strUrl = url.substring(url.lastIndexOf("/"));
			// The fallback uses the cache naming from the url, not strFileName. No "/" is added
			// after "songs" because strUrl already begins with one.
			file = new File(Constants.ApplicationCachePath + "/songs" + strUrl+"c");
			if (file.exists())
			return true;
		else
			return false;
		}
	}

	public static boolean CheckSongExistsinDownloadQueue(String strUrl,
			Context context) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list = dp.queryForEq("song_uri", strUrl);
			if (list.size() > 0)
				bFoundFlag = true;
			else
				bFoundFlag = false;

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	public static boolean isPlaylistExitInFavourites(String strPlayListId,
			Context context) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<FavouritesTable, Integer> dp = dbh.getFavouritesTableDao();
			List<FavouritesTable> list = dp.queryForEq("item_id", strPlayListId);
			if (list.size() > 0)
				bFoundFlag = true;
			else
				bFoundFlag = false;

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	public static byte[] getEnCryptedByte(byte[] buffer) {

		AESHelper aesHelper = new AESHelper();
		byte[] normalTextEnc = null;
		try {
			// The ciphertext is returned in hex form, not as raw bytes. If encryption fails, the
			// result is null.
			normalTextEnc = AESHelper.bytesToHex(aesHelper.encrypt(buffer), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	public static byte[] getDeCryptedByte(byte[] buffer) {

		AESHelper aesHelper = new AESHelper();
		byte[] normalTextEnc = null;
		try {
			normalTextEnc = aesHelper.decrypt(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	public static String[] getAlbumDetailsFromDatabase(Context cContext,
			int iAlbumId) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strData[] = null;
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where albmId = '"
							+ iAlbumId + "'");
			List<String[]> results = rawResults.getResults();
			// The array is created before the loop, so a missing album still returns five nulls
			// rather than null. Null is returned only on an exception.
			strData = new String[5];
			// only the first matching album is used
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[0] = resultArray[Constants.ALBUM_TITLE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.ALBUM_ID];
				strData[4] = resultArray[Constants.ALBUM_LBLCLNCODE];
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return strData;
	}

	public static String getLoginInformation(Context context) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<LoginTable, Integer> loginDao = dbh.getLoginTabaleDao();
		List<LoginTable> lst;
		try {
			lst = loginDao.queryForAll();
			if (lst.size() > 0) {
				LoginTable lgn = lst.get(0);

				return lgn.getEmail();

			}
		} catch (java.sql.SQLException e1) {

			e1.printStackTrace();
		}
		// fake id for the user when nobody is logged in
		return Utilities.getIMEINumber(context) + "@notfound.com";
	}

	public static String[][] getAllNotification(Context cContext) {
		Log.e("DOWNLOAD ROUTINE", "  Getting Download Queue");
		String strData[][] = null;
		int[] dimensions = new int[2];
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<NotificationTable, Integer> dp = dbh.getNotificationTableDao();
			List<NotificationTable> list = dp.queryForAll();

			dimensions[0] = list.size();
			dimensions[1] = 5;
			strData = new String[dimensions[0]][dimensions[1]];
			for (int iIndex = 0; iIndex < list.size(); iIndex++) {
				NotificationTable dqt = list.get(iIndex);

				if (list.size() > 0) {

					strData[iIndex][Constants.NOTI_TITLE] = dqt
							.getNotificationTitle();
					strData[iIndex][Constants.NOTI_DESCRIPTION] = dqt
							.getNotificationDescription();
					strData[iIndex][Constants.NOTI_ITEM_TYPE] = dqt
							.getNotificationItem_type();
					strData[iIndex][Constants.NOTI_ITEM_ID] = dqt
							.getNotificationItem_id();

				}

			}

		} catch (Exception e1) {
			strData = null;
			e1.printStackTrace();
		}

		return strData;
	}

	public static String[] getNotificationSongDetails(Context cContext,
			String iTrackid) {

		// When no track matches, this eight-slot array is returned with every slot null. Null is
		// returned only on an exception.
		String strData[] = new String[8];
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			List<SongTable> lst = dp.queryForEq("trackId", iTrackid);
			if (lst != null && lst.size() > 0) {
				SongTable st = lst.get(0);

				strData[0] = st.getSongTitle();
				strData[1] = st.getArtistName();
				strData[2] = st.getImage_uri();
				strData[3] = st.getSong_url();
				strData[4] = st.getDuration();
				strData[5] = st.getPanelImage_uri();
				strData[6] = st.getYouTube_uri();
				strData[7] = "S";

			}

		} catch (Exception e) {
			strData = null;
			e.printStackTrace();
		}
		return strData;
	}

	public static String[] getNotificationAlbumDetails(Context cContext,
			String iAlbumId) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strData[] = null;
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where albmId = ?",
							iAlbumId);
			List<String[]> results = rawResults.getResults();

			// The array is created only when a row exists, so a missing album returns null. This
			// differs from the song lookup, which returns an array even when nothing matches.
			if (results.size() > 0)	
				strData = new String[8];

			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[0] = resultArray[Constants.ALBUM_TITLE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.ALBUM_ID];
				strData[4] = resultArray[Constants.ALBUM_LBLCLNCODE];
				strData[5] = "album";
				strData[6] = "album";
				// Index 7 tells callers whether the row describes an album ("A") or a song ("S").
				strData[7] = "A";// A marks an album, S a song
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;

	}

	public static void setAlbumDownloadDoneFlag() {

	}

	public static void SetCurrentSong(String[][] strdata, int iIndex) {

		// iIndex must be a valid row, and every listed column must be non-null, because toString()
		// is called on each.
		Constants.strCurrentSong_Name = strdata[iIndex][Constants.SONG_TITILE].toString();
		Constants.strCurrentSong_URL = strdata[iIndex][Constants.SONG_URI].toString();
		Constants.strCurrentSong_Thumbnail_URL = strdata[iIndex][Constants.IMAGE_URI].toString();
		Constants.strCurrentSong_Artist_Name = strdata[iIndex][Constants.ARTIST_NAME].toString();
		Constants.strCurrentSong_Duration = strdata[iIndex][Constants.SONG_DURATION].toString();
		Constants.strCurrentSong_Panel_URL = strdata[iIndex][Constants.IMAGE_URI2].toString();
		Constants.strCurrentSong_TrackId = strdata[iIndex][Constants.TRACK_ID].toString();
	}

	public static long getDiskSpaceAvailable() {

		StatFs stat = new StatFs(Constants.ApplicationCachePath);
		// Both factors are widened to long before multiplying so that a large volume does not
		// overflow int.
		long bytesAvailable = (long) stat.getBlockSize()
				* (long) stat.getAvailableBlocks();
		// 1048576 is 1024*1024, so the result is whole megabytes rounded down. For example,
		// 3,000,000 bytes gives 2.
		long megAvailable = bytesAvailable / 1048576;

		return megAvailable;
	}

	public static void setDownloadQueueFailedToInprogress(Context cContext) {

		Log.e("DOWNLOAD ROUTINE", "  Cleaning Up Download Queue");
		Utilities.getCurrentDateTimeinMillis();
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<DownloadQTable, Integer> dp;
		try {
			dp = dbh.getDownloadQTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select noti_id,_id from DownloadQTable where status = "
							+ Constants.DWNLD_STATUS_FAILED);
			List<String[]> data = rawResults.getResults();

			// Each failed row is loaded again by _id so that the DAO can update the full object.
			for (int iIndex = 0; iIndex < data.size(); iIndex++) {
				String _Id = data.get(iIndex)[1];

				List<DownloadQTable> list = dp.queryForEq("_id", _Id);
				if (list.size() > 0) {
					try {
						DownloadQTable dqt = list.get(0);

						dqt.setStatus(Constants.DWNLD_STATUS_INPROGRESS);
						dp.update(dqt);

					} catch (Exception e) {

						e.printStackTrace();
					}

				}

			}
		} catch (Exception e1) {

			e1.printStackTrace();
		}
	}

	public static void RemoveFromStreamed(Context cContext, String strdata) {
		Log.e("DOWNLOAD ROUTINE", " Removing From Streamed song " + strdata);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<StreamedSongs, Integer> dp;

		try {
			dp = dbh.getStreamedSongsDao();
			List<StreamedSongs> list = dp.queryForEq("trackId", strdata);
			if (list.size() > 0) {
				// Only the first row with this trackId is deleted.
				StreamedSongs dqt = list.get(0);
				dp.delete(dqt);
			}
		} catch (Exception e1) {

			e1.printStackTrace();
		}

	}

public static void setNotiItemSelected(View view) {
		
		TextView txtPrimary_SongTitle = (TextView) view.findViewById(R.id.txtPrimary_SongTitle2);
		txtPrimary_SongTitle.setTextColor(Color.RED);
		TextView txtSecondary_SongArtist = (TextView) view.findViewById(R.id.txtSecondary_SongArtist2);
		txtSecondary_SongArtist.setTextColor(Color.RED);
		
	}
}

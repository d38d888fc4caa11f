package com.zenlelia.venus.shahrukhan_hits;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.cmc.music.metadata.IMusicMetadata;
import org.cmc.music.metadata.ImageData;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonMethods {

	public static String query;

	public static String encodeUrl(String strUrl){
		try {
			query = URLEncoder.encode(strUrl, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return query;
	}

	public static void songClick(final Context context) {
		final ProgressDialog progressDialog = new ProgressDialog(
				context);
		progressDialog.setMessage("Getting Song...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.show();

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try{

					getProgramAndBannerListFromDb(Constants.PROGRAM_LIST, context);

				} catch (Exception e) {
					e.printStackTrace();
					progressDialog.dismiss();
				}
				progressDialog.dismiss();
			}
		};
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					getProgramAndBannerListFromDb(Constants.PROGRAM_LIST, context);
					if (Constants.astrListTitle != null ) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					progressDialog.dismiss();
				}

			}
		});

		thread.start();

	}

	public static boolean isWallExitsOnSD(String url, String temp) {
		if (url != null) {
			File file = new File(Constants.ApplicationCachePath + "/wallpaper/"
					+ url.substring(url.lastIndexOf("/")));
			if (file.exists()) {
				return true;
			}
		}
		return false;

	}


	public static String encrypt(String str, String strKey) {
		String encryptedString = "";
		try
		{
			strKey = pad(strKey, 32, "0");
			byte[] encryptText = str.getBytes();

			SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			IvParameterSpec iv = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0,0,0,0, 0, 0, 0, 0, 0, 0,0});

			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

			byte[] buf = cipher.doFinal(encryptText);
			byte[] base64 = Base64.encodeBase64(buf);
			encryptedString = new String(base64);
			encryptedString = URLEncoder.encode(encryptedString);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return encryptedString;
	}

	/*
	 * Left-pads the source with characters 3, 9 and 11 of the source itself
	 * until it reaches the given length.
	 */
	public static String pad(String source, int length, String pad) {
		String mCode = source.substring(3,4)+source.substring(9,10) +source.substring(11,12) ;

		final StringBuilder result = new StringBuilder(length);

		result.append(source);

		while (result.length() < length) {
			result.insert(0, mCode);
		}

		return result.substring(0, length).toString();
	}


	public static long FreeMemory()
	{
		StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
		double sdAvailSize = (double)stat.getAvailableBlocks()
				* (double)stat.getBlockSize() / 1048576;
		//One binary gigabyte equals 1,073,741,824 bytes.
		//One decimal gigabyte equals 1,000,000,000 bytes.
		//One MB = 1024*1024;
		//One GB = 1024*1024*1024;

		long sdBytes = Math.round(sdAvailSize);
		return sdBytes;
	}

	public static void setSongTitleToDwnldSong(String[] arrSongDetails) {

		try {

			String songUri = arrSongDetails[Constants.SONG_URI];
			songUri = songUri.substring(songUri.lastIndexOf("/")+1, songUri.length());

			File fileToRename = new File(Constants.fortumoSongPath+songUri+"c");

			File newFileName = new File(Constants.fortumoSongPath+arrSongDetails[Constants.SONG_TITILE]+".mp3");

			if(fileToRename.exists()){
				fileToRename.renameTo(newFileName);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the download of the Fortumo song on a background thread.
	 */
	public static void FrtmDownldSong(final Context context){
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				if (Constants.setArr_FrtmDwnldData != null) {

					if (Utilities.isNetworkAvailable(MainActivity.cContext) || MainActivity.cContext == null) {
						String strSongUrl = Constants.setArr_FrtmDwnldData[Constants.SONG_URI];

						if(!isSongExitsOnSD(strSongUrl,"temp")) {
							String[] strPassedFileName = {strSongUrl,"song","0"};
								UpdateCount(Constants.setArr_FrtmDwnldData, strPassedFileName);
						}
						String[] strPassedFileName = {strSongUrl,"song","0"};
								UpdateCount(Constants.setArr_FrtmDwnldData, strPassedFileName);
					}else {

						openNetworkAlert(MainActivity.cContext);
					}
				}
			}
		});

		thread.start();

	}


	public static String[] getFirstSongDetails(Context context) {
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);

		Dao<SongTable, Integer> dp = null;
		SongTable song = null;
		String strData[] = null;

		try {
			dp = dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where _id = 1 and programmed_list_id = "+Constants.programId);
			List<String[]> results = rawResults.getResults();


			if(results != null && results.size() > 0)
				strData = new String [7];

			String i = new String();
			i = "1";

			song = dbh.getSongTableDao().queryForEq("_id", i).get(0);

			strData[0] = song.getSongTitle();
			strData[1] = song.getArtistName();
			strData[2] = song.getImage_uri();
			strData[3] = song.getSong_url();
			strData[4] = song.getDuration();
			strData[5] = song.getPanelImage_uri();
			strData[6] = song.getYouTube_uri();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return strData;
	}

	public static void id3TagCoding(String destinationDirName, Context context,String[] arrSongDetails) {

		File src = new File(destinationDirName+"/"+arrSongDetails[Constants.SONG_TITILE]+".mp3");
		// read the metadata from the original file

		try{
			MyID3 md = new MyID3();
			MusicMetadataSet src_set = md.read(src);
			if(src_set== null) {
			} else {
				IMusicMetadata metada = src_set.getSimplified();
				String artist;
				String songTitle;
				artist = "";
				String album ="";
				songTitle = "";
				if(metada.getArtist()!=null) {
					artist = metada.getArtist().replace("\"", "");
				}
				if(metada.getAlbum()!=null) {
					album = metada.getAlbum().replace("\"", "");

				}
				if(metada.getSongTitle()!=null) {
					songTitle = metada.getSongTitle().replace("\"", "");
				}
				MusicMetadata newdata = new MusicMetadata("name");
				newdata.setAlbum("SonyMusic Single Track -"+songTitle.replace("\"", ""));
				newdata.setArtist(artist.replace("\"", ""));
				newdata.setSongTitle(songTitle.replace("\"", ""));
				String strUri = null;
				Vector<ImageData> imagedata = new Vector<ImageData>();
				try{
					if(arrSongDetails[Constants.IMAGE_URI2]!=null && arrSongDetails[Constants.IMAGE_URI2].length()>0){
						strUri = arrSongDetails[Constants.IMAGE_URI2].substring(arrSongDetails[Constants.IMAGE_URI2].lastIndexOf("/"));
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				String panelImage = Constants.ApplicationCachePath+"/albumThumbnails/" + strUri;

				File panelIMG = new File(panelImage);
				ImageData albumImage = null;

				try {
					albumImage = new ImageData(readFile(panelIMG),"","",3);
				} catch (IOException e) {
					e.printStackTrace();
				}

				imagedata.add(albumImage);
				newdata.setPictureList(imagedata);

				md.setSkipId3v1();
				md.update(src, src_set, newdata);

			}}catch(Exception e) {
				e.printStackTrace();
			}

		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(src)));

	}

	private static byte[] readFile(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");
		try {
			long longlength = f.length();
			int length = (int) longlength;
			if (length != longlength)
				throw new IOException("File size >=2 GB");
			byte[] data = new byte[length];
			f.readFully(data);
			return data;
		} finally {
			f.close();
		}
	}


	/**
	 * This will be used to get the Crbt list from the cached CRBT data on basis of the track id of the selected song. 
	 * @param context
	 * @param track_id
	 * @return
	 */

	public static String[][] getCRBTListFromDb (Context context,String track_id) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getCrbtTableDao();

		try {

			if(track_id != null) {

				Constants.crbtList = new String [Constants.CRBTData.length][10];

				for(int i=0;i<Constants.CRBTData.length;i++) {

					if(Constants.CRBTData[i][Constants.crbt_TRACKID].equalsIgnoreCase(track_id)) {
						Constants.crbtList[0] = Constants.CRBTData[i];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Constants.crbtList;
	}

	/**
	 * This will check that is there any CRBT corresponds to the current song.
	 * @param mtitle
	 * @param context
	 * @return
	 */

	public static boolean isCRBTcontaints(String mtitle, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getCrbtTableDao();

		try {
			if(Constants.CRBTData != null && Constants.CRBTData.length > 0) {
				for(int i = 0; i < Constants.CRBTData.length; i++) {
					if(mtitle != null && Constants.CRBTData[i][Constants.crbt_TRACKID].equalsIgnoreCase(mtitle)) {
						return true;
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns the CRBT value of the given operator for the track with the given id,
	 * read from the CRBT data stored in the shared preferences.
	 * @param context
	 * @param track_id
	 * @param operatorName
	 * @return
	 */

	public static String getCRBTSingleDb(Context context,String track_id,String operatorName) {

		String crbtUrl = null;

		String strTagName="CRBT_"+operatorName;

		SharedPreferences pref = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		String crbt_data = pref.getString("CrbtData", null);

		try {
			JSONArray jsonArray = new JSONArray(crbt_data);
			for (int i = 0; i < jsonArray.length(); i++) {                  
				JSONObject jsonCRBTObject = jsonArray.getJSONObject(i);

				String trackId = jsonCRBTObject.getString(Constants.TAG_crbt_TRACKID);
				if(trackId != null && trackId.equalsIgnoreCase(track_id)) {
					crbtUrl = jsonCRBTObject.getString(strTagName);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return crbtUrl;
	}

	/**
	 * This will be used to get the YouTube uri of the first song of the video program.
	 * @param cContext
	 * @return
	 */

	public static String getfirstVideoSong(Context cContext) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(cContext);
		Dao<SongTable, Integer> dp = null;
		String strData = null;

		try {
			dp = dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw("select youtube_uri from SongTable where programmed_list_id = "+Constants.programVideoId+" limit 1");
			List<String[]> results = rawResults.getResults();
			String[] resultArray = null;

			if(results != null && results.size() > 0) {
				resultArray = results.get(0);
				strData = resultArray[0];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strData;
	}

	/**
	 * Deletes the downloaded mp3 of the given song, if it exists.
	 * @param songName
	 * @return true if the file existed
	 */

	public static boolean deleteFile(String songName) {
		boolean status;
		String songPath = Constants.fortumoSongPath + songName + ".mp3";

		File file = new File(songPath);

		if (file.exists()) {
			try {
				file.delete();
				status = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			status = true;
		} else {
			status = false;
		}

		return status;
	}



	/**
	 * This will perform the search according to the input search String.
	 * @param strParaMatchText
	 * @param context
	 * @param arrStrParaData2
	 * @param lv_SongList
	 * @param strListTitle
	 * @param iPosition
	 */
	public static void filter(String strParaMatchText, final Context context,
			String[][] arrStrParaData2, final ListView lv_SongList,
			String strListTitle, int iPosition) {
		String[][] arrSearchSongs;
		ArrayList<String []> alSearchData;

		arrSearchSongs = Arrays.copyOf(arrStrParaData2, arrStrParaData2.length);
		alSearchData = new ArrayList<String[]>();

		for (int iCount = 0; iCount < arrStrParaData2.length; iCount++) {
			if (arrStrParaData2[iCount][Constants.SONG_TITILE].toLowerCase(
					Locale.getDefault()).contains(
							strParaMatchText.toLowerCase(Locale.getDefault())))
				alSearchData.add(arrStrParaData2[iCount]);

		}

		if (alSearchData.size() > 0) {
			Constants.bSearchViewEnable = true;
			arrSearchSongs = new String[alSearchData.size()][8]; 
			for (int iCount = 0; iCount < alSearchData.size(); iCount++) {
				arrSearchSongs[iCount] = (String[])alSearchData.get(iCount);
			}

			final SongListAdapter listAdapter = new SongListAdapter(MainActivity.cContext, arrSearchSongs,
					strListTitle, iPosition);
			lv_SongList.setAdapter(listAdapter);
			lv_SongList.invalidate();
		} else {
			Toast.makeText(context, "Sorry no match found...", Toast.LENGTH_SHORT)
			.show();
		}
	}


	/**
	 * This will be used to get the details of the first song in the song table.
	 */

	public static String[] getAllSongDetailsForPQ(Context context) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);

		Dao<SongTable, Integer> dp = null;
		String strData[] = null;
		try {
			dp = dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable");
			List<String[]> results = rawResults.getResults();
			String[] resultArray = null;


			if(results != null && results.size() > 0) {
				strData = new String [7];
				resultArray = results.get(0);
				strData[0] = resultArray[Constants.SONG_TITILE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.SONG_URI];
				strData[4] = resultArray[Constants.SONG_DURATION];
				strData[5] = resultArray[Constants.IMAGE_URI2];
				strData[6] = resultArray[Constants.YOUTTUBE_URI];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return strData;

	}

	/**
	 * This will mark the song with the given track id as favourite in the DB.
	 */
	public static boolean setSongAsFav(Context context,String strSongName) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);
		boolean bCheckExistValue = false;

		Dao<SongTable, Integer> dp = dbh.getSongTableDao();

		try{ 
			List<SongTable> results = dp.queryForEq("trackId",strSongName);
			if(results != null && results.size() > 0) {
				SongTable st = results.get(0);
				st.setSongIsFav(true);
				dp.createOrUpdate(st);
				return true;
			}
			else if(bCheckExistValue != false && strSongName.equalsIgnoreCase("true")){
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * This will be used to get the Favourite song list from the favourite queue.
	 * @param cContext
	 * @return
	 */
	public static String[][] getFavouritSongsFromDB(Context cContext) {

		DataBaseHelper
				.getSingleTonDatabase(cContext);
		String[][] strData = null;
		
		
		if(Constants.Favourite_queue != null && !Constants.Favourite_queue.equals("") && Constants.Favourite_queue.size()>0) {
			
			
		String[] data = new String [Constants.Favourite_queue.size()];

		strData = new String [data.length][8];

		try {
			for (int i = 0; i < strData.length; i++) {

				data = Constants.Favourite_queue.get(i);

				strData[i][0] = data[Constants.SONG_TITILE];
				strData[i][1] = data[Constants.ARTIST_NAME];
				strData[i][2] = data[Constants.IMAGE_URI];
				strData[i][3] = data[Constants.SONG_URI];
				strData[i][4] = data[Constants.SONG_DURATION];
				strData[i][5] = data[Constants.IMAGE_URI2];
				strData[i][6] = data[Constants.YOUTTUBE_URI];
				strData[i][7] = data[Constants.TRACK_ID];
			}} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strData;
	}


	/**
	 * This method will use to remove status from favourite song from local DB on basis of the track id of the selected song. 
	 * @param strData
	 * @param cContext
	 * @return true if the song was found
	 */
	public static boolean RemoveFavouritSongsFromDB(String[] strData, Context cContext) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(cContext);
		boolean rData = false;
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			//Remove FAV status from DB
			SongTable st = new SongTable();
			List<SongTable> results = dp.queryForEq("trackId",strData[Constants.TRACK_ID]);
			if(results != null && results.size() > 0) {
				st = results.get(0);
				st.setSongIsFav(false);
				dp.createOrUpdate(st);
				rData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rData;
	}

	public static boolean CheckFavSongExistInFavFolder(String songTitle, Context context){
		String songTitle_url = songTitle;
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);
		try {
			boolean strData = false;
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			SongTable st = new SongTable();
			List<SongTable> results = dp.queryForEq("song_uri",songTitle_url);
			if(results != null && results.size() > 0){
				for(int i =0; i< results.size() ; i++){
					st = results.get(0);
					strData = st.getSongIsFav();
				}
			}
			if(strData)
			{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void CallFavoriteSongListAdapter(Context context,String[][] arrParam_Select){

		if(arrParam_Select != null && arrParam_Select.length >0 ) {
			final SongListAdapter audioAdapter = new SongListAdapter(context,arrParam_Select,HomeFragment.strTitle,0);
			HomeFragment.lv_SongList.setAdapter(audioAdapter);
			Constants.AudioData = Arrays.copyOf(arrParam_Select, arrParam_Select.length);
			audioAdapter.notifyDataSetChanged();

		}
	}


	public static void  RemoveViewfromFQList(View vg){

		HomeFragment.lv_SongList.removeViewInLayout(vg);
	}

	public static boolean ClearFavQFromDataBase(Context context){

		String[][] strData = CommonMethods.getFavouritSongsFromDB(context);
		if(strData != null) {
			DataBaseHelper singleTonDatabase = DataBaseHelper.getSingleTonDatabase(context);
			try {
				Dao<SongTable, Integer> dp = null;
				dp = singleTonDatabase.getSongTableDao();
				for(int i=0;i<strData.length;i++) {
					SongTable st = new SongTable();
					List<SongTable> results = dp.queryForEq("trackId",strData[i][Constants.TRACK_ID]);
					if(results != null && results.size() > 0) {
						st = results.get(0);
						st.setSongIsFav(false);
						dp.update(st);
					}
					Constants.Favourite_queue.clear();
				}}catch(Exception ex){
					ex.printStackTrace();
					return false;
				}
			return true;
		}
		return false;
	}


	public static boolean CheckSongExistsinFavoriteAndRemoveFromList(String[] strData){
		for(int i=0;i<Constants.Favourite_queue.size();i++ ) {

			String[]  strtemp = Constants.Favourite_queue.get(i);
			if(strtemp != null){
				if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(strData[Constants.SONG_URI].trim())) {
					Constants.Favourite_queue.remove(strtemp);
					return true;
				}}
		}

		return false;

	}
}

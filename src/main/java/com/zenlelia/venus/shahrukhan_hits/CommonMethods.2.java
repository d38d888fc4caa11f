package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.FavouritesTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlayerQTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.StreamedSongs;
import com.zenlelia.venus.shahrukhan_hits.database.UserPlayListTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CommonMethods
{	
	/**
	 * Adds one to the download count for a track, creating its row with count 1 when none exists.
	 * Any database failure is printed and swallowed.
	 */
	public static void UpdateDownloadSong(String strUri,Context cContext)
	{
		String strUriformated = strUri;
		// A temp-song URL carries the track id after its last '='; everything before it is dropped
		// so counts key on the bare id.
		if (strUri.contains("get_temp_song_url")) {
			strUriformated = strUri.substring(strUri.lastIndexOf("=") + 1);
		}

		// Download-quality paths are rewritten to stream quality so a download and a stream of the
		// same track share one StreamedSongs row.
		if (strUriformated != null)
			if (strUriformated.contains("/" + Constants.DOWNLOAD_QALITY + "K/"))
				strUriformated = strUriformated.replace(
						"/" + Constants.DOWNLOAD_QALITY + "K/",
						"/" + Constants.STREAM_QALITY + "K/");
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<StreamedSongs, Integer> dp=dbh.getStreamedSongsDao();
		try
		{
			GenericRawResults<String[]> rawResults = dp.queryRaw("select downloadcount from StreamedSongs where trackId = ?",
					strUriformated);
			List<String[]> results = rawResults.getResults();
			if (results.size() == 0)
			{
				StreamedSongs st=new StreamedSongs();
				st.setTrackid(strUriformated);
				st.setstreameFlag(true);
				st.setDownloadCount(1);
				dp.createOrUpdate(st);
			}
			else
			{
				// The stored count comes back as text; a non-numeric value throws here and the
				// whole update is skipped by the catch below.
				int iCount=Integer.parseInt(results.get(0)[0])+1;
				// The new count is concatenated into the SQL while the track id stays a bound
				// parameter. Read and write are separate statements, so two concurrent callers can
				// both write the same count.
				rawResults = dp.queryRaw("update StreamedSongs set downloadcount="+iCount+" where trackId = ?",
						strUriformated);
				 results = rawResults.getResults();
			}
		}catch(Exception e){e.printStackTrace();}
		
	}
	
	
	/**
	 * Returns the total of all download counts, or 0 when the table is empty or the query fails.
	 */
	public static  int GetSongDownloadCount(Context cContext)
	{
		int iCount=0;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<StreamedSongs, Integer> dp1=dbh.getStreamedSongsDao();		
			GenericRawResults<String[]> rawResults = dp1
					.queryRaw("select sum(downloadcount) from StreamedSongs");
			List<String[]> results = rawResults.getResults();
			String str = results.get(0)[0];
			// sum() over no rows yields SQL NULL, which arrives here as a null string.
			if (str == null)
				iCount = 0;
			else
				iCount = Integer.parseInt(str);	
			
		}catch(Exception e){e.printStackTrace();}
		return iCount;
	}
	
	
	
	
	/**
	 * Records one stream of a track. Nothing is recorded when the network is down or offline mode
	 * is on.
	 */
	static void UpdateStreamedSong(String strUri,int iOnlineOrOffline,Context cContext)
	{  
		String strUriformated=strUri;
		if(Utilities.isNetworkAvailable(cContext)&&!Constants.bOffline)
		{
			if(strUri.contains("get_temp_song_url"))
			{
				strUriformated=strUri.substring(strUri.lastIndexOf("=")+1);
			}
			DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
			Dao<StreamedSongs, Integer> dp=dbh.getStreamedSongsDao();
			try
			{
				GenericRawResults<String[]> rawResults = dp.queryRaw("select streamcount from StreamedSongs where trackId = ?",
						strUriformated);
				List<String[]> results = rawResults.getResults();
				if (results.size() == 0)
				{
					StreamedSongs st=new StreamedSongs();
					st.setTrackid(strUriformated);
					st.setstreameFlag(true);
					st.setStreamCount(1);
		        	// The online/offline flag is stored only when the row is first created; later
		        	// streams leave it unchanged.
		        	st.setOnlineOrOffline(iOnlineOrOffline+"");
					dp.createOrUpdate(st);
				}
				else
				{
					int iCount=Integer.parseInt(results.get(0)[0])+1;
					rawResults = dp.queryRaw("update StreamedSongs set streamcount="+iCount+" where trackId = ?",
							strUriformated);
					 results = rawResults.getResults();
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}
	/**
	 * Returns the total of all stream counts, 0 on an empty table or on failure.
	 */
	static int getStreamedSongCount(Context cContext)
	{
		int iCount=0;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<StreamedSongs, Integer> dp1=dbh.getStreamedSongsDao();		
			GenericRawResults<String[]> rawResults = dp1
					.queryRaw("select sum(streamcount) from StreamedSongs");
			List<String[]> results = rawResults.getResults();
			String str = results.get(0)[0];
			if (str == null)
				iCount = 0;
			else
				iCount = Integer.parseInt(str);	
			
		}catch(Exception e){e.printStackTrace();}
		return iCount;
	}
	/**
	 * Adds or refreshes a song in the player queue, keyed by song URI, then shows the player
	 * drawer if hidden. The context must be an Activity or the cast throws, and the catch hides
	 * it.
	 */
	public static void addtoPlayerQue(final Context cContext,String[] song_data)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			List <PlayerQTable> list_pt=dp.queryForEq("song_uri", song_data[Constants.SONG_URI]);
			PlayerQTable pt=null;
			if(list_pt!=null && list_pt.size()>0)
			{
				pt=list_pt.get(0);
			}
			else
			{
				pt=new PlayerQTable();
			}
			// Track id is looked up by URI prefix and may be null when no SongTable row matches.
			pt.setTrackid(GetSongTrackid(cContext, song_data[Constants.SONG_URI]));
			pt.setSong_url(song_data[Constants.SONG_URI]);
			pt.setSongTitle(song_data[Constants.SONG_TITILE]);
			pt.setDuration(song_data[Constants.SONG_DURATION]);
			pt.setImage_uri(song_data[Constants.IMAGE_URI]);
			pt.setArtistName(song_data[Constants.ARTIST_NAME]);
			pt.setPanelImage_uri(song_data[Constants.IMAGE_URI2]);
			pt.setYouTube_uri(song_data[Constants.YOUTTUBE_URI]);
			pt.setSongIsFav(false);
		    if(Constants.bInFavourite){pt.setSongIsFav(true);}
			pt.setSeqNo(song_data[Constants.SEQ_NUMBER]);			
			// Deleting before createOrUpdate makes a re-added song get a new row instead of
			// updating in place.
			dp.delete(pt);
			dp.createOrUpdate(pt);
			((Activity) cContext).runOnUiThread(new Runnable() 
			{
				public void run()
				{
					// UI changes must run on the UI thread; the queue is reloaded only when the
					// drawer is first shown.
					if(MainActivity.mainPlayerDrawer.getVisibility()==View.GONE)
					{
						MainActivity.LoadPlayerQueue();
						MainActivity.mainPlayerDrawer.setVisibility(View.VISIBLE);
					}
				}
				});
		}catch(Exception e){e.printStackTrace();}

	}
	/**
	 * Copies a file byte for byte in 1 KB chunks. An existing target is overwritten; on error the
	 * streams are not closed.
	 */
	public static  void copyFile(String inputPath, String outputPath) 
	{
		
			try
			{
			
				File sourceLocation = new File (inputPath);
				File targetLocation = new File (outputPath);
				InputStream in = new FileInputStream(sourceLocation);
				OutputStream out = new FileOutputStream(targetLocation);
	
				// Copy the bits from input stream to output stream
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			}catch(Exception e){e.printStackTrace();}
	}
	public static void GetPlayerQueueFromDatabase(Context cContext)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from PlayerQTable");
		}catch(Exception e){e.printStackTrace();}

	}
	/**
	 * Empties both the stored queue and the in-memory Constants.player_queue; if the delete
	 * throws, the in-memory list is left as is.
	 */
	public static void ClearPlayerQueueFromDatabase(Context cContext)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			dp.executeRaw("delete from PlayerQTable");
			// Cleared after the table so the two stay in step only on success.
			Constants.player_queue.clear();
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Returns the first trackId whose song_uri starts with the given URI, or null if none matches
	 * or the query fails.
	 */
	public static String GetSongTrackid(Context cContext,String strSong_URI)
	{
		String strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<SongTable, Integer> dp=dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select trackId from SongTable where song_uri like ?", strSong_URI+"%");
			List<String[]> results = rawResults.getResults();
			if(results.size()>0)
			strData=results.get(0)[0];
		}catch(Exception e){e.printStackTrace();}
		return strData;
	}
	
	/**
	 * Finds songs whose title contains the given text; returns null on failure rather than an
	 * empty list.
	 */
	public static List<String[]> GetSongs(Context cContext,String strSong_Title)
	{
		List<String[]> results=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<SongTable, Integer> dp=dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select song_title,artist_name,image_uri,song_uri,"
							+ "album_name,duration,panelimg_uri,youtube_uri from SongTable where song_title like ?",
							"%" + strSong_Title + "%");
			results = rawResults.getResults();
			
		}catch(Exception e){e.printStackTrace();}
		return results;
	}
	
	/**
	 * Returns one row of five fields per album of the artist, or null on failure. Output columns 0
	 * to 4 follow the select order, so Constants indexes must match that order.
	 */
	public static String[][] GetArtistsAlbumsFromDatabase(Context cContext,String strArtist_id)
	{
		String[][] strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<AlbumTable, Integer> dp=dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable "
							+ "where whichArtst = ?", String.valueOf(strArtist_id));
			List<String[]> results = rawResults.getResults();
			strData=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				strData[iIndex][0] = resultArray[Constants.ALBUM_TITLE];
				strData[iIndex][1] = resultArray[Constants.ARTIST_NAME];
				strData[iIndex][2] = resultArray[Constants.IMAGE_URI];
				strData[iIndex][3] =resultArray[Constants.ALBUM_ID] ;
				strData[iIndex][4] =resultArray[Constants.ALBUM_LBLCLNCODE] ;
				
			}
			
			
		}catch(Exception e){e.printStackTrace();}
		return strData;
	}
	
	/**
	 * Returns seven fields per song in the album. strLable_collection_code is accepted but not
	 * used in the query.
	 */
	public static String[][] GetAlbumSongsFromDatabase(Context cContext,String strAlbum_id,String strLable_collection_code)
	{
		String[][] strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<AlbumTable, Integer> dp=dbh.getAlbumTabaleDao();
			// The album DAO is used only to run raw SQL; the query itself reads SongTable.
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select song_title,artist_name,image_uri,song_uri,"
							+ "duration,panelimg_uri,youtube_uri from SongTable where whichalbum = ?",
							String.valueOf(strAlbum_id));
			List<String[]> results = rawResults.getResults();
			strData=new String[results.size()][7];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				strData[iIndex][0] = resultArray[Constants.SONG_TITILE];
				strData[iIndex][1] = resultArray[Constants.ARTIST_NAME];
				strData[iIndex][2] = resultArray[Constants.IMAGE_URI];
				strData[iIndex][3] = resultArray[Constants.SONG_URI];
				strData[iIndex][4] = resultArray[Constants.SONG_DURATION];
				strData[iIndex][5] = resultArray[Constants.IMAGE_URI2];
				strData[iIndex][6] = resultArray[Constants.YOUTTUBE_URI];
			}
				
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return strData;
	}
	
	
	
	/**
	 * Resolves each favourite track id into a seven-field song row. A favourite with no SongTable
	 * match leaves its row all null, since the per-item catch only skips it.
	 */
	public static String[][] GetFavouritesSongsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][7];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<SongTable, Integer> dp1=dbh.getSongTableDao();
				 {
					try
					{
						SongTable st=dp1.queryForEq("trackId", resultArray[0]).get(0);
						data[iIndex][Constants.SONG_TITILE]=st.getSongTitle();
						data[iIndex][Constants.ARTIST_NAME]=st.getArtistName();
						data[iIndex][Constants.IMAGE_URI]=st.getImage_uri();
						data[iIndex][Constants.IMAGE_URI2]=st.getPanelImage_uri();
						data[iIndex][Constants.SONG_URI]=st.getSong_url();
						data[iIndex][Constants.SONG_DURATION]=st.getDuration();
						data[iIndex][Constants.YOUTTUBE_URI]=st.getYouTube_uri();
						// Durations such as "3:45" become "3.45" so they parse as numbers.
						data[iIndex][Constants.SONG_DURATION]=data[iIndex][Constants.SONG_DURATION].replace(':','.');
						 try
						 {
							 // An unparseable duration falls back to "4.00", written at index 4.
							 Double.parseDouble(data[iIndex][Constants.SONG_DURATION]);
						 }catch(Exception e){data[iIndex][4]="4.00";}
						
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * Resolves favourite album ids into five-field rows, with the image URI passed through
	 * getFormedImageUri.
	 */
	public static String[][] GetFavouritesAlbumsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<AlbumTable, Integer> dp1=dbh.getAlbumTabaleDao();
				{
					try
					{
						AlbumTable st=dp1.queryForEq("albmId", resultArray[0]).get(0);
						data[iIndex][0]=st.getTitle();
						data[iIndex][1]=st.getPrimary_artist();
						data[iIndex][2]=getFormedImageUri(st.getImage_uri());
						data[iIndex][3]=st.getAlbumId();
						data[iIndex][4]=st.getLabel_collection_code();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * Resolves favourite artist ids into five-field rows; the second field is always empty.
	 */
	public static String[][] GetFavouritesArtistsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<ArtistTable, Integer> dp1=dbh.getArtistTabaleDao();
				{
					try
					{
						ArtistTable st=dp1.queryForEq("artistId", resultArray[0]).get(0);
						data[iIndex][0]=st.getName();
						data[iIndex][1]="";
						data[iIndex][2]=st.getImage_uri();
						data[iIndex][3]=st.getOpen_id();
						data[iIndex][Constants.ARTIST_ID]=st.getId();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * Resolves favourite playlist ids into five-field rows placed by the USER_PLAYLIST_* indexes.
	 */
	public static String[][] GetFavouritesPlayListFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<UserPlayListTable, Integer> dp1=dbh.getUserPlaylistTableDao();
				{
					try
					{
						UserPlayListTable st=dp1.queryForEq("playListId", resultArray[0]).get(0);
						data[iIndex][Constants.USER_PLAYLIST_TITLE]=st.getTitle();
						data[iIndex][Constants.USER_PLAYLIST_TYPE]=st.getList_type();
						data[iIndex][Constants.USER_PLAYLIST_IMAGE_URI]=st.getImageUri();
						data[iIndex][Constants.USER_PLAYLIST_ID]=st.getListId();
						data[iIndex][Constants.USER_PLAYLIST_USERID]=""+st.getUser_id();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	/**
	 * Maps a favourite item to the id used on the server, by type compared case-insensitively.
	 * Returns "" for an unknown type or when the lookup finds nothing.
	 */
	static String getFavouriteItemId(String strItemType,String[] strdata)
	{
		String strItemId="";
		 
		try
		{
			DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			if(strItemType.equalsIgnoreCase("song"))
			{
				Dao<SongTable, Integer> dp1=dbh.getSongTableDao();
				
					SongTable st=dp1.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
					strItemId=st.getTrackid();
					
			}else if(strItemType.equalsIgnoreCase("album"))
			{
				Dao<AlbumTable, Integer> dp1=dbh.getAlbumTabaleDao();
				{
			
					AlbumTable st=dp1.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					// Albums are identified on the server by their open id, not by albmId.
					strItemId=st.getAlbum_open_id();
				}
				
			}else if(strItemType.equalsIgnoreCase("artist"))
			{
				Dao<ArtistTable, Integer> dp1=dbh.getArtistTabaleDao();
				{
					ArtistTable st=dp1.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					strItemId=st.getId();
				}
				
			}else if(strItemType.equalsIgnoreCase("playlist"))
			{
				Dao<UserPlayListTable, Integer> dp1=dbh.getUserPlaylistTableDao();
				{
					UserPlayListTable st=dp1.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					strItemId=st.getListId();
				}
				
			}
		}catch(Exception e){e.printStackTrace();}
		return strItemId;
	}
	
	/**
	 * Sends the remove request on a background thread and returns at once; the result always reads
	 * false, whatever the server does.
	 */
	public static boolean RemoveFavouriteItemOnServer(String[] strdata, final String strItemType, final String strItemOwner)
	{
	
		// The id is resolved on the calling thread, before the request thread starts.
		final String strItem_Id = getFavouriteItemId(strItemType, strdata);
		
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					// Parameters are appended without URL encoding, so values containing '&' or
					// spaces alter the request.
					String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=REMOVEFAV&m::p3="
							+ strItem_Id + "&m::p4=" + strItemType + "&m::p5=" + strItemOwner;
					ReemParser objRparse=new ReemParser();
					objRparse.getRecord(url,MainActivity.cContext);
				}
			});
			thread.start();
			
			return false;
	}

}

package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.widget.Toast;
import com.j256.ormlite.dao.Dao;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DeletedRecordsTable;
import com.zenlelia.venus.shahrukhan_hits.database.FavouritesTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.UserPlayListTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommonMethods {
	
	public static boolean AddFavouriteItemOnServer(String[] strdata, String strItemType, String strItemOwner)
	{
		final String strItem_Id = getFavouriteItemId(strItemType, strdata);
		final String itemType = strItemType;
		final String itemOwner = strItemOwner;
		
		Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {

				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet" +
				"?RS=BRVenus&RId=SAVEFAV&m::p3=" +
				strItem_Id + "&m::p4=" + itemType + "&m::p5=" + itemOwner;
				
				ReemParser parser = new ReemParser();
				parser.getRecord(url, MainActivity.cContext);
				
			}
			
		});
		
		thread.start();
		
		return false;
	}
	
	public static boolean getFavouriteItemFromServer(String strItemOwner, Context context)
	{
		boolean returnFlag = false;
		
		try
		{
			returnFlag = true;
		String url = "http://203.0.113.10:8080/Gateway/GatewayServlet" +
				"?RS=BRVenus&RId=GETFAV&m::p3=" +
				strItemOwner;
		
		ReemParser parser = new ReemParser();
		
		ArrayList<String[][]> arrItemRecord = parser.getRecord(url, MainActivity.cContext);
		
		for(int i=0;i<arrItemRecord.size();i++)
		{
			String[][] strRecord = arrItemRecord.get(i);
			
			String stritem_type = parser.getValueofRecord(strRecord, "item_type");
			String stritem_id = parser.getValueofRecord(strRecord, "item_id");
			
			if(!SaveFavouritesItem(stritem_id, context, stritem_type))
			{
				returnFlag = false;
			}
		}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			returnFlag = false;
		}
		
		return returnFlag;
	}
	
	public static boolean SaveFavouritesItem(String strItemId, Context context, String strItemType)
	{
		ArrayList<String[][]> arrItemRecord;
		ReemParser parser = new ReemParser();
		String[][] strRecord;
		
		if(strItemType.equalsIgnoreCase("song"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GTLA&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveSongs(arrItemRecord, "banner", context);
			AddSongToFavouriteDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("album"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GALAFAV&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveAlbum(arrItemRecord, context);
			AddAlbumToFavouritesDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("artist"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GARD&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveArtist(arrItemRecord, context);
			AddArtistToFavouritesDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("playlist"))
		{
			if(!AddPlayListToFavouritesDB(strItemId))
				return false;
			
		}
		return true;
	}
	
	public static boolean AddSongToFavourite(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			
			try {	
					System.out.println("Adding song " + strdata[Constants.SONG_URI]);
					SongTable song =  songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
					FavouritesTable pt;
					List<FavouritesTable> list = dp.queryForEq("item_id", song.getTrackid());
				
				if(list.size() > 0)
				{
					pt = list.get(0);
					Constants.isFaveExist = 1;
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithSong(song);
				pt.setIsSong(true);
				pt.setItem_id(song.getTrackid());
				
				dp.delete(pt);
				dp.createOrUpdate(pt);
				
				AddFavouriteItemOnServer(strdata, "song", getLoginInformation(MainActivity.cContext));
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
		}
	
	public static boolean AddSongToFavouriteDB(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			
			try {	
				System.out.println("Adding song " + strdata[Constants.SONG_URI]);
				SongTable song =  songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
				FavouritesTable pt;
				List<FavouritesTable> list = dp.queryForEq("item_id", song.getTrackid());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithSong(song);
				pt.setIsSong(true);
				pt.setItem_id(song.getTrackid());
				
				dp.delete(pt);
				dp.createOrUpdate(pt);
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
	}
	
	

	public static void RemoveSongFromFavourite(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			SongTable song;
			
			try {	
				song =  songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
				
				
				pt.populateFavWithSong(song);
				dp.queryRaw("delete from FavouritesTable where item_id = ? and item_type = 'song'", String.valueOf(pt.getItem_id()));
				RemoveFavouriteItemOnServer(strdata, "song", getLoginInformation(MainActivity.cContext));
				dp.delete(pt);
				
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			Dao<DeletedRecordsTable,Integer> dp2 = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				dp2.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	

	
	public static void AddAlbumToFavourites(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<AlbumTable, Integer> albumTabaleDao = dbh.getAlbumTabaleDao();
			
			try 
			{
				AlbumTable album;
				FavouritesTable pt;
				
				List<AlbumTable> list1 = albumTabaleDao.queryForEq("albmId",strdata[Constants.ALBUM_ID]);
				
				if(list1.size() <=0)
				{
					// If there is no record for this album.
					Toast.makeText(MainActivity.cContext, "Please try later", Toast.LENGTH_SHORT).show();
				}
				else
				{
					album = albumTabaleDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					
					List<FavouritesTable> list = dp.queryForEq("item_id", album.getAlbumId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
						Constants.isFaveExist = 1;
					}
					else
					{
						pt = new FavouritesTable();
					}
					pt.populateFavWithAlbum(album);
					pt.setIsAlbum(true);
					pt.setItem_id(album.getAlbumId());
					
					dp.delete(pt);
					dp.createOrUpdate(pt);
					
					AddFavouriteItemOnServer(strdata, "album", getLoginInformation(MainActivity.cContext));
				}
			
			} catch (SQLException e) {
				e.printStackTrace();
			}
				
	}
	
	public static void AddAlbumToFavouritesDB(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<AlbumTable, Integer> albumTabaleDao = dbh.getAlbumTabaleDao();
			
			try 
			{
				AlbumTable album;
				FavouritesTable pt;
				
				List<AlbumTable> list1 = albumTabaleDao.queryForEq("albmId",strdata[Constants.ALBUM_ID]);
				
				if(list1.size() <=0)
				{
					// If there is no record for this album.
					Toast.makeText(MainActivity.cContext, "Please try later", Toast.LENGTH_SHORT).show();
				}
				else
				{
					album = albumTabaleDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					
					List<FavouritesTable> list = dp.queryForEq("item_id", album.getAlbumId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
					}
					else
					{
						pt = new FavouritesTable();
					}
					pt.populateFavWithAlbum(album);
					pt.setIsAlbum(true);
					pt.setItem_id(album.getAlbumId());
					
					dp.delete(pt);
					dp.createOrUpdate(pt);
					

				}
			
			} catch (SQLException e) {
				e.printStackTrace();
		}
	}		
		public static void RemoveAlbumFromFavourites(String[] strdata)
		{
			
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<AlbumTable ,Integer> albumDao = dbh.getAlbumTabaleDao();
			AlbumTable album;
				
			try {
				
				album = albumDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
				pt.populateFavWithAlbum(album);
				dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
				dp.delete(pt);
				RemoveFavouriteItemOnServer(strdata, "album", getLoginInformation(MainActivity.cContext));	
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
				
				Dao<DeletedRecordsTable,Integer> dp2 = dbh.getDeletedRecordsTableDao();
				DeletedRecordsTable drt = new DeletedRecordsTable();
				drt.setkey1("FavouritesTable");
				drt.setkey2(pt.getItem_id());
				drt.setkey3(pt.getItemType());
				drt.setkey4(getLoginInformation(MainActivity.cContext));
				
				try {
					dp2.createOrUpdate(drt);
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}

			
		// Artist Methods From Here....
		
		public static void AddArtistToFavourites(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<ArtistTable ,Integer> artistTabaleDao = dbh.getArtistTabaleDao();
			
			try 
			{	
				ArtistTable artist = artistTabaleDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					
				FavouritesTable pt;
				
				List<FavouritesTable> list = dp.queryForEq("item_id", artist.getId());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
					Constants.isFaveExist = 1;
				}
				else
				{
					pt = new FavouritesTable();
				}
				pt.populateFavWithArtist(artist);
				pt.setItem_id(artist.getId());
				
				pt.setIsArtist(true);
				
				dp.delete(pt);
				
				dp.createOrUpdate(pt);
					
				AddFavouriteItemOnServer(strdata, "artist", getLoginInformation(MainActivity.cContext));
			}
			catch (SQLException e1) 
			{
				e1.printStackTrace();
			}
		}
		


		public static void AddArtistToFavouritesDB(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<ArtistTable ,Integer> artistTabaleDao = dbh.getArtistTabaleDao();
			
			try 
			{	
				ArtistTable artist = artistTabaleDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					
				FavouritesTable pt;
				
				List<FavouritesTable> list = dp.queryForEq("item_id", artist.getId());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithArtist(artist);
				pt.setItem_id(artist.getId());
				
				pt.setIsArtist(true);
				
				dp.delete(pt);
				
				dp.createOrUpdate(pt);
					
			}
			catch (SQLException e1) 
			{
				e1.printStackTrace();
			}
		}
		
		
		public static void RemoveArtistFromFavourites(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<ArtistTable ,Integer> artistDao = dbh.getArtistTabaleDao();
			ArtistTable artist;
				
			try {
				List<ArtistTable> at1 = artistDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]);
				if (at1.size() >0)
						artist = at1.get(0);
				else
				artist = artistDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
				pt.populateFavWithArtist(artist);
				dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
				dp.delete(pt);
				RemoveFavouriteItemOnServer(strdata, "artist", getLoginInformation(MainActivity.cContext));


			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			Dao<DeletedRecordsTable,Integer> dp2 = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				dp2.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		
		public static void AddPlayListToFavourites(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<UserPlayListTable ,Integer> userPlaylistTableDao = dbh.getUserPlaylistTableDao();
			
			
			try 
			{
					UserPlayListTable userPlayList = userPlaylistTableDao.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					FavouritesTable pt;
					
					List<FavouritesTable> list = dp.queryForEq("item_id", userPlayList.getListId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
					}
					else
					{
						pt = new FavouritesTable();
					}
					
					pt.populateFavWithPlaylist(userPlayList);
					pt.setIsPlaylist(true);
					pt.setItem_id(userPlayList.getListId());
					
					dp.delete(pt);
					
					dp.createOrUpdate(pt);
					AddFavouriteItemOnServer(strdata, "playlist", getLoginInformation(MainActivity.cContext));
			}
			catch (SQLException e1) 
			{
				e1.printStackTrace();
			}
			
		}

		public static boolean AddPlayListToFavouritesDB(String strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			boolean returnFlag = true;
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<UserPlayListTable ,Integer> userPlaylistTableDao = dbh.getUserPlaylistTableDao();
			
			
			try 
			{
				List<UserPlayListTable> lst1 = userPlaylistTableDao.queryForEq("playListId", strdata);
				if(lst1.size()>0)
				{
					UserPlayListTable userPlayList = lst1.get(0);
					FavouritesTable pt;
					
					List<FavouritesTable> list = dp.queryForEq("item_id", userPlayList.getListId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
						Constants.isFaveExist = 1;
					}
					else
					{
						pt = new FavouritesTable();
					}
					
					pt.populateFavWithPlaylist(userPlayList);
					pt.setIsPlaylist(true);
					pt.setItem_id(userPlayList.getListId());
					
					dp.delete(pt);
					
					dp.createOrUpdate(pt);
				}
				else
				{
					returnFlag = false;
				}
			}
			catch (SQLException e1) 
			{
				e1.printStackTrace();
				returnFlag = false;
			}
			
			return returnFlag;
		}
		
		public static void RemovePlayListFromFavourites(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<UserPlayListTable ,Integer> playlistDao = dbh.getUserPlaylistTableDao();
			UserPlayListTable playlist;
				
			try {
				
					playlist = playlistDao.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					
					pt.populateFavWithPlaylist(playlist);
					
					dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
					dp.delete(pt);

					RemoveFavouriteItemOnServer(strdata, "playlist", getLoginInformation(MainActivity.cContext));
					

			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			Dao<DeletedRecordsTable,Integer> dp2 = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				dp2.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
					
		
}

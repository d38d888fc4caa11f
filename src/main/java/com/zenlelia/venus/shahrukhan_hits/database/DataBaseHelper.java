package com.zenlelia.venus.shahrukhan_hits.database;

import java.sql.SQLException;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

/**
 * The app's one database, "timeswhite_ganesh.db", with a table for every class of this package.
 * It is obtained only through getSingleTonDatabase.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "timeswhite_ganesh.db";
	private static final int DATABASE_VERSION = 1;

	private static DataBaseHelper singleTonDatabase;
	private static Context singleTonContext;

	private DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Returns the helper of the running application, opening a new one when the application has
	 * changed since the last call. A null context gets the helper already open, if any.
	 */
	public static synchronized DataBaseHelper getSingleTonDatabase(Context context) {
		if (context != null) {
			Context appContext = context.getApplicationContext();
			if (appContext == null)
				appContext = context;
			if (singleTonDatabase == null || singleTonContext != appContext) {
				if (singleTonDatabase != null) {
					// the helper of the previous application goes, with its DAOs
					singleTonDatabase.close();
					DaoManager.clearCache();
				}
				singleTonDatabase = new DataBaseHelper(appContext);
				singleTonContext = appContext;
			}
		}
		return singleTonDatabase;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, SongTable.class);
			TableUtils.createTable(connectionSource, AlbumTable.class);
			TableUtils.createTable(connectionSource, ArtistTable.class);
			TableUtils.createTable(connectionSource, FavouritesTable.class);
			TableUtils.createTable(connectionSource, UserPlayListTable.class);
			TableUtils.createTable(connectionSource, PlayListTable.class);
			TableUtils.createTable(connectionSource, PlaylistSongsTable.class);
			TableUtils.createTable(connectionSource, PlayerQTable.class);
			TableUtils.createTable(connectionSource, StreamedSongs.class);
			TableUtils.createTable(connectionSource, ProgrammedListTable.class);
			TableUtils.createTable(connectionSource, DownloadQTable.class);
			TableUtils.createTable(connectionSource, DeletedRecordsTable.class);
			TableUtils.createTable(connectionSource, NotificationTable.class);
			TableUtils.createTable(connectionSource, LoginTable.class);
			TableUtils.createTable(connectionSource, CrbtTable.class);
		} catch (SQLException e) {
			Log.e(DataBaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// version 1 is the only version
	}

	public Dao<SongTable, Integer> getSongTableDao() {
		try {
			return getDao(SongTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<AlbumTable, Integer> getAlbumTabaleDao() {
		try {
			return getDao(AlbumTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<ArtistTable, Integer> getArtistTabaleDao() {
		try {
			return getDao(ArtistTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<FavouritesTable, Integer> getFavouritesTableDao() {
		try {
			return getDao(FavouritesTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<UserPlayListTable, Integer> getUserPlaylistTableDao() {
		try {
			return getDao(UserPlayListTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<PlayListTable, Integer> getPlaylistTableDao() {
		try {
			return getDao(PlayListTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<PlaylistSongsTable, Integer> getPlaylistSongsTableDao() {
		try {
			return getDao(PlaylistSongsTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<PlayerQTable, Integer> getPlayerQTableDao() {
		try {
			return getDao(PlayerQTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<StreamedSongs, Integer> getStreamedSongsDao() {
		try {
			return getDao(StreamedSongs.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<ProgrammedListTable, Integer> getProgrammedListTabaleDao() {
		try {
			return getDao(ProgrammedListTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<DownloadQTable, Integer> getDownloadQTableDao() {
		try {
			return getDao(DownloadQTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<DeletedRecordsTable, Integer> getDeletedRecordsTableDao() {
		try {
			return getDao(DeletedRecordsTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<NotificationTable, Integer> getNotificationTableDao() {
		try {
			return getDao(NotificationTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<LoginTable, Integer> getLoginTabaleDao() {
		try {
			return getDao(LoginTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<CrbtTable, Integer> getCrbtTableDao() {
		try {
			return getDao(CrbtTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}

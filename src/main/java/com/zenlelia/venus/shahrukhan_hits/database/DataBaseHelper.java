/*
 * Opens the app's SQLite database through ORMLite and hands out one DAO per table.
 * getSingleTonDatabase keeps a single helper per application context, and onCreate creates all
 * fifteen tables when the database file is first made. Each get...Dao method goes through the
 * private dao helper, which turns an SQLException into a null DAO.
 */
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
	/**
	 * Raising the version makes SQLiteOpenHelper call onUpgrade on an existing database instead of
	 * onCreate. onUpgrade changes nothing, so the tables keep their old columns.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Both statics are read and written only inside the synchronized getSingleTonDatabase, so two
	 * threads cannot open two helpers at once.
	 */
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
			// The application context is kept rather than the caller's, so an activity that passes
			// itself gets the same helper as every other caller. The context itself is used only
			// when it has no application context.
			Context appContext = context.getApplicationContext();
			if (appContext == null)
				appContext = context;
			// Contexts are compared by identity. A different application object first closes the
			// old helper and clears DaoManager's cache, since the cached DAOs belong to the closed
			// helper's connection.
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

	/**
	 * SQLiteOpenHelper calls this only when the database file is first created. Any table that
	 * fails to be created aborts the open with a RuntimeException.
	 */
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

	// the DAO of a table, or null when ORMLite cannot make it
	private <T> Dao<T, Integer> dao(Class<T> table) {
		// getDao caches DAOs through DaoManager, so each getter below returns the same DAO on
		// repeated calls, and every result needs the same null check.
		try {
			return getDao(table);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Dao<SongTable, Integer> getSongTableDao() {
		return dao(SongTable.class);
	}

	public Dao<AlbumTable, Integer> getAlbumTabaleDao() {
		return dao(AlbumTable.class);
	}

	public Dao<ArtistTable, Integer> getArtistTabaleDao() {
		return dao(ArtistTable.class);
	}

	public Dao<FavouritesTable, Integer> getFavouritesTableDao() {
		return dao(FavouritesTable.class);
	}

	public Dao<UserPlayListTable, Integer> getUserPlaylistTableDao() {
		return dao(UserPlayListTable.class);
	}

	public Dao<PlayListTable, Integer> getPlaylistTableDao() {
		return dao(PlayListTable.class);
	}

	public Dao<PlaylistSongsTable, Integer> getPlaylistSongsTableDao() {
		return dao(PlaylistSongsTable.class);
	}

	public Dao<PlayerQTable, Integer> getPlayerQTableDao() {
		return dao(PlayerQTable.class);
	}

	public Dao<StreamedSongs, Integer> getStreamedSongsDao() {
		return dao(StreamedSongs.class);
	}

	public Dao<ProgrammedListTable, Integer> getProgrammedListTabaleDao() {
		return dao(ProgrammedListTable.class);
	}

	public Dao<DownloadQTable, Integer> getDownloadQTableDao() {
		return dao(DownloadQTable.class);
	}

	public Dao<DeletedRecordsTable, Integer> getDeletedRecordsTableDao() {
		return dao(DeletedRecordsTable.class);
	}

	public Dao<NotificationTable, Integer> getNotificationTableDao() {
		return dao(NotificationTable.class);
	}

	public Dao<LoginTable, Integer> getLoginTabaleDao() {
		return dao(LoginTable.class);
	}

	public Dao<CrbtTable, Integer> getCrbtTableDao() {
		return dao(CrbtTable.class);
	}
}

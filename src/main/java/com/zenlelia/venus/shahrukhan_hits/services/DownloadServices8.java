/*
 * Started service that keeps an in-memory queue of {name, type} string pairs and passes each entry
 * to DownloadSongsAndImages. Intents with "fileName" queue one item and mark it in progress in the
 * database. Intents with "downloadNextSong" refill an empty queue from the database download
 * queue. processDownload hands off and removes every banner, thumbnail and wallpaper entry it
 * reaches, but starts at most one song. The static bDownloadStarted flag controls that; it is set
 * here and never set back to false in this class.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.DownloadSongsAndImages;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DownloadQTable;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelper;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelperFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class DownloadServices8 extends Service

{
	public static NotificationHelper notification;

	public static final String syncToken = new String();
	private NotificationCompat.Builder mBuilder;
	private NotificationManager mNotificationManager;

	/**
	 * Static, so its value carries over between service instances; while true, both onStartCommand
	 * and processDownload skip starting another song.
	 */
	public static boolean bDownloadStarted = false;
	/**
	 * Each entry holds the name or URI at index 0 and the type keyword at index 1; processDownload
	 * matches that keyword by substring.
	 */
	private ArrayList<String[]> downloadList;
	public ArrayList<String[]> dirtyList = new ArrayList<String[]>();
	public static int iDownloadClose = 0;
	int iCount = 0;

	public DownloadServices8() {
		downloadList = new ArrayList<String[]>();
	}

	/**
	 * Entries are unique by index 0, compared case-insensitively; the scan leaves i equal to size
	 * only when nothing matched. For example, after {"A.mp3","song"} is queued, {"a.mp3","banner"}
	 * is dropped and its type is ignored.
	 */
	public void addToDownloadList(String[] strPassedDownloadItem) {
		if (downloadList != null) {

			int i = 0;
			for (i = 0; i < downloadList.size(); i++) {
				if (strPassedDownloadItem[0]
						.equalsIgnoreCase(downloadList.get(i)[0])) {
					break;
				}
			}
			// only add items that are not queued yet
			if (i == downloadList.size()) {
				downloadList.add(strPassedDownloadItem);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each database record becomes {uri, "song"}, so entries loaded from the database are always
	 * treated as songs. Returns the database list, not downloadList.
	 */
	public ArrayList<String[]> GetPendingDownlaods() {
		ArrayList<String[]> downloadQueList = CommonMethods
				.GetDownloadQueueFromDatabase(getApplicationContext());
		if (downloadQueList != null && downloadQueList.size() > 0) {
			for (int i = 0; i < downloadQueList.size(); i++) {
				String[] strRecord = { downloadQueList.get(i)[0], "song" };
				addToDownloadList(strRecord);
			}

		}
		return downloadQueList;
	}

	@Override
	public void onCreate() {

		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Service will be restarted if it is in kill state

		if (intent != null && intent.getStringExtra("stopForeground") != null) {
			stopForeground(true);
			return START_NOT_STICKY;
		} else {
			stopForeground(true);
			if (intent != null
					&& intent.getStringExtra("downloadNextSong") != null) {
				// A song is already in progress, so the queue is left untouched.
				if (bDownloadStarted) {
					return START_STICKY;
				}
				// The database is cleaned and reloaded only when the in-memory queue is empty, so
				// existing entries are never replaced.
				if (downloadList.size() == 0) {
					CommonMethods.CleanUpDownloadQueues(getApplicationContext());
					GetPendingDownlaods();
				}

				if (downloadList.size() == 0) {
					stopForeground(true);
					stopSelf();
					return START_STICKY;
				} else {

					// The notification is created before startForeground, using foreground id
					// 10000.
					notification = NotificationHelperFactory.getInstance(
							getApplicationContext(), "");
					startForeground(10000,
							notification.createNotificationForForeground());
					processDownload();
				}
			}

			// Handled independently of "downloadNextSong", so an intent carrying both extras runs
			// processDownload twice. The array needs at least two elements, with the type at index
			// 1.
			if (intent != null
					&& intent.getStringArrayExtra("fileName") != null) {
				String[] strPassedDownloadItem = intent
						.getStringArrayExtra("fileName");
				
				// Loads database entries first, so the passed item is queued after them and is
				// skipped if the same URI is already there.
				GetPendingDownlaods();	
				addToDownloadList(new String[] { strPassedDownloadItem[0], strPassedDownloadItem[1] });
				CommonMethods.UpdateDownloadStatus(getApplicationContext(),strPassedDownloadItem[0], Constants.DWNLD_STATUS_INPROGRESS);
				processDownload();

			}

		}

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
	}

	private void processDownload() {
	    
	       Log.e("Download Service1", "Download Service1");	
		if (downloadList.size() == 0) {
			stopForeground(true);
			stopSelf();
		}
		for (Iterator<String[]> dfIter = downloadList.iterator(); dfIter.hasNext();) {

			String[] strDownloadFileName = dfIter.next();

			// Null entries are skipped but stay in the list.
			if (strDownloadFileName == null)
				continue;

			// Types are tested in the order banner, thumbnail, wallpaper, song using contains, so
			// a type of "thumbnail_song" is handled as a thumbnail.
			if (strDownloadFileName[1].contains("banner")) {

				new DownloadSongsAndImages(getBaseContext(),true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_BANNER, "", "", "",
						"", 0);
				dfIter.remove();
			} else if (strDownloadFileName[1].contains("thumbnail")) {
				new DownloadSongsAndImages(getBaseContext(),true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_THUMBNAIL, "", "", "",
						"", 0);
				dfIter.remove();
			} else if (strDownloadFileName[1].contains("wallpaper")) {

				new DownloadSongsAndImages(getBaseContext(),true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_WALLPAPER, "", "", "",
						"", 0);
				dfIter.remove();

			}

			else if (strDownloadFileName[1].contains("song"))
			{	DataBaseHelper dbh = DataBaseHelper
						.getSingleTonDatabase(getBaseContext());
			    try {
				Dao<DownloadQTable, Integer> dp = dbh
						.getDownloadQTableDao();
				// Keeps a song only if DownloadQTable has a row with this song_uri and a status of
				// in progress or failed. Otherwise the entry is removed. If the query throws, the
				// entry stays and is processed.
				GenericRawResults<String[]> rawResults = dp.queryRaw("select "
						+ "song_uri" + " from DownloadQTable where "
						+ "(" + "status" + " = "
						+ Constants.DWNLD_STATUS_INPROGRESS + " or "
						+ "status" + " = "
						+ Constants.DWNLD_STATUS_FAILED + ") and "
						+ "song_uri" + " = ?", strDownloadFileName[0]);
				if (!rawResults.iterator().hasNext())
				{					
							dfIter.remove();
							continue;
				}
				rawResults.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
				// While a song is downloading, later song entries stay queued for a later call.
				if (bDownloadStarted)		{				
					continue;
				}
				// Only two-element entries start a download; the final argument 1 differs from the
				// 0 passed for images.
				if (strDownloadFileName.length == 2) {
					
					new DownloadSongsAndImages(getBaseContext(),true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_SONG, "", "", "",
							"", 1);
										bDownloadStarted = true;
				}
				// Stops after the first song entry that gets this far, so entries behind it,
				// images included, are not visited in this pass.
				break;
			}
		}

		// Recurses only when the first remaining entry is not a song. When a song is at the head,
		// image entries behind it wait for a later call. An empty list stops the service.
		if (downloadList != null && downloadList.size() > 0) {
			if (!downloadList.get(0)[1].contains("song"))
				processDownload(); // get all the below images and covers and
									// logo files
		} else {
			stopForeground(true);
			stopSelf();
		}
	}
}

/*
 * Does its whole job on a new thread started from onStartCommand and stops itself when that thread
 * ends. getNotifications sends the ids already stored, taken from
 * CommonMethods.getNotificationIds, with the request. It saves each returned record through the
 * NotificationTable DAO and passes it to sendNotification. sendNotification turns the record's
 * item_type into a broadcast intent for AudioPlayerBroadcastReceiver, wrapped in a PendingIntent
 * keyed by the notification id.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.j256.ormlite.dao.Dao;
import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.R;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.NotificationTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemConstants;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.AudioPlayerBroadcastReceiver;

import java.util.ArrayList;

/**
 * Fetches the notifications the app has not stored yet (records with the fields notification_id, title,
 * description, item_type, item_id), stores them and posts each one; tapping it plays the song or
 * opens the album it names. Then it stops.
 */
public class NotifyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The network request and the database writes run off the main thread, where
		// onStartCommand is called.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getNotifications();
				// stopSelf() with no id stops the service even if another start arrived while this
				// thread ran.
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void getNotifications() {
		ReemParser parser = new ReemParser();
		ArrayList<String[][]> arrRecords = parser.getRecord(
				ReemConstants.getnotification + CommonMethods.getNotificationIds(this), this);
		// null means the request failed; an empty list just loops zero times.
		if (arrRecords == null)
			return;
		Dao<NotificationTable, Integer> noti_dao = DataBaseHelper.getSingleTonDatabase(this).getNotificationTableDao();
		for (String[][] strRecord : arrRecords) {
			try {
				NotificationTable notificationTable = new NotificationTable();
				// A missing notification_id gives "", so parseInt throws. The catch below then
				// skips this record, and the loop goes on with the next one.
				notificationTable.setNotificationid(Integer.parseInt(parser.getValueofRecord(strRecord, "notification_id").trim()));
				notificationTable.setNotificationTitle(parser.getValueofRecord(strRecord, "title"));
				notificationTable.setNotificationDescription(parser.getValueofRecord(strRecord, "description"));
				notificationTable.setNotificationItem_type(parser.getValueofRecord(strRecord, "item_type"));
				notificationTable.setNotificationItem_id(parser.getValueofRecord(strRecord, "item_id"));
				// The record is saved before sendNotification, so one whose item type is not
				// posted is still stored.
				noti_dao.createOrUpdate(notificationTable);
				sendNotification(notificationTable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void sendNotification(NotificationTable notificationTable) {
		String strItemType = notificationTable.getNotificationItem_type();
		String strItemId = notificationTable.getNotificationItem_id();
		Intent intent = new Intent(this, AudioPlayerBroadcastReceiver.class);

		// item_type is compared without regard to case. Any type other than song, album or upgrade
		// returns before anything is posted.
		if (strItemType.equalsIgnoreCase("song")) {
			String[] songData = CommonMethods.getNotificationSongDetails(this, strItemId);
			// Falls back to a lookup by track id when the first source gives no array or no title.
			if (songData == null || songData[Constants.SONG_TITILE] == null)
				songData = new CommonMethods().getSongFromTackId(this, strItemId);
			if (songData == null)
				return;
			Bundle bundle = new Bundle();
			bundle.putStringArray("noti_songDetails", songData);
			intent.putExtras(bundle);
			intent.putExtra("noti_songTitle", songData[Constants.SONG_TITILE]);
			intent.setAction(Constants.strPackageName + "ACTION_PLAY_NOTIFICATION");
		} else if (strItemType.equalsIgnoreCase("album")) {
			intent.putExtra("noti_item_id", strItemId);
			intent.setAction(Constants.strPackageName + "ACTION_OPEN_ALBUM");
		} else if (strItemType.equalsIgnoreCase("upgrade")) {
			intent.setAction(Constants.strPackageName + "ACTION_UPGRADE");
		} else {
			return;
		}

		int iNotificationId = notificationTable.getNotificationid();
		// The request code is the notification id, so each id gets its own PendingIntent and keeps
		// its own extras. With FLAG_UPDATE_CURRENT, a repeat of the same id replaces the extras of
		// the earlier one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, iNotificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(notificationTable.getNotificationTitle())
				.setContentText(notificationTable.getNotificationDescription())
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting under an id already shown replaces that notification, and setAutoCancel removes
		// it when it is tapped.
		notificationManager.notify(iNotificationId, notificationBuilder.build());
	}
}

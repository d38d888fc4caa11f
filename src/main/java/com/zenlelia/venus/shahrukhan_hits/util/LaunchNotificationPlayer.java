/*
 * Builds and posts two kinds of notification through the system NotificationManager: a song
 * notification with previous, play-or-pause and next controls, and a download notification with a
 * progress bar. One instance shares its builder, manager and notificationId across calls.
 * progressUpdate and completed therefore work only after createNotificationForForeground has set
 * these, and clearNotification cancels whichever id was used last. Control taps become service
 * intents to NotificationReceiverService with a command extra, and tapping the song notification
 * broadcasts to AudioPlayerBroadcastReceiver. The three-argument constructor supplies the context,
 * title and artist; the empty one leaves the context null.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;
import com.zenlelia.venus.shahrukhan_hits.R;
import com.zenlelia.venus.shahrukhan_hits.services.NotificationReceiverService;

public class LaunchNotificationPlayer implements NotificationHelper
{
	private Context				mContext	= null;
	private NotificationManager	mNotificationManager;
	private Notification.Builder	mBuilder;
	int							icon;
	CharSequence				tickerText;
	private String				title;
	private String				artist;
	String						songUrl;
	/**
	 * The id that the next notify or cancel uses; createSongInfoNotification and
	 * createNotificationForForeground set it.
	 */
	private int					notificationId	= 0;
	/**
	 * The last progress percentage reported: 0 until the first update and 100 after completed.
	 */
	private int					count;

	public LaunchNotificationPlayer(Context context, String Title, String Artist)
	{
		mContext = context;
		title = Title;
		artist = Artist;
	}
	public LaunchNotificationPlayer()
	{
	}

	public void createNotification(int newtask)
	{
		Intent resultIntent = new Intent(mContext, AudioPlayerBroadcastReceiver.class);
		resultIntent.setAction(Constants.strPackageName + "ACTION_PLAY_SONGINFONOTI");
		resultIntent.putExtra("from", "songInfoNotification");
		resultIntent.putExtra("song_url", songUrl);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
		// latest song_url is delivered.
		PendingIntent resultPendingIntent = PendingIntent.getBroadcast(mContext, 0, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);


		// All four service PendingIntents share request code 0 but have different actions, which
		// keeps them separate instead of one overwriting another.
		Intent prevIntent = new Intent(mContext, NotificationReceiverService.class);
		prevIntent.setAction("Previous");
		prevIntent.putExtra("command", "prev");
		PendingIntent piPrev = PendingIntent.getService(mContext, 0, prevIntent, 0);

		Intent playIntent = new Intent(mContext, NotificationReceiverService.class);
		playIntent.setAction("Play");
		playIntent.putExtra("command", "start");
		PendingIntent piPlay = PendingIntent.getService(mContext, 0, playIntent, 0);

		Intent pauseIntent = new Intent(mContext, NotificationReceiverService.class);
		pauseIntent.setAction("Pause");
		pauseIntent.putExtra("command", "pause");
		PendingIntent piPause = PendingIntent.getService(mContext, 0, pauseIntent, 0);

		Intent nextIntent = new Intent(mContext, NotificationReceiverService.class);
		nextIntent.setAction("Next");
		nextIntent.putExtra("command", "next");
		PendingIntent piNext = PendingIntent.getService(mContext, 0, nextIntent, 0);

		// The value 200 selects the paused layout with a Play action; any other value shows Pause.
		if (newtask != 200)//For playing purpose
		{
			// Sound is removed from the defaults so reposting on each state change makes no sound,
			// and ongoing keeps the notification from being swiped away.
			mBuilder = new Notification.Builder(mContext)
					.setSmallIcon(R.drawable.noti_icon)
					.setContentTitle(title)
					.setOngoing(true)
					.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)
					.setStyle(new Notification.BigTextStyle().bigText(artist))
					.addAction(R.drawable.previous_btn, "Prev", piPrev)
					.addAction(R.drawable.pause_but, "Pause", piPause)
					.addAction(R.drawable.next_btn, "Next", piNext);
		}
		else//For Pause Purpose
		{
			mBuilder = new Notification.Builder(mContext)
					.setSmallIcon(R.drawable.noti_icon)
					.setContentTitle(title)
					.setOngoing(true)
					.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)
					.setStyle(new Notification.BigTextStyle().bigText(artist))
					.addAction(R.drawable.previous_btn, "Prev", piPrev)
					.addAction(R.drawable.play, "Play", piPlay)
					.addAction(R.drawable.next_btn, "Next", piNext);
		}

		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// The custom layout shows only one of its play and pause buttons, matching the actions
		// chosen above, and is wired to the same four PendingIntents.
		final RemoteViews notificationView = new RemoteViews(mContext.getPackageName(),
				R.layout.notification_mediacontroller);

		if (newtask != 200)
		{
			notificationView.setViewVisibility(R.id.btn_play_in_notification, View.GONE);
			notificationView.setViewVisibility(R.id.btn_pause_in_notification, View.VISIBLE);
		}
		else
		{
			notificationView.setViewVisibility(R.id.btn_play_in_notification, View.VISIBLE);
			notificationView.setViewVisibility(R.id.btn_pause_in_notification, View.GONE);
		}
		notificationView.setTextViewText(R.id.title_in_notification, title);
		notificationView.setTextViewText(R.id.artist_in_notification, artist);
		notificationView.setOnClickPendingIntent(R.id.btn_play_in_notification, piPlay);
		notificationView.setOnClickPendingIntent(R.id.btn_pause_in_notification, piPause);
		notificationView.setOnClickPendingIntent(R.id.btn_prev_in_notification, piPrev);
		notificationView.setOnClickPendingIntent(R.id.btn_next_in_notification, piNext);

		mBuilder.setContentIntent(resultPendingIntent);
		
		//update Notification
		Notification noti = mBuilder.build();
		// The custom view replaces both the collapsed and the expanded layout built from the
		// builder.
		noti.bigContentView = notificationView;
		noti.contentView = notificationView;
		mNotificationManager.notify(notificationId, noti);

	}

	// The now-playing notification, posted under the given id; the paused variant while the
	// player shows its play button.
	public void createSongInfoNotification(int iNotificationId)
	{
		notificationId = iNotificationId;
		Constants.bIsSongNoti = true;
		// A visible play button means the player is paused, so 200 is passed.
		createNotification(MainActivity.playButton.getVisibility() == View.VISIBLE ? 200 : iNotificationId);
	}

	/**
	 * Cancels the notification posted under the id last set by either create method, or 0 if
	 * neither ran.
	 */
	public void clearNotification()
	{
		((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
	}

	// The notification the download service runs in the foreground with (id 10000 there).
	public Notification createNotificationForForeground()
	{
		notificationId = 10000;
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new Notification.Builder(mContext)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentTitle(Constants.appName)
				.setContentText("Downloading")
				.setOngoing(true)
				.setProgress(100, 0, false);
		return mBuilder.build();
	}

	public void progressUpdate(int percentageComplete)
	{
		count = percentageComplete;
		mBuilder.setProgress(100, percentageComplete, false);
		// Rebuilds and reposts under the same id, so the existing bar moves instead of a new
		// notification appearing; a value of 45 shows 45 of 100.
		mNotificationManager.notify(notificationId, mBuilder.build());
	}

	public void completed()
	{
		count = 100;
		// A maximum of 0 removes the bar and leaves the completion text.
		mBuilder.setProgress(0, 0, false).setContentText("Download complete");
		mNotificationManager.notify(notificationId, mBuilder.build());
	}

	public int getCount()
	{
		return count;
	}

}

/*
 * Gives a bound client this instance through MyBinder and handles start intents on its own. Each
 * recognised command is forwarded to the static player helpers of GenericOnTouchListner, and then
 * the notification is rebuilt to show the new state.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.GenericOnTouchListner;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;

/**
 * Service bound by MainActivity that receives the "command" of the now-playing notification's
 * buttons (prev, start, pause, next), acts on the player and refreshes the notification.
 */
public class NotificationReceiverService extends Service
{
	private final IBinder mBinder = new MyBinder();

	public class MyBinder extends Binder
	{
		public NotificationReceiverService getService()
		{
			return NotificationReceiverService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String command = intent == null ? null : intent.getStringExtra("command");
		// Does nothing when no player exists yet, so a tap before any song is loaded is ignored.
		// An unrecognised command still refreshes the notification.
		if (command != null && GenericOnTouchListner.mediaPlayer != null)
		{
			if (command.equals("prev"))
				GenericOnTouchListner.playPreviousSong(GenericOnTouchListner.view);
			else if (command.equals("start"))
				GenericOnTouchListner.playButtonClick(MainActivity.playButton);
			else if (command.equals("pause"))
				GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
			else if (command.equals("next"))
				GenericOnTouchListner.playNextSong(1);
			CommonMethods.createSongInfoNotification();
		}
		// If the system kills the service, it is not restarted to redeliver a command.
		return START_NOT_STICKY;
	}
}

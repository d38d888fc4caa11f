package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;

import com.zenlelia.venus.shahrukhan_hits.Constants;

/**
 * Gives the notification helper for the song now playing (songUrl is what its notification
 * opens) or, with an empty songUrl, for the download service.
 */
public class NotificationHelperFactory
{
	/**
	 * Name and artist are read from Constants on each call, so they are those of the current song
	 * at that moment.
	 */
	public static NotificationHelper getInstance(Context context, String songUrl)
	{
		LaunchNotificationPlayer helper = new LaunchNotificationPlayer(context,
				Constants.strCurrentSong_Name, Constants.strCurrentSong_Artist_Name);
		helper.songUrl = songUrl;
		return helper;
	}
}

/*
 * Declares the notification operations that callers use: download progress and completion, a
 * foreground notification, and posting or clearing a song notification.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.Notification;

public interface NotificationHelper
{
	public void progressUpdate(int percentageComplete);

	public void completed();

	public int getCount();

	public void createNotification(int newtask);
	
	public void clearNotification();
	
	public Notification createNotificationForForeground();
	
	public void createSongInfoNotification(int iNotificationId);
}

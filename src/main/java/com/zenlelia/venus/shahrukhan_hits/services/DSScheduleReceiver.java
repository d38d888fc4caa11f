/*
 * Starts DownloadServices8 with an intent that has no extras, which that service handles by only
 * leaving the foreground and returning START_STICKY.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DSScheduleReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("DOWNLOAD ROUTINE  Boot up Done.. Starting Service .... ");
	Intent pushIntent = new Intent(context, DownloadServices8.class);
		context.startService(pushIntent);
	}
}

/*
 * A long-lived service that does its work in a broadcast receiver registered in onCreate and
 * removed in onDestroy. Each matching broadcast hands its {url, kind} pair to processDownload.
 * processDownload picks the image type from the kind text and starts a DownloadSongsAndImages for
 * the url.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zenlelia.venus.shahrukhan_hits.DownloadSongsAndImages;

/**
 * The image cache service: receives the "DOWNLOAD_IMAGE_Valentines_Day" broadcasts, whose extra
 * "strPassedFileName" is {url, kind}, and downloads each image by its kind.
 */
public class DownloadServicesImages8 extends Service {

	private BroadcastReceiver imageReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		imageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String[] strPassedFileName = intent.getStringArrayExtra("strPassedFileName");
				// Arrays shorter than two are dropped, because processDownload reads index 1.
				if (strPassedFileName != null && strPassedFileName.length > 1)
					processDownload(strPassedFileName);
			}
		};
		registerReceiver(imageReceiver, new IntentFilter("DOWNLOAD_IMAGE_Valentines_Day"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, and the new
		// instance registers the receiver again in onCreate.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(imageReceiver);
		super.onDestroy();
	}

	private void processDownload(String[] strDownloadFileName) {
		// Matching is by substring in this order, so a kind such as "banner_thumbnail" is taken as
		// a banner. A kind with none of the three words downloads nothing.
		if (strDownloadFileName[1].contains("banner")) {
			new DownloadSongsAndImages(getBaseContext(), true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_BANNER, "", "", "", "", 0);
		} else if (strDownloadFileName[1].contains("thumbnail")) {
			new DownloadSongsAndImages(getBaseContext(), true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_THUMBNAIL, "", "", "", "", 0);
		} else if (strDownloadFileName[1].contains("wallpaper")) {
			new DownloadSongsAndImages(getBaseContext(), true, strDownloadFileName[0], DownloadSongsAndImages.TYPE_WALLPAPER, "", "", "", "", 0);
		}
	}
}

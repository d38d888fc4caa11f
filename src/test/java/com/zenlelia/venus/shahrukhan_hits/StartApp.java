package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the back end from stubs/ behind the proxy setting, the launcher activity
 * MainSplash loading the catalogue with the services it starts running, the hub, then the songs screen;
 * prints what each screen shows, the visit report the server received and the images stored in the cache.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRun.server();
		// The back end is reached as an HTTP proxy on this port.
		System.out.println("Back end on 127.0.0.1:" + AppRun.server.port() + " (HTTP proxy)");
		Activity splash = AppRun.launch(null).get();
		// Runs the services the splash started, so the catalogue is loaded before moving on.
		AppRun.runServices();
		System.out.println("\n== " + splash.getClass().getSimpleName() + ": catalogue loaded");
		SplashActivity hub = AppRun.next(splash, SplashActivity.class).get();
		System.out.println("== " + hub.getClass().getSimpleName() + " (hub)");
		print(hub.getWindow().getDecorView());
		hub.findViewById(R.id.btn_songs).performClick();
		MainActivity main = AppRun.next(hub, MainActivity.class).get();
		// Wait up to 20 seconds for the songs list to get its adapter.
		AppRun.until(() -> HomeFragment.lv_SongList != null && HomeFragment.lv_SongList.getAdapter() != null, 20);
		System.out.println("== " + main.getClass().getSimpleName() + " (songs): " + MainActivity.customTitleText.getText()
				+ " / " + ((TextView) main.findViewById(R.id.tv_listTitle)).getText());
		ListAdapter rows = HomeFragment.lv_SongList.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, HomeFragment.lv_SongList);
			System.out.println("  " + (i + 1) + ". " + ((TextView) row.findViewById(R.id.txtPrimary_SongTitle)).getText()
					+ " - " + ((TextView) row.findViewById(R.id.txtSecondary_SongArtist)).getText());
		}
		AppRun.until(() -> false, 3); // the reports and downloads the start sent
		System.out.println("== Reports the server received");
		for (Map<String, String> report : AppRun.server.reports)
			System.out.println("  " + report);
		System.out.println("== Images in the cache");
		for (String folder : new String[] { "albumThumbnails", "bannerImages", "wallpaper" })
			System.out.println("  " + folder + ": " + Arrays.toString(new File(Constants.ApplicationCachePath, folder).list()));
	}

	private static void print(View view) {
		// Prints only visible buttons, depth first in child order.
		if (view instanceof Button && view.getVisibility() == View.VISIBLE)
			System.out.println("  [" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

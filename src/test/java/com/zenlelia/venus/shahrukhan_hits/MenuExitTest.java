package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The title bar's options menu and gift icon, and leaving the app through the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuExitTest {

	@Test
	public void optionsMenuAndGiftOpenTheirPages() throws Exception {
		MainActivity main = AppRun.songsScreen();

		chooseOption(main, "Privacy Policy");
		PrivacyPolicy page = AppRun.next(main, PrivacyPolicy.class).get();
		assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("http://policy.example/privacy%20policy.html",
				shadowOf((WebView) page.findViewById(R.id.webview1)).getLastLoadedUrl());

		chooseOption(main, "Rate us");
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zenlelia.venus.shahrukhan_hits", store.getDataString());

		chooseOption(main, "About us");
		AboutUs about = AppRun.next(main, AboutUs.class).get();
		assertEquals(Constants.appName, ((TextView) about.findViewById(R.id.about_title)).getText().toString());

		main.findViewById(R.id.gift_image).performClick();
		MoreApps more = AppRun.next(main, MoreApps.class).get();
		assertEquals("Venus More apps", ((TextView) more.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void serverLinksWhileOfflineOnlySayYouAreOffline() throws Exception {
		MainActivity main = AppRun.songsScreen();
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		for (String option : new String[] { "Privacy Policy", "Rate us" }) {
			chooseOption(main, option);
			assertNull(shadowOf(main).getNextStartedActivity());
			TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message);
			assertEquals("You are offline", toast.getText().toString());
		}
	}

	@Test
	public void exitDialogStopsThePlayerClosesTheScreensAndShowsTheExitAd() throws Exception {
		MainActivity main = AppRun.songsScreen();
		VideoWallpaperTest.tap(HomeFragment.lv_SongList, 0);
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));

		PreSplashScreen entry = Robolectric.buildActivity(PreSplashScreen.class).setup().get();
		entry.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positiveButton).performClick();
		LoadExitInter_Ad exit = AppRun.next(entry, LoadExitInter_Ad.class).get();
		assertTrue(main.isFinishing() && entry.isFinishing());
		assertNull(GenericOnTouchListner.mediaPlayer);
		assertNull(MainActivity.cContext);

		ProgressDialog closing = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(closing.isShowing());
		assertEquals("Closing the app....", shadowOf(closing).getMessage().toString());
		// the stand-in interstitial loads, shows and is closed; the screen finishes 3 s later
		assertTrue(AppRun.until(exit::isFinishing, 10));
		assertFalse(closing.isShowing());
	}

	@Test
	public void exitDialogNoStaysAndOfflineYesShowsNoExitAd() throws Exception {
		MainActivity main = AppRun.songsScreen();
		PreSplashScreen entry = Robolectric.buildActivity(PreSplashScreen.class).setup().get();

		entry.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing() || entry.isFinishing());

		shadowOf(entry.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		entry.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppRun.until(main::isFinishing, 10));
		AppRun.until(() -> false, 1); // the closing thread has ended
		assertNull(shadowOf(entry).getNextStartedActivity());
		assertFalse(entry.isFinishing());
	}

	/** Opens the title bar's options menu and picks the entry with that title. */
	private static void chooseOption(Activity main, String title) {
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		Menu menu = popup.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no option " + title);
	}
}

/*
 * Each test opens the songs screen with AppRun.songsScreen, then uses the title bar's options
 * button, the gift icon or the back key, and checks what follows: the page started next, a toast,
 * or what the exit dialog does. chooseOption opens the popup menu, finds the entry by its title
 * and calls the popup's listener with it. The exit tests first tap the list's first row and wait
 * until the static GenericOnTouchListner.mediaPlayer plays, so the dialog's Yes and No have music
 * to stop or keep. backToTheHub goes from the songs screen to the hub, whose back key shows the
 * exit dialog. The offline cases set the shadowed connectivity manager's active network to null
 * before acting.
 */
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
import android.view.ViewGroup;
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
		// The web view's last loaded address is checked, with the space in the page's file name
		// encoded as %20.
		assertEquals("http://policy.example/privacy%20policy.html",
				shadowOf((WebView) page.findViewById(R.id.webview1)).getLastLoadedUrl());

		chooseOption(main, "Rate us");
		// Rate us opens no screen of the app; the next started intent is a VIEW of the store's
		// market address for this package.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zenlelia.venus.shahrukhan_hits", store.getDataString());

		chooseOption(main, "About us");
		AboutUs about = AppRun.next(main, AboutUs.class).get();
		assertEquals(Constants.appName, ((TextView) about.findViewById(R.id.about_title)).getText().toString());

		main.findViewById(R.id.gift_image).performClick();
		MoreApps more = AppRun.next(main, MoreApps.class).get();
		assertEquals("Venus More apps", ((TextView) more.findViewById(R.id.title)).getText().toString());

		// the side menu's player queue has no song list; its options menu works the same
		assertTrue(SideMenuTest.menu(main, 2) instanceof PlayerQueueFragment);
		chooseOption(main, "About us");
		AppRun.next(main, AboutUs.class);
	}

	@Test
	public void serverLinksWhileOfflineOnlySayYouAreOffline() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// A null active network makes the app see no connection, so each option below must start
		// nothing and show the offline toast.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		for (String option : new String[] { "Privacy Policy", "Rate us" }) {
			chooseOption(main, option);
			assertNull(shadowOf(main).getNextStartedActivity());
			// The toast has a custom layout, so its text is read from the custom_toast_message
			// view inside it.
			TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message);
			assertEquals("You are offline", toast.getText().toString());
		}
	}

	/** Back from the songs screen to the hub, then back: the exit dialog; Yes stops the music and closes the app. */
	@Test
	public void exitDialogStopsThePlayerClosesTheScreensAndShowsTheExitAd() throws Exception {
		MainActivity main = AppRun.songsScreen();
		VideoWallpaperTest.tap(HomeFragment.lv_SongList, 0);
		// The player must exist and play before exiting, so the null check after Yes shows that
		// Yes released it.
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));

		SplashActivity hub = backToTheHub(main);
		hub.onBackPressed();
		// Yes is reached by its id in the dialog's own layout and clicked as a view.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positiveButton).performClick();
		LoadExitInter_Ad exit = AppRun.next(hub, LoadExitInter_Ad.class).get();
		assertTrue(main.isFinishing() && hub.isFinishing());
		assertNull(GenericOnTouchListner.mediaPlayer);
		// Yes also clears the static MainActivity.cContext.
		assertNull(MainActivity.cContext);

		// After Yes, the latest dialog is the progress dialog the exit screen shows while its ad
		// runs.
		ProgressDialog closing = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(closing.isShowing());
		assertEquals("Closing the app....", shadowOf(closing).getMessage().toString());
		// the stand-in interstitial loads, shows and is closed; the screen finishes 3 s later
		assertTrue(AppRun.until(exit::isFinishing, 10));
		assertFalse(closing.isShowing());
	}

	/** No keeps the app and its music; offline, Yes closes the app without the exit screen. */
	@Test
	public void exitDialogNoStaysAndOfflineYesShowsNoExitAd() throws Exception {
		MainActivity main = AppRun.songsScreen();
		VideoWallpaperTest.tap(HomeFragment.lv_SongList, 0);
		assertTrue(AppRun.until(() -> GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying(), 10));
		SplashActivity hub = backToTheHub(main);

		hub.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is found by going up two parents from the No button and taking that group's
		// second child, so this check depends on how the dialog's layout is nested.
		assertEquals("Do you want to exit the app?", ((TextView) ((ViewGroup) dialog.findViewById(R.id.negativeButton)
				.getParent().getParent()).getChildAt(1)).getText().toString());
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing() || hub.isFinishing());
		// No must leave the song started above playing.
		assertTrue(GenericOnTouchListner.mediaPlayer.isPlaying());

		// With no network on the hub, the second Yes closes both screens and starts no exit
		// screen, as the null next started activity shows.
		shadowOf(hub.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		hub.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(main.isFinishing() && hub.isFinishing());
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	/** With ads turned off the exit screen closes the app without an ad. */
	@Test
	public void exitScreenWithAdsOffCloses() throws Exception {
		AppRun.device();
		// With the ad flag off, the exit screen, started on its own, must finish by itself within
		// the wait.
		Constants.bisAdEnabled = false;
		LoadExitInter_Ad exit = Robolectric.buildActivity(LoadExitInter_Ad.class).setup().get();
		assertTrue(AppRun.until(exit::isFinishing, 10));
	}

	/** Back in the songs screen shows the hub, as the system starts it. */
	private static SplashActivity backToTheHub(MainActivity main) throws Exception {
		main.onBackPressed();
		// AppRun.next returns the hub's controller; get() hands back the activity.
		return AppRun.next(main, SplashActivity.class).get();
	}

	/** Opens the title bar's options menu and picks the entry with that title. */
	private static void chooseOption(Activity main, String title) {
		main.findViewById(R.id.options_btn).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		Menu menu = popup.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				// The entry is picked by calling the popup's click listener directly. Idling the
				// main looper then runs the work the choice posted, such as starting a page or
				// showing a toast.
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A title with no matching entry fails the test instead of passing without doing anything.
		throw new AssertionError("no option " + title);
	}
}

/*
 * Robolectric test of a song's options and sharing. It opens the details dialog of row 1 from its
 * options popup, checks the fields and closes it. It then plays that row and touches the player's
 * share button, checking that a chooser wrapping ACTION_SEND is started from the activity.
 */
package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A song's details from its row's options, and sharing the playing song from the player. */
@RunWith(RobolectricTestRunner.class)
public class SongDetailsTest {

	@Test
	public void detailsShowTheSongAndShareSendsItsLink() throws Exception {
		MainActivity main = AppRun.songsScreen();

		// Row 1 of the Romantic list is "City of Lights".
		SearchTest.row(1).findViewById(R.id.btn_options_container).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_details).performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		assertEquals("City of Lights", text(details, R.id.txt_get_song_name));
		assertEquals("Meera Kapoor", text(details, R.id.txt_get_artist));
		assertEquals("0.02", text(details, R.id.txt_get_duration));
		details.findViewById(R.id.btn_ok).performClick();
		// OK must dismiss the dialog.
		assertFalse(details.isShowing());

		// the song plays; the player's share button shares it
		ListView list = HomeFragment.lv_SongList;
		list.performItemClick(SearchTest.row(1), 1, list.getItemIdAtPosition(1));
		MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 0, 0, 0);
		// Only a touch-down at (0,0) is sent; no up event follows, and the share still starts.
		MainActivity.share.dispatchTouchEvent(touch);

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// the song's name and its link on the server
		assertEquals("City of Lights " + Constants.strBaseUrl + "s2.mp3", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Reads the text of a TextView inside the dialog by its id.
	 */
	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}

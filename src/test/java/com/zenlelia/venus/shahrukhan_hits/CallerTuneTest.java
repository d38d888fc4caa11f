package com.zenlelia.venus.shahrukhan_hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11, caller tune: the operators that have a code for the song (codes from the server's catalogue), the
 * call that sets it, its report to the server; the rules the row and its menu keep.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerTuneTest {

	@Test
	public void pickedOperatorIsCalledWithTheSongsCode() throws Exception {
		MainActivity main = AppRun.songsScreen();
		AlertDialog dialog = callerTuneDialog(0);
		// The song name in the title ends in "...".
		assertEquals("Set \"Monsoon Letters...\" Song as your caller tune",
				((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
		ListView operators = dialog.findViewById(R.id.list_operator);
		assertEquals(Arrays.asList("Airtel", "Vodafone", "IDEA"), items(operators));

		// The dialog's list must lay out its rows before getChildAt returns them.
		shadowOf(Looper.getMainLooper()).idle();
		View vodafone = operators.getChildAt(1);
		assertEquals("Vodafone", ((TextView) vodafone.findViewById(R.id.txtOperator_Title)).getText().toString());
		operators.performItemClick(vodafone, 1, 1);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// This is the code the server's catalogue holds for Vodafone and this song.
		assertEquals("tel:537100001", call.getDataString());
		assertFalse(dialog.isShowing());
		// The report's SongName ends in operator::title, URL-encoded.
		assertTrue(AppRun.until(() -> report("Vodafone::Monsoon%20Letters") != null, 10));
		assertEquals("2", report("Vodafone::Monsoon%20Letters").get("DownloadOrStreamed"));
	}

	/**
	 * With no codes stored yet, the picked operator's code comes from the server; the second report goes
	 * through the request queue of the first.
	 */
	@Test
	public void codeNotStoredYetComesFromServer() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// Without CrbtData the app has no stored codes and must ask the server.
		main.getSharedPreferences("MY_SHARED_PREF", 0).edit().remove("CrbtData").commit();
		long dispatchers = 0;
		for (String operator : Arrays.asList("Vodafone", "Airtel")) {
			ListView operators = callerTuneDialog(0).findViewById(R.id.list_operator);
			shadowOf(Looper.getMainLooper()).idle();
			int position = items(operators).indexOf(operator);
			operators.performItemClick(operators.getChildAt(position), position, position);
			Intent[] call = new Intent[1];
			assertTrue(AppRun.until(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null, 10));
			assertEquals(Intent.ACTION_CALL, call[0].getAction());
			assertTrue(AppRun.until(() -> report(operator + "::Monsoon%20Letters") != null, 10));
			// From the second round on, the thread count must not grow, so the report reused the
			// existing request queue.
			if (dispatchers > 0)
				assertEquals(dispatchers, volleyThreads());
			dispatchers = volleyThreads();
		}
	}

	private static long volleyThreads() {
		// This counts all live threads whose class is in Volley, across every request queue.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().startsWith("com.android.volley.")).count();
	}

	/** No code, no button; an operator whose code is "null" is not offered; the row menu's caller tune needs a SIM. */
	@Test
	public void onlyOperatorsWithCodeAreOfferedAndCallNeedsSim() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// Row 3's song has no caller tune code.
		assertEquals(View.GONE, AppRun.row(3).findViewById(R.id.btn_caller_container).getVisibility());

		AlertDialog dialog = callerTuneDialog(1);
		assertEquals(Arrays.asList("Airtel", "Docomo"), items(dialog.findViewById(R.id.list_operator)));
		dialog.dismiss();

		// With no SIM, the row menu must show the toast and dial nothing.
		shadowOf(main.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		rowMenuCallerTune(main, 0);
		assertEquals("SIM card Not Available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The operator the start found for the SIM is called from the row menu straight away, with no list. */
	@Test
	public void operatorFoundAtStartIsCalledFromRowMenu() throws Exception {
		MainActivity main = AppRun.songsScreen();
		// The operator is found asynchronously after the start.
		assertTrue(AppRun.until(() -> "Airtel".equals(Constants.strOperatorName), 10));
		rowMenuCallerTune(main, 0);
		assertEquals("tel:5432116100001", shadowOf(main).getNextStartedActivity().getDataString());
	}

	/**
	 * A song without a code for the SIM's operator calls nothing after a song that had one, whether its stored
	 * code is "null" or the server, asked for an operator the stored codes do not name, has none.
	 */
	@Test
	public void songWithoutCodeCallsNoEarlierSongsCode() throws Exception {
		MainActivity main = AppRun.songsScreen();
		assertTrue(AppRun.until(() -> "Airtel".equals(Constants.strOperatorName), 10));
		// Setting the operator directly makes the row menu use Vodafone's code.
		Constants.strOperatorName = "Vodafone";
		rowMenuCallerTune(main, 0);
		assertEquals("tel:537100001", shadowOf(main).getNextStartedActivity().getDataString());
		rowMenuCallerTune(main, 1);
		assertEquals("Sorry...This song is not for CallBack Tune.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Jio is not named in the stored codes, so the server is asked and the toast comes only
		// after its answer.
		Constants.strOperatorName = "Jio";
		// The count is taken first, so the earlier toast with the same text cannot pass the wait.
		int toasts = ShadowToast.shownToastCount();
		rowMenuCallerTune(main, 0);
		assertTrue(AppRun.until(() -> ShadowToast.shownToastCount() > toasts, 10));
		assertEquals("Sorry...This song is not for CallBack Tune.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private static void rowMenuCallerTune(MainActivity main, int position) throws InterruptedException {
		AppRun.row(position).findViewById(R.id.btn_options_container).performClick();
		// The row menu is a PopupWindow, not a PopupMenu.
		shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_crbt).performClick();
	}

	private static AlertDialog callerTuneDialog(int position) throws InterruptedException {
		View button = AppRun.row(position).findViewById(R.id.btn_caller_container);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static List<String> items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add((String) adapter.getItem(i));
		return items;
	}

	private static Map<String, String> report(String songName) {
		// The first matching report is used, in the order the back end received them.
		for (Map<String, String> report : AppRun.server.reports)
			if ("SaveDownload".equals(report.get("report")) && report.getOrDefault("SongName", "").endsWith(songName))
				return report;
		return null;
	}
}

/*
 * Start screen with two image buttons. Touching either one records the choice in
 * Constants.strSelectedBtnName, opens SplashActivity and closes this screen. The back button opens
 * a custom confirm dialog. Its positive button stops playback and closes the app's other screens
 * on a background thread, then finishes this one.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelper;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

public class PreSplashScreen extends Activity implements View.OnTouchListener {
	ImageView btnOopri, btnThoja;
	public boolean bExitAdShown = false;
	public static NotificationHelper mNotificationHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.media);
		btnOopri = (ImageView) findViewById(R.id.button1);
		btnThoja= (ImageView) findViewById(R.id.button2);
		btnOopri.setOnTouchListener(this);
		btnThoja.setOnTouchListener(this);

	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// the touch's first event opens the hub, once for the gesture
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		switch (v.getId()) {
		case R.id.button1:
			// SplashActivity is started with no extras, so the choice is passed only through this
			// static field.
			Constants.strSelectedBtnName = "Oopri";
			CallSplashScreenPage();
			break;
		case R.id.button2:
			Constants.strSelectedBtnName = "Thoja";
			CallSplashScreenPage();
			break;
		}
		return true;
	}
	private void CallSplashScreenPage() {
		Intent intent = new Intent(PreSplashScreen.this, SplashActivity.class);
		startActivity(intent);
		// finish removes this screen, so going back from SplashActivity does not return here.
		finish();
	}
	@Override
	public void onBackPressed() {
		openAlert();

	}
	/**
	 * Open alert to confirm Exit
	 */
	public void openAlert() {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				PreSplashScreen.this);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		// show comes before setContentView because AlertDialog installs its own content when first
		// shown; setting the layout afterwards replaces it, and the buttons are then found inside
		// the dialog.
		alertDialog.show();
		alertDialog.setContentView(R.layout.dialog_with_title_text_twobtns);
		final Button postiveBtn = (Button) alertDialog
				.findViewById(R.id.positiveButton);
		Button nigativeBtn = (Button) alertDialog
				.findViewById(R.id.negativeButton);
		nigativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				bExitAdShown = false;
			}
		});
		postiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(
						new Runnable() {
							public void run() {
								try {
									if (PreSplashScreen.mNotificationHelper != null) {
										PreSplashScreen.mNotificationHelper.clearNotification();
									}
									// Playback is stopped and released before the screens close,
									// and the static player field is set to null so other code
									// sees that nothing is playing.
									if (GenericOnTouchListner.mediaPlayer != null) {
										GenericOnTouchListner.mediaPlayer.stop();
										GenericOnTouchListner.mediaPlayer.release();
										GenericOnTouchListner.mediaPlayer = null;
									}
									alertDialog.dismiss();
									// Each static context is finished only when set and is then
									// cleared, so a screen that is already gone is skipped and no
									// finished activity stays held by these fields.
									if (MainActivity.cContext != null) {
										((Activity) MainActivity.cContext).finish();
									}
									if (MainSplash.context != null) {
										((Activity) MainSplash.context).finish();
									}
									if (SplashActivity.context != null) {
										((Activity) SplashActivity.context).finish();
									}
									MainActivity.cContext= null;
									MainSplash.context = null;
									SplashActivity.context = null;
									// The exit-ad screen is shown only when a network is
									// available; this activity finishes either way.
									if(Utilities.isNetworkAvailable(PreSplashScreen.this)){
										Intent intent = new Intent(PreSplashScreen.this,
												LoadExitInter_Ad.class);
										startActivity(intent);
									}
									finish();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}).start();
			}
		});
	}

}

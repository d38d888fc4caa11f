// Stand-in for the YouTube Android Player API: the result of a failed player initialisation.
// The stand-in player always initialises, so this is only the type the failure callback takes.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SERVICE_MISSING;

	public boolean isUserRecoverableError() {
		return false;
	}

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage(toString()).create();
	}
}

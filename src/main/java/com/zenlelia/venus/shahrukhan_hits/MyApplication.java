/*
 * Registers one lifecycle listener for the whole app at startup. It logs every activity transition
 * under an empty tag. When the activity whose local class name is MainActivity is destroyed, it
 * also cancels the notification with id 1000000, so that notification does not outlive that
 * screen.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Registering in onCreate lets the callbacks see every activity created afterwards,
		// including the first one launched.
		registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private static final class MyActivityLifecycleCallbacks implements
			ActivityLifecycleCallbacks {
		/**
		 * Holds only the most recently destroyed activity's name and is overwritten on each call.
		 */
		String strActivityName;

		@Override
		public void onActivityCreated(Activity activity,
				Bundle savedInstanceState) {
			Log.e("", "onActivityCreated:" + activity.getLocalClassName());
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Log.e("", "onActivityDestroyed:" + activity.getLocalClassName());

			// code to clear notification
			System.out.println("Activity Name " + activity.getLocalClassName());
			strActivityName = activity.getLocalClassName();
			// getLocalClassName is relative to the app package, so an activity of that name in a
			// subpackage would not match this comparison.
			if (strActivityName.equalsIgnoreCase("MainActivity")) {
				// Any failure while fetching the service or cancelling is printed and swallowed,
				// so the destroy callback itself never throws.
				try {
					((NotificationManager) activity
							.getSystemService(Context.NOTIFICATION_SERVICE))
							.cancel(1000000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Log.e("", "onActivityPaused:" + activity.getLocalClassName());
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Log.e("", "onActivityResumed:" + activity.getLocalClassName());
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
				Bundle outState) {
			Log.e("",
					"onActivitySaveInstanceState:"
							+ activity.getLocalClassName());
		}

		@Override
		public void onActivityStarted(Activity activity) {
			Log.e("", "onActivityStarted:" + activity.getLocalClassName());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			Log.e("", "onActivityStopped:" + activity.getLocalClassName());
		}
	}
}

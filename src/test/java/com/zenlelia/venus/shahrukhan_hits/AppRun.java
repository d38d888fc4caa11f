package com.zenlelia.venus.shahrukhan_hits;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import com.zenlelia.venus.shahrukhan_hits.services.NotificationReceiverService;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import server.BackendServer;

/**
 * Runs the app the way its user does: the replacement back end on this machine behind the JVM's HTTP
 * proxy setting, a device that has granted the app its permissions, the launcher entry of the manifest,
 * and the screens each one starts.
 */
public class AppRun {

	/**
	 * This is shared by every test in the JVM. The tests read its reports and playlistSongs.
	 */
	public static BackendServer server;

	/** Starts the back end once for the JVM and points the HTTP proxy setting at it. */
	public static BackendServer server() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, and port() gives the one chosen.
			server = BackendServer.start(0);
			// HttpURLConnection reads these for each new connection, so the app's http URLs reach
			// the back end whatever host they name.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		return server;
	}

	/**
	 * The device: the app's static state as at its first start, permissions granted, a phone's IMEI, free
	 * space on its system volume, the player service bindable, any media playable, crashes of background
	 * threads reported. Services the app starts are only recorded, until runServices().
	 */
	public static Application device() throws Exception {
		// State left by an earlier test is cleared before anything of the app starts.
		reset();
		// Services the app starts stay queued, not run, until runServices().
		services = null;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		// The system volume is given 500000 blocks, 200000 of them free and available.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 500000, 200000, 200000);
		// Every data source prepares with no delay and lasts 3000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CALL_PHONE);
		// The player service is created once here, and its binder answers every bindService for
		// it.
		NotificationReceiverService service = Robolectric.buildService(NotificationReceiverService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, NotificationReceiverService.class), service.onBind(new Intent()));
		// Reported is set before the screens start, so the app's UnCaughtException takes it as its
		// previous handler. A crash is then printed instead of ending the test JVM.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof Reported))
			Thread.setDefaultUncaughtExceptionHandler(new Reported());
		return app;
	}

	/** Starts the manifest's launcher activity with the given extras, as the launcher or a notification does. */
	public static ActivityController<? extends Activity> launch(Intent extras) throws Exception {
		Application app = device();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (extras != null)
			intent.putExtras(extras);
		// The class is whatever the manifest's launcher entry names.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** Runs the main looper (and its delayed tasks) until the condition holds, for at most the given seconds. */
	public static boolean until(BooleanSupplier condition, int seconds) throws InterruptedException {
		// The limit is wall-clock time. Each round runs started services, moves the looper clock
		// 250 ms on and sleeps 50 ms so background threads can post.
		long end = System.currentTimeMillis() + seconds * 1000L;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			runStartedServices();
			looper.idleFor(Duration.ofMillis(250));
			Thread.sleep(50);
		}
		return true;
	}

	/** The services running on the device, by class name, once runServices() was called. */
	static Map<String, ServiceController<? extends Service>> services;

	/** From now on the services the app starts (and has started) run, while until() waits. */
	public static void runServices() {
		services = new HashMap<String, ServiceController<? extends Service>>();
	}

	/** Runs each service the app started as Android does: created once, then handed the intent of each start. */
	static void runStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		// Each call drains every queued start. While services is null none are taken, so they stay
		// queued.
		for (Intent started; services != null && (started = shadowOf(app).getNextStartedService()) != null;) {
			String name = started.getComponent().getClassName();
			try {
				// There is one controller per class, so a service is created once and later starts
				// only deliver onStartCommand, always with startId 1.
				if (!services.containsKey(name))
					services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create());
				services.get(name).withIntent(started).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The row at the position of the songs screen's list, as shown on the screen (scrolled to). */
	public static View row(int position) throws InterruptedException {
		ListView list = HomeFragment.lv_SongList;
		// This lets the list lay out before its visible positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition())
			list.setSelection(position);
		until(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition(), 5);
		// getChildAt takes the index among visible rows, e.g. position 5 with row 3 first visible
		// is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Waits until the activity starts another one, and starts that screen as the system would. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) throws Exception {
		Intent[] started = new Intent[1];
		// The array carries the intent out of the lambda. On a 20 s timeout it is null, and the
		// message below says "got null".
		until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 20);
		if (started[0] == null || !started[0].getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + started[0]);
		return Robolectric.buildActivity(expected, started[0]).setup();
	}

	/** The songs screen songsScreen() reached, to pause, stop or destroy it as the system does. */
	public static ActivityController<MainActivity> songs;

	/** From the launcher to the songs screen, as a user taps through it. */
	public static MainActivity songsScreen() throws Exception {
		server();
		Activity splash = launch(null).get();
		// The launcher activity starts SplashActivity, the hub that has the songs button.
		SplashActivity hub = next(splash, SplashActivity.class).get();
		hub.findViewById(R.id.btn_songs).performClick();
		songs = next(hub, MainActivity.class);
		MainActivity main = songs.get();
		// The list and its adapter are set asynchronously, so the wait is up to 20 s.
		until(() -> HomeFragment.lv_SongList != null && HomeFragment.lv_SongList.getAdapter() != null, 20);
		return main;
	}

	/**
	 * Only these classes get their static fields reset between tests.
	 */
	private static final Class<?>[] STATEFUL = { Constants.class, MainActivity.class, HomeFragment.class,
			GenericOnTouchListner.class, SplashActivity.class, MainSplash.class, CommonMethods.class,
			SongListAdapter.class, DownloadServices8.class };
	private static Map<Field, Object> initial;

	/** Puts the static fields of the app's screens and state holders back to the values they started with. */
	static void reset() throws Exception {
		// Values are captured on the first call in the JVM, before the first test starts any
		// screen.
		boolean first = initial == null;
		if (first)
			initial = new HashMap<Field, Object>();
		for (Class<?> c : STATEFUL)
			for (Field f : c.getDeclaredFields()) {
				// Final fields cannot be set, and instance fields are not shared between tests.
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				if (first)
					initial.put(f, f.get(null));
				Object value = initial.get(f);
				// An ArrayList is restored as a fresh copy, so additions such as those to
				// arrDirtyProgramList never reach the kept value. Other objects are restored by
				// reference.
				f.set(null, value instanceof ArrayList ? new ArrayList<Object>((ArrayList<?>) value) : value);
			}
	}

	/** Reports a crash of a background thread instead of ending the test run. */
	static class Reported implements Thread.UncaughtExceptionHandler {
		/**
		 * The thread still ends, but the test run goes on.
		 */
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			System.err.println("uncaught in " + t.getName() + ": " + e);
			e.printStackTrace();
		}
	}
}

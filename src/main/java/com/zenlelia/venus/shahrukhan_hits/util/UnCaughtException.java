package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.util.Log;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;

/**
 * Default handler for uncaught exceptions: records the crash (log and CommonMethods.writeLogCat)
 * and hands on to the handler that was in place before, which ends the process; with none, it
 * ends the process itself.
 */
public class UnCaughtException implements Thread.UncaughtExceptionHandler {

	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	public UnCaughtException(Context context) {
		this.context = context;
		// each screen installs a new one, so keep the handler from before the first of them
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		if (handler instanceof UnCaughtException)
			previousHandler = ((UnCaughtException) handler).previousHandler;
		else
			previousHandler = handler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("UnCaughtException", "Uncaught exception in thread " + thread.getName(), ex);
		// Throwable is caught so that a failure while writing the log still lets the crash be
		// handed on below.
		try {
			CommonMethods.writeLogCat("UnCaughtException", context);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		} else {
			// This runs only with no earlier handler. System.exit is reached only if killProcess
			// returns.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}

/*
 * Moves work off the main thread and brings its callback hooks back onto it. runAsync starts an
 * AsyncCallThread, and each notify method either calls the hook directly when already on the main
 * thread or posts a small Runnable to a Handler on the main looper.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 将Callable在新线程中异步执行,并将执行的结果通过{@link ResponseCallback}在主线程中通知.
 * 
 */
public class MainThreadDispatcher {

	/**
	 * Bound to the main looper, so runnables posted from one worker thread run there in the order
	 * they were posted, keeping onStart before onResult before onEnd.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static ExecutorService executor = Executors.newFixedThreadPool(8);

	/**
	 * Each call starts a new thread. Cancelling the returned FlagHolder before the callable returns
	 * suppresses onResult, but onEnd still fires.
	 */
	public static <T> FlagHolder runAsync(Callable<T> callable,
			ResponseCallback<T> callback) {
		FlagHolder handle = new FlagHolder();
		Thread thread = new AsyncCallThread(callback, callable, handle);
		thread.start();
		return handle;
	}

	public static <T> void notifyFinished(ResponseCallback<T> callback) {
		// A null callback is ignored, so runAsync may be given none and still run the Callable.
		if (callback != null) {
			// The main thread is recognised by comparing its thread id with the current one.
			if (Looper.getMainLooper().getThread().getId() == Thread
					.currentThread().getId())
				callback.onEnd();
			else
				mainHandler.post(new FinishedRunnable(callback));
		}
	}

	public static <T> void notifySuccess(ResponseCallback<T> callback, T result) {
		if (callback != null) {
			if (Looper.getMainLooper().getThread().getId() == Thread
					.currentThread().getId())
				callback.onResult(result);
			else
				mainHandler.post(new SuccessRunnable(callback, result));
		}
	}

	public static <T> void notifyStarted(ResponseCallback<T> callback) {
		if (callback != null) {
			if (Looper.getMainLooper().getThread().getId() == Thread
					.currentThread().getId())
				callback.onStart();
			else
				mainHandler.post(new StartedRunnable(callback));
		}
	}
}

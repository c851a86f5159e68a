/*
 * Runs one Callable on its own thread and reports back through MainThreadDispatcher, so the
 * callback's onStart, onResult and onEnd hooks run on the main thread in that order. The
 * FlagHolder is shared with the caller of runAsync and is read once, after the call returns.
 */
package com.galtelix.carwash.merchants.http;

import java.util.concurrent.Callable;

final class AsyncCallThread extends Thread {
    final ResponseCallback callback;
    final Callable callable;
    final FlagHolder handle;

    AsyncCallThread(ResponseCallback callback, Callable callable, FlagHolder handle) {
        this.callback = callback;
        this.callable = callable;
        this.handle = handle;
    }

    /**
     * 先通知{@link ResponseCallback#onStart()},再执行Callable,
     * 若handle未被标记则通知{@link ResponseCallback#onResult(Object)},
     * 异常只打印,最后总是通知{@link ResponseCallback#onEnd()}.
     */
    @Override
    public void run() {
        try {
            MainThreadDispatcher.notifyStarted(callback);
            Object result = callable.call();
            // The flag is read only after call() has returned, so cancelling never stops the work
            // itself; it only drops the delivery of its result.
            if (!handle.isCancelled()) {
                MainThreadDispatcher.notifySuccess(callback, result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            MainThreadDispatcher.notifyFinished(callback);
        }
    }
}

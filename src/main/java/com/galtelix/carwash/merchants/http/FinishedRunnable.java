/*
 * Carries a callback to the main thread for notifyFinished and calls its onEnd hook there.
 */
package com.galtelix.carwash.merchants.http;

final class FinishedRunnable implements Runnable {
    final ResponseCallback callback;

    FinishedRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEnd();
    }
}

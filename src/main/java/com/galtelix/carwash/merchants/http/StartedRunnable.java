/*
 * Carries a callback to the main thread for notifyStarted and calls its onStart hook there.
 */
package com.galtelix.carwash.merchants.http;

final class StartedRunnable implements Runnable {
    final ResponseCallback callback;

    StartedRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onStart();
    }
}

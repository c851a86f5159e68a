/*
 * Carries a callback and its result to the main thread for notifySuccess, then passes the result
 * to onResult.
 */
package com.galtelix.carwash.merchants.http;

final class SuccessRunnable implements Runnable {
    final ResponseCallback callback;
    final Object result;

    SuccessRunnable(ResponseCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}

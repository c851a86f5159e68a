/*
 * Forwards each feedback result to ApiService.sendResult together with the stored Handler and the
 * fixed code 22, which is all that separates it from the sibling callbacks.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

class FeedBackCallback extends ResponseCallback<ApiResult<Void>> {
    final ApiService service;
    final Handler handler;

    FeedBackCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        service.sendResult(result, handler, 22);
    }
}

/*
 * Forwards the set-top result unchanged to ApiService.sendResult with the caller's Handler and the
 * code 43.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

class SetTopPhotoCallback extends ResponseCallback<ApiResult<String>> {

    final ApiService service;
    final Handler handler;

    SetTopPhotoCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        service.sendResult(response, handler, 43);
    }
}

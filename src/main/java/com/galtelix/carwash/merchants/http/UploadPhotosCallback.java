/*
 * Forwards the multi-photo upload result unchanged to ApiService.sendResult with the caller's
 * Handler and the code 44.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

class UploadPhotosCallback extends ResponseCallback<ApiResult<String>> {

    final ApiService service;
    final Handler handler;

    UploadPhotosCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        service.sendResult(response, handler, 44);
    }
}

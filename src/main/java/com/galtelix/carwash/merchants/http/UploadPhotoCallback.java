/*
 * Forwards the uploaded-photo result, a single Photos payload, unchanged to ApiService.sendResult
 * with the caller's Handler and the code 35.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.Photos;

class UploadPhotoCallback extends ResponseCallback<ApiResult<Photos>> {

    final ApiService service;
    final Handler handler;

    UploadPhotoCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<Photos> response) {
        service.sendResult(response, handler, 35);
    }
}

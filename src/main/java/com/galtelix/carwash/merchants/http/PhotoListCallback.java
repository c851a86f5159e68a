/*
 * Passes the photo list result unchanged to ApiService.sendResult with the caller's Handler and
 * code 42. The other ApiService callbacks here use 35, 41, 43 and 44.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.Photos;

import java.util.List;

class PhotoListCallback extends ResponseCallback<ApiResult<List<Photos>>> {

    final ApiService service;
    final Handler handler;

    PhotoListCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<List<Photos>> response) {
        service.sendResult(response, handler, 42);
    }
}

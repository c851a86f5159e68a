/*
 * Forwards each update-check result to ApiService.sendResult together with the stored Handler and
 * the fixed code 38, which is all that separates it from the sibling callbacks.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.Update;

class UpdateCallback extends ResponseCallback<ApiResult<Update>> {
    final ApiService service;
    final Handler handler;

    UpdateCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<Update> result) {
        service.sendResult(result, handler, 38);
    }
}

/*
 * Forwards the delete result to ApiService.sendResultWithArg with the code 41 and the list
 * position given at construction, so the position travels with the result.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

class DeletePhotoCallback extends ResponseCallback<ApiResult<String>> {

    final ApiService service;
    final Handler handler;
    final int position;


    DeletePhotoCallback(ApiService service, Handler handler, int position) {
        this.service = service;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        service.sendResultWithArg(response, handler, 41, position);
    }
}

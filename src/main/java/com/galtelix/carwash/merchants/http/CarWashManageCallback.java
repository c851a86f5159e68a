/*
 * Forwards the station-update result to the Handler via sendResult under key 36: arg1 is 8 with
 * the error text, or 7 on success.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

class CarWashManageCallback extends ResponseCallback<ApiResult<Void>> {
    final ApiClient service;
    final Handler handler;

    CarWashManageCallback(ApiClient service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        service.sendResult(result, handler, 36);
    }
}

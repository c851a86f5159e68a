/*
 * Forwards the station-service result to the Handler via sendResult under key 34: arg1 is 7 with
 * the StationService data, or 8 with the error text.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.StationService;

class StationServiceCallback extends ResponseCallback<ApiResult<StationService>> {
    final ApiClient service;
    final Handler handler;

    StationServiceCallback(ApiClient service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<StationService> result) {
        service.sendResult(result, handler, 34);
    }
}

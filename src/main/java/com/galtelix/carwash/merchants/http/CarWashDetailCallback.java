/*
 * Forwards the station-detail result to the caller's Handler through sendResult under message key
 * 27, so arg1 is 8 with an error text or 7 with the CarShop.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.CarShop;

class CarWashDetailCallback extends ResponseCallback<ApiResult<CarShop>> {
    final ApiClient service;
    final Handler handler;

    CarWashDetailCallback(ApiClient service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<CarShop> result) {
        service.sendResult(result, handler, 27);
    }
}

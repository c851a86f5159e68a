/*
 * Forwards each domain-config result to ApiService.sendResult together with the stored Handler and
 * the fixed code 40, which is all that separates it from the sibling callbacks.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.AppConfig;

class DomainUrlCallback extends ResponseCallback<ApiResult<AppConfig>> {
    final ApiService service;
    final Handler handler;

    DomainUrlCallback(ApiService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<AppConfig> result) {
        service.sendResult(result, handler, 40);
    }
}

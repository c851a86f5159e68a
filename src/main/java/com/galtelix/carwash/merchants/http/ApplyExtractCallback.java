/*
 * Passes the finished extract-application result unchanged to OrderApi.sendResult, with the
 * caller's Handler and the code 0x2e. That code differs from the ones the other OrderApi callbacks
 * here use.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.ExtractRecord;

class ApplyExtractCallback extends ResponseCallback<ApiResult<ExtractRecord>> {

    final OrderApi executor;
    final Handler handler;

    ApplyExtractCallback(OrderApi executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<ExtractRecord> response) {
        executor.sendResult(response, handler, 0x2e);
    }
}

/*
 * Sends one page of extract records unchanged to OrderApi.sendResult, with the caller's Handler
 * and the code 0x2f. That code differs from the other OrderApi callback codes here.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.ExtractRecord;

import java.util.List;

class ExtractListCallback extends ResponseCallback<ApiResult<List<ExtractRecord>>> {

    final OrderApi executor;
    final Handler handler;

    ExtractListCallback(OrderApi executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<List<ExtractRecord>> response) {
        executor.sendResult(response, handler, 0x2f);
    }
}

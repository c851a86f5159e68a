/*
 * Passes the page of orders unchanged to OrderApi.sendResult, with the caller's Handler and the
 * code 0x18. That code differs from the other OrderApi callback codes here.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.Order;

import java.util.List;

class OrderListCallback extends ResponseCallback<ApiResult<List<Order>>> {

    final OrderApi executor;
    final Handler handler;

    OrderListCallback(OrderApi executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<List<Order>> response) {
        executor.sendResult(response, handler, 0x18);
    }
}

/*
 * Hands the bank card list result unchanged to OrderApi.sendResult, with the caller's Handler and
 * the code 0x2d. That code differs from the other OrderApi callback codes here.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.BankCard;

import java.util.List;

class BankListCallback extends ResponseCallback<ApiResult<List<BankCard>>> {

    final OrderApi executor;
    final Handler handler;

    BankListCallback(OrderApi executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<List<BankCard>> response) {
        executor.sendResult(response, handler, 0x2d);
    }
}

/*
 * Starts order and payout-account requests for a station. Each method builds an endpoint URL from
 * AppState.baseUrl, pairs a task holding the arguments with a callback holding the Handler, and
 * returns the FlagHolder from MainThreadDispatcher.runAsync. getInstance creates the single
 * instance lazily, and that instance is handed to every task and callback.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.util.AppState;

public class OrderApi extends BaseApi {

    private static OrderApi instance;

    public static OrderApi getInstance() {
        if (instance == null)
            instance = new OrderApi();
        return instance;
    }

    private OrderApi() {
    }

    /**
     * Paging values and the type filter are passed on as strings without checks, so empty or
     * non-numeric input reaches the task as is.
     */
    public synchronized FlagHolder getOrderList(String carWashId, String carNo,
                                                String pageIndex, String pageSize, String type, Handler handler) {
        String url = AppState.baseUrl
                + "order/service/list";
        return MainThreadDispatcher.runAsync(new OrderListTask(this, carWashId,carNo,pageIndex, pageSize,type,url), new OrderListCallback(this, handler));

    }

    /**
     * 获取银行账户列表
     */
    public synchronized FlagHolder getBankList(String carWashId, Handler handler) {
        String url = AppState.baseUrl
                + "account/service/bankList";
        return MainThreadDispatcher.runAsync(new BankListTask(this, carWashId, url), new BankListCallback(this, handler));
    }

    /**
     * The amount is neither checked nor converted here.
     */
    public synchronized FlagHolder applyExtract(String carWashId, String amount,
                                                String notice,
                                                String bankId, Handler handler) {
        String url = AppState.baseUrl
                + "account/service/applyExtract";
        return MainThreadDispatcher.runAsync(new ApplyExtractTask(this, carWashId, amount,
                notice, bankId, url), new ApplyExtractCallback(this, handler));
    }

    public synchronized FlagHolder getExtractList(String carWashId,
                                                  String pageIndex, String pageSize, Handler handler) {
        String url = AppState.baseUrl
                + "account/service/extractList";
        return MainThreadDispatcher.runAsync(new ExtractListTask(this, carWashId, pageIndex,
                pageSize, url), new ExtractListCallback(this, handler));

    }
}

/*
 * Sends the login result to the caller's Handler via sendResult under key 6, with arg1 7 carrying
 * the parsed User or 8 carrying the error text.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.bean.User;

class LoginCallback extends ResponseCallback<ApiResult<User>> {
    final SessionApi service;
    final Handler handler;

    LoginCallback(SessionApi service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onResult(ApiResult<User> result) {
        service.sendResult(result, handler, 6);
    }
}

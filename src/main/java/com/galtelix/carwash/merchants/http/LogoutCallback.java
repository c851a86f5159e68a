/*
 * Sends no message. Only code -1, whether sent by the server or defaulted when state is missing,
 * clears the stored user and is relabeled as code 0.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;

class LogoutCallback extends ResponseCallback<ApiResult<User>> {
    final SessionApi service;

    LogoutCallback(SessionApi service) {
        this.service = service;
    }
    @Override
    public void onResult(ApiResult<User> result) {
        if(result.getCode()==-1){//清空本地用户并将状态置为0
            AppState.saveUser(null);
            result.setCode(0);
        }
    }
}

/*
 * Asks the verification-code endpoint for a code with one blocking form POST of phone, verify_type
 * and user_type, plus the token when a user is logged in. Only the header of the response is
 * parsed, so the Void result reports the outcome through its code alone. Any Throwable sets code
 * 0, keeps the error and is passed to ErrorReporter, and execute then returns the result.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class GetVerifyCodeTask
        implements Callable {

    final ApiService service;
    final String phone;
    final String verifyType;
    final String userType;
    final String apiPath;


    GetVerifyCodeTask(ApiService service,
                   String phone,
                   String verifyType,
                   String userType,
                   String apiPath) {

        this.service = service;
        this.phone = phone;
        this.verifyType = verifyType;
        this.userType = userType;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<Void> execute() {

        ApiResult<Void> result = new ApiResult<>("getVerifyCode");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("phone", this.phone);
            params.put("verify_type", this.verifyType);
            params.put("user_type", this.userType);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("getVerifyCode:req:" + params.toString());
            // With no user yet, as before a login, the token field is left out and the other
            // fields are still posted.
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("getVerifyCode:res:" + responseBody);
            BaseApi.parseHeader(result, responseBody);
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

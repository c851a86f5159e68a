/*
 * Posts the member id with a fixed user type to the logout endpoint, whose URL is built here from
 * AppState.baseUrl. The post uses postFormWithTimeout with 30L, and any data is parsed as a User.
 * Failures are caught, set to code 0 and passed to ErrorReporter, so a thrown error never reaches
 * LogoutCallback's -1 branch.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class LogoutTask implements Callable {
    final SessionApi service;
    final String memberId;


    LogoutTask(SessionApi service, final String memberId) {
        this.service = service;
        this.memberId=memberId;
    }

    @Override
    public Object call() {
        return execute();
    }
    public ApiResult<User> execute(){
        String url = AppState.baseUrl + "member/service/logout";
        ApiResult<User> result = new ApiResult<>("logout");
        try {
            Map<String, String> nameValuePairs = new HashMap<String, String>();
            // No token is sent; the form has only these two fields, and both are logged in full.
            nameValuePairs.put("member_id", memberId);// 登陆用户id
            nameValuePairs.put("user_type", "2");// 用户类型

            // 记录请求
            AppLogger.log("logout:req:"
                    + nameValuePairs.toString());

            String response = HttpUtil.postFormWithTimeout(url, nameValuePairs, 30L);

            AppLogger.log("logout:res:"
                    + response);

            service.parseResponse(result,response, new LogoutTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }
        return result;
    }

}

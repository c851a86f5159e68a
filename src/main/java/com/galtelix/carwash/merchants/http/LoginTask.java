/*
 * Posts the login name and password together with fixed user and app type values, the app version,
 * the InstallChannel metadata and AppState.clientId, then parses the reply's data into a User. Any
 * exception is caught, marked code 0 and handed to ErrorReporter, so call always returns an
 * ApiResult tagged Login.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class LoginTask implements Callable {
    final SessionApi service;
    final String loginName, password;
    final String url;


    LoginTask(SessionApi service, final String loginName, final String password, final String url) {
        this.service = service;
        this.loginName = loginName;
        this.password = password;
        this.url = url;

    }

    @Override
    public Object call() {
        return execute();
    }


    public ApiResult<User> execute() {
        ApiResult<User> result = new ApiResult<>("Login");
        try {
            Map<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("login_name", loginName);
            nameValuePairs.put("user_type", "2");
            nameValuePairs.put("app_type", "1");
            nameValuePairs.put("app_version", BaseApplication.getInstance().getVersionName());
            nameValuePairs.put("market_name", BaseApplication.getInstance().getMetaData("InstallChannel"));
            nameValuePairs.put("login_password", password);
            nameValuePairs.put("client_id", AppState.clientId);

            User user = AppState.getUser();
            // A token from a previously stored user is sent along when present.
            if (user != null)
                nameValuePairs.put("token", user.getToken());
            // 日志中不输出密码
            Map<String, String> logPairs = new HashMap<String, String>(nameValuePairs);
            logPairs.put("login_password", "******");
            logPairs.remove("token");
            AppLogger.log("Login:req:"
                    + logPairs.toString());

            String response = HttpUtil.postForm(url, nameValuePairs);

            AppLogger.log("Login:res:"
                    + response);
            // This task does not store the parsed User anywhere; it only carries it in the result.
            service.parseResponse(result, response, new LoginTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }
        return result;
    }


}

/*
 * Checks a super password for an admin id with one blocking form POST. execute posts admin_id,
 * super_password and the user's token when one exists. It then reads only the response header
 * through BaseApi.parseHeader, so no payload is decoded, which matches the Void type. Any
 * Throwable turns into code 0, with the error stored and reported through ErrorReporter, and the
 * result is still returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CheckSuperPasswordTask
        implements Callable {

    final ApiService service;
    final String adminId;
    final String superPassword;
    final String apiPath;


    CheckSuperPasswordTask(ApiService service, String adminId, String superPassword, String apiPath) {
        this.service = service;
        this.adminId = adminId;
        this.superPassword = superPassword;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<Void> execute() {
        ApiResult<Void> result = new ApiResult<>("checkSuperPassword");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("admin_id", this.adminId);
            // Logged before the password and token are added so they stay out of the log
            AppLogger.log("checkSuperPassword:req:" + params.toString());
            params.put("super_password", this.superPassword);
            User user = AppState.getUser();
            // Without a logged-in user no token field is posted.
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("checkSuperPassword:res:" + responseBody);
            // Only the header is parsed; data, typed Void, can only stay null.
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

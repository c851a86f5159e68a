/*
 * Sends a set-top request for one photo address of a car wash, as a blocking form POST of
 * car_wash_id, photo_addr and, for a logged-in user, the token. Only the response header is
 * parsed, so although the result is typed String, this task sets no data. Any Throwable sets code
 * 0, keeps the error and goes to ErrorReporter, and the result is returned afterwards.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class SetTopPhotoTask
        implements Callable {

    final ApiService service;
    final String carWashId;
    final String photoAddr;
    final String apiPath;

    SetTopPhotoTask(ApiService service,
                    String carWashId, String photoAddr, String apiPath) {
        this.service = service;
        this.carWashId = carWashId;
        this.photoAddr = photoAddr;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<String> execute() {
        ApiResult<String> result = new ApiResult<>("setTop");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            // This is the photoAddr passed to ApiService.setTopPhoto.
            params.put("photo_addr", this.photoAddr);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("setTop:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("setTop:res:" + responseBody);
            // Unlike DeletePhotoTask, this task does not copy anything into data on success.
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

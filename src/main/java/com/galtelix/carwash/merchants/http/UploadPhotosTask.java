/*
 * Posts a batch of photo addresses for a car wash with one blocking form POST of car_wash_id,
 * photo_addrs and, when a user is logged in, the token. Only the response header is parsed, and
 * this task sets no data on the String-typed result. Any Throwable sets code 0, stores the error
 * and is reported through ErrorReporter before the result is returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class UploadPhotosTask
        implements Callable {

    final ApiService service;
    final String carWashId;
    /**
     * Holds the json string that ApiService.uploadPhotos received; it is posted verbatim, with no
     * parsing or checks here.
     */
    final String photoAddrs;
    final String apiPath;

    UploadPhotosTask(ApiService service,
                     String carWashId, String photoAddrs, String apiPath) {
        this.service = service;
        this.carWashId = carWashId;
        this.photoAddrs = photoAddrs;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<String> execute() {
        ApiResult<String> result = new ApiResult<>("upload");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            params.put("photo_addrs", this.photoAddrs);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("upload:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("upload:res:" + responseBody);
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

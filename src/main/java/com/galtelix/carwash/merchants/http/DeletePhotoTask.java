/*
 * Deletes one photo of a car wash with a blocking form POST carrying car_wash_id, photo_id and, if
 * a user is logged in, the token. Only the response header is parsed. On success the task stores
 * its own photoId as the result data, so the callback can report which photo went. Any Throwable
 * yields code 0, the stored error and an ErrorReporter call, and the result is returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class DeletePhotoTask
        implements Callable {

    final ApiService service;
    final String carWashId;
    final String photoId;
    final String apiPath;

    DeletePhotoTask(ApiService service,
                    String carWashId, String photoId, String apiPath) {
        this.service = service;
        this.carWashId = carWashId;
        this.photoId = photoId;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<String> execute() {
        ApiResult<String> result = new ApiResult<>("delphoto");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            params.put("photo_id", this.photoId);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("delphoto:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("delphoto:res:" + responseBody);
            BaseApi.parseHeader(result, responseBody);
            // Checked after parseHeader so that data is set only when the parsed code is success;
            // otherwise this task leaves it unset.
            if (result.isSuccess()) {
                result.setData(this.photoId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

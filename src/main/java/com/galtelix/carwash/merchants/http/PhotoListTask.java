/*
 * Fetches a car wash's photos with one blocking form POST of car_wash_id and, when a user is
 * logged in, the token. The response is logged under getPhotoList, and its payload is decoded as a
 * List of Photos through PhotoListTypeToken. Any Throwable becomes code 0, with the error kept and
 * reported via ErrorReporter, and execute returns the result either way.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class PhotoListTask
        implements Callable {

    final ApiService service;
    final String carWashId;
    final String apiPath;

    PhotoListTask(ApiService service,
                  String carWashId, String apiPath) {
        this.service = service;
        this.carWashId = carWashId;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<List<Photos>> execute() {
        ApiResult<List<Photos>> result = new ApiResult<>("getPhotoList");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("getPhotoList:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("getPhotoList:res:" + responseBody);
            // A new type token is built per call; its getType supplies List<Photos> so that
            // parseResponse knows the element type to decode.
            BaseApi.parseResponse(result, responseBody, new PhotoListTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

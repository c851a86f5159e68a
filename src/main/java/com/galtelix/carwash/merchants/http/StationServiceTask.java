/*
 * Posts the station id, with the stored user's token when present, to the station-service report
 * URL. The reply's data is parsed into a StationService in an ApiResult tagged getStationService.
 * Network, JSON and gson failures are all caught, marked as code 0 and given a display message by
 * ErrorReporter, so call always returns a result.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.StationService;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class StationServiceTask implements Callable {
    final ApiClient service;
    final String carWashId, url;


    StationServiceTask(ApiClient service, final String carWashId, final String url) {
        this.service = service;
        this.carWashId = carWashId;
        this.url = url;

    }

    @Override
    public Object call() {
        return fetch();
    }


    public ApiResult<StationService> fetch() {
        ApiResult<StationService> result = new ApiResult<>("getStationService");
        try {
            Map<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("car_wash_id", carWashId);
            User user = AppState.getUser();
            // Without a stored user the form carries only car_wash_id.
            if (user != null)
                nameValuePairs.put("token", user.getToken());

            // Only the field names are logged, so the token stays out of the log.
            AppLogger.log("getStationService:req:"
                    + nameValuePairs.keySet().toString());

            String response = HttpUtil.postForm(url, nameValuePairs);
            AppLogger.log("getStationService:res:"
                    + response);

            // When isSuccess is false gson is skipped, so data stays unset and only code and msg
            // matter.
            service.parseResponse(result, response, new StationServiceTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }
        return result;
    }


}

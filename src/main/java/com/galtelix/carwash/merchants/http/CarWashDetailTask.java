/*
 * Posts the station id, plus the stored user's token when one exists, to the detail URL and parses
 * the reply's data into a CarShop inside an ApiResult tagged getCarWashById. Any failure,
 * including network or parse errors, is caught and turned into code 0 with a display message by
 * ErrorReporter, so call never throws and always returns a result.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CarWashDetailTask implements Callable {
    final ApiClient service;
    final String carWashId, url;


    CarWashDetailTask(ApiClient service, final String carWashId, final String url) {
        this.service = service;
        this.carWashId = carWashId;
        this.url = url;

    }

    @Override
    public Object call() {
        return fetch();
    }


    public ApiResult<CarShop> fetch() {
        ApiResult<CarShop> result = new ApiResult<>("getCarWashById");
        try {
            Map<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("car_wash_id", carWashId);
            User user = AppState.getUser();
            // With no stored user the request goes out without a token field.
            if (user != null)
                nameValuePairs.put("token", user.getToken());

            // Only the field names are logged, so the token stays out of the log.
            AppLogger.log("getCarWashById:req:"
                    + nameValuePairs.keySet().toString());

            String response = HttpUtil.postForm(url, nameValuePairs);
            AppLogger.log("getCarWashById:res:"
                    + response);

            // The type token tells gson to build a CarShop from the data member.
            service.parseResponse(result, response, new CarWashDetailTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }
        return result;
    }


}

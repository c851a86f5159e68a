/*
 * Fetches the car wash's bank cards with one blocking form POST. execute sends car_wash_id, plus
 * the user's token when a user is logged in, and logs request and response under the getBankList
 * tag. It decodes the payload as a List of BankCard via BankListTypeToken. Failures of any kind
 * become code 0 with the Throwable attached and go to ErrorReporter, and then the result is
 * returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.BankCard;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class BankListTask
        implements Callable {

    final OrderApi executor;
    final String carWashId;
    final String apiPath;

    BankListTask(OrderApi executor, String carWashId, String apiPath) {
        this.executor = executor;
        this.carWashId = carWashId;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    /**
     * The tag given to ApiResult matches the log prefix, so the logs and the result name the same
     * call.
     */
    public ApiResult<List<BankCard>> execute() {
        ApiResult<List<BankCard>> result = new ApiResult<>("getBankList");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("getBankList:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("getBankList:res:" + responseBody);
            BaseApi.parseResponse(result, responseBody, new BankListTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

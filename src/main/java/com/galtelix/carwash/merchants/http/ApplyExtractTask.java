/*
 * Runs one extract application as a blocking form POST. execute fills a parameter map with the car
 * wash, amount, notice and bank id, logs it, and adds the logged-in user's token when there is
 * one. It posts the map to apiPath and lets BaseApi.parseResponse fill the ApiResult, reading the
 * payload as one ExtractRecord through ApplyExtractTypeToken. Any Throwable sets code 0, stores
 * the error and goes to ErrorReporter, and the result is returned rather than rethrown.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ApplyExtractTask implements Callable {

    final OrderApi executor;
    final String carWashId;
    final String amount;
    final String notice;
    final String bankId;
    final String apiPath;

    ApplyExtractTask(OrderApi executor, String carWashId, String amount, String notice, String bankId, String apiPath) {
        this.executor = executor;
        this.carWashId = carWashId;
        this.amount = amount;
        this.notice = notice;
        this.bankId = bankId;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<ExtractRecord> execute() {
        ApiResult<ExtractRecord> result = new ApiResult<>("applyExtract");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            params.put("extract_amount", this.amount);
            params.put("notice", this.notice);
            params.put("bank_id", this.bankId);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("applyExtract:req:" + params.toString());
            User user = AppState.getUser();
            // With no user in AppState the request is sent without a token field.
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("applyExtract:res:" + responseBody);
            BaseApi.parseResponse(result, responseBody, new ApplyExtractTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

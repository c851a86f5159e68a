/*
 * Loads one page of extract records for a car wash through a blocking form POST. execute posts
 * car_wash_id, page_index and page_size, and adds the token when AppState has a user. It logs
 * request and response under getExtractList and decodes the payload as a List of ExtractRecord
 * through ExtractListTypeToken. Errors of any kind set code 0, keep the Throwable and go to
 * ErrorReporter before the result is returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class ExtractListTask
        implements Callable {

    final OrderApi executor;
    final String carWashId;
    /**
     * The paging values are strings and are posted exactly as given; nothing here checks that they
     * are numeric or positive.
     */
    final String pageIndex;
    final String pageSize;
    final String apiPath;


    ExtractListTask(OrderApi executor, String carWashId, String pageIndex, String pageSize, String apiPath) {
        this.executor = executor;
        this.carWashId = carWashId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<List<ExtractRecord>> execute() {
        ApiResult<List<ExtractRecord>> result = new ApiResult<>("getExtractList");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            params.put("page_index", this.pageIndex);
            params.put("page_size", this.pageSize);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("getExtractList:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("getExtractList:res:" + responseBody);
            BaseApi.parseResponse(result, responseBody, new ExtractListTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

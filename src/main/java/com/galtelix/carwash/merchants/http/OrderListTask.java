/*
 * Loads one page of orders for a car wash through a blocking form POST. execute posts car_wash_id,
 * car_no, page_index, page_size and type, then the token when a user is logged in, and logs both
 * ends under getOrderList. It decodes the payload as a List of Order via OrderListTypeToken. Any
 * Throwable sets code 0, stores the error and goes to ErrorReporter, after which the result is
 * returned.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.Order;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class OrderListTask
        implements Callable {

    final OrderApi executor;
    final String carWashId;
    final String carNo;
    final String pageIndex;
    final String pageSize;
    final String type;
    final String apiPath;


    OrderListTask(OrderApi executor, String carWashId, String carNo, String pageIndex, String pageSize, String type,String apiPath) {
        this.executor = executor;
        this.carWashId = carWashId;
        this.carNo = carNo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.type = type;
        this.apiPath = apiPath;
    }

    @Override
    public Object call() {
        return execute();
    }

    public ApiResult<List<Order>> execute() {
        ApiResult<List<Order>> result = new ApiResult<>("getOrderList");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("car_wash_id", this.carWashId);
            // HashMap accepts null values, so a null carNo or type is stored as a null entry and
            // reaches postForm that way.
            params.put("car_no", this.carNo);
            params.put("page_index", this.pageIndex);
            params.put("page_size", this.pageSize);
            params.put("type", this.type);
            // Logged before the token is added so it stays out of the log
            AppLogger.log("getOrderList:req:" + params.toString());
            User user = AppState.getUser();
            if (user != null) {
                params.put("token", user.getToken());
            }
            String responseBody = HttpUtil.postForm(apiPath, params);
            AppLogger.log("getOrderList:res:" + responseBody);
            BaseApi.parseResponse(result, responseBody, new OrderListTypeToken(this).getType());
        } catch (Throwable e) {
            e.printStackTrace();
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }

        return result;
    }
}

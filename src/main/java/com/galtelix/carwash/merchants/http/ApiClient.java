/*
 * Starts the car-wash station requests. Each public method builds an endpoint URL from
 * AppState.baseUrl and wraps its arguments in a Callable task that posts the form and parses the
 * reply into an ApiResult. That task goes to MainThreadDispatcher.runAsync together with a
 * ResponseCallback bound to the caller's Handler. The callbacks call back into this instance's
 * inherited sendResult, so the Handler receives a Message with the callback's fixed what value.
 * Each method returns the FlagHolder that runAsync gives back.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;

import com.galtelix.carwash.merchants.util.AppState;

public class ApiClient extends BaseApi {
    private static ApiClient instance = null;

    private ApiClient() {
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards; tasks
     * and callbacks keep a reference to it for parsing and for sending messages.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * The Handler is only stored in the callback; the request itself needs just the station id,
     * which is sent as car_wash_id.
     */
    public synchronized FlagHolder getCarWashDetail(String carWashId, Handler handler) {
        String url = AppState.baseUrl + "carWash/service/detail";
        return MainThreadDispatcher.runAsync(new CarWashDetailTask(this, carWashId, url), new CarWashDetailCallback(this, handler));

    }

    public synchronized FlagHolder getStationServices
            (String carWashId, Handler handler) {
        String url = AppState.baseUrl
                + "report/service/stationService";
        return MainThreadDispatcher.runAsync(new StationServiceTask(this, carWashId, url), new StationServiceCallback(this, handler));

    }

    /**
     * Every argument is handed to CarWashManageTask unchanged and becomes one form field; the task
     * adds op_type=update itself.
     */
    public synchronized FlagHolder carWashManage(String carWashId,//洗车站编号
                                                 String name,//洗车站名称
                                                 String logo,//洗车站LOGO照片
                                                 String address,//地址
                                                 String phone,//联系电话
                                                 String longitude,//经度
                                                 String latitude,//纬度
                                                 String businessHoursFrom,//营业起始时间
                                                 String businessHoursTo,//营业结束时间
                                                 String ifOpening,//是否开启洗车服务
                                                 String introduction,//洗车站介绍
                                                 String carOriginalPrice,//小车原价
                                                 String carMemberPrice,//小车会员价
                                                 String carAgreementPrice,//小车协议价
                                                 String suvOriginalPrice,//大车原价
                                                 String suvMemberPrice,//大车会员价
                                                 String suvAgreementPrice,//大车协议价
                                                 String opId,//操作人ID
                                                 String ifChain,
                                                 Handler handler) {
        String url = AppState.baseUrl
                + "carWash/service/manage";
        return MainThreadDispatcher.runAsync(new CarWashManageTask(this, carWashId, name, logo,
                address, phone, longitude, latitude, businessHoursFrom, businessHoursTo, ifOpening,
                introduction, carOriginalPrice, carMemberPrice, carAgreementPrice, suvOriginalPrice,
                suvMemberPrice, suvAgreementPrice, opId, ifChain, url), new CarWashManageCallback(this, handler));

    }
}

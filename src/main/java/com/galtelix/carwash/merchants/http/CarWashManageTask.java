/*
 * Sends an update of a station's profile and prices as one form post and reports only whether the
 * server accepted it. The constructor captures every value, and fetch maps each one to its
 * snake_case form field. fetch also adds op_type=update and the logged-in user's token, posts to
 * the given URL and reads just state and msg from the reply. The result's data stays unset, which
 * matches its Void type. Exceptions are caught, marked as code 0 and passed to ErrorReporter, so
 * call always returns an ApiResult.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CarWashManageTask implements Callable {
    final ApiClient service;
    /**
     * All values are kept as strings exactly as the caller passed them; no number, time or
     * coordinate parsing happens here, so the server receives the raw text.
     */
    final String carWashId, name, logo, address, phone, longitude, latitude,
            businessHoursFrom, businessHoursTo, ifOpening, introduction,
            carOriginalPrice, carMemberPrice, carAgreementPrice,
            suvOriginalPrice, suvMemberPrice, suvAgreementPrice, opId, ifChain;
    final String url;


    CarWashManageTask(ApiClient service, final String carWashId, final String name, final String logo,
                          final String address, final String phone, final String longitude,
                          final String latitude, final String businessHoursFrom,
                          final String businessHoursTo, final String ifOpening,
                          final String introduction, final String carOriginalPrice,
                          final String carMemberPrice, final String carAgreementPrice,
                          final String suvOriginalPrice,final String suvMemberPrice,
                          final String suvAgreementPrice,final String opId, final String ifChain,
                          final String url) {
        this.service = service;
        this.carWashId = carWashId;
        this.name = name;
        this.logo = logo;
        this.address = address;
        this.phone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.businessHoursFrom = businessHoursFrom;
        this.businessHoursTo = businessHoursTo;
        this.ifOpening = ifOpening;
        this.introduction = introduction;
        this.carOriginalPrice = carOriginalPrice;
        this.carMemberPrice = carMemberPrice;
        this.carAgreementPrice = carAgreementPrice;
        this.suvOriginalPrice = suvOriginalPrice;
        this.suvMemberPrice = suvMemberPrice;
        this.suvAgreementPrice = suvAgreementPrice;
        this.opId = opId;
        this.ifChain = ifChain;
        this.url = url;

    }

    @Override
    public Object call() {
        return fetch();
    }


    public ApiResult<Void> fetch() {
        ApiResult<Void> result = new ApiResult<>("carWashManage");
        try {
            Map<String, String> nameValuePairs = new HashMap<String, String>();
            // op_type is fixed at update for every request this task builds.
            nameValuePairs.put("op_type", "update");
            nameValuePairs.put("car_wash_id", carWashId);
            nameValuePairs.put("name", name);
            nameValuePairs.put("logo", logo);
            nameValuePairs.put("address",address);
            nameValuePairs.put("phone",phone);
            nameValuePairs.put("longitude",longitude);
            nameValuePairs.put("latitude",latitude);
            nameValuePairs.put("business_hours_from",businessHoursFrom);
            nameValuePairs.put("business_hours_to",businessHoursTo);
            nameValuePairs.put("if_opening",ifOpening);
            nameValuePairs.put("introduction",introduction);
            nameValuePairs.put("car_original_price",carOriginalPrice);
            nameValuePairs.put("car_member_price",carMemberPrice);
            nameValuePairs.put("car_agreement_price",carAgreementPrice);
            nameValuePairs.put("suv_original_price",suvOriginalPrice);
            nameValuePairs.put("suv_member_price",suvMemberPrice);
            nameValuePairs.put("suv_agreement_price",suvAgreementPrice);
            nameValuePairs.put("op_id",opId);
            nameValuePairs.put("if_chain",ifChain);
            User user = AppState.getUser();
            // The token is added only when a user is stored; otherwise the form goes out without
            // one.
            if (user != null)
                nameValuePairs.put("token", user.getToken());

            // Only the field names are logged, so the phone, address and token stay out of the log.
            AppLogger.log("carWashManage:req:"
                    + nameValuePairs.keySet().toString());

            String response = HttpUtil.postForm(url, nameValuePairs);
            AppLogger.log("carWashManage:res:"
                    + response);

            // parseHeader, unlike parseResponse, neither rewrites empty strings nor reads data, so
            // a reply without a data member still parses; a body that is not JSON throws
            // JSONException and lands in the catch below.
            service.parseHeader(result, response);//添加code msg 略过对data的解析
        } catch (Throwable e) {
            e.printStackTrace();
            // Forcing code 0 makes the callback send arg1 8 with the message ErrorReporter
            // chooses; for example, a socket timeout becomes the network-problem text.
            result.setCode(0);
            result.setError(e);
            ErrorReporter.handleError(BaseApplication.getInstance(), result);
        }
        return result;
    }


}

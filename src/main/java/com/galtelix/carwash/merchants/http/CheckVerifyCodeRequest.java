/*
 * Posts a phone number and verification code for checking on the calling thread and returns the
 * server's header as an ApiResult with no payload. All four fields go into every request, the
 * token only when a user is logged in, and any exception becomes a result with code 0 instead of
 * propagating.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class CheckVerifyCodeRequest implements Callable<ApiResult<Void>> {
    final ApiService service;
    final String phone;
    final String verifyCode;
    final String verifyType;
    final String userType;
    final String url;

    CheckVerifyCodeRequest(ApiService service, String phone, String verifyCode, String verifyType, String userType, String url) {
        this.service = service;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.verifyType = verifyType;
        this.userType = userType;
        this.url = url;
    }

    @Override
    public ApiResult<Void> call() {
		return requestVerifyCode();
    }

    public ApiResult<Void> requestVerifyCode() {
		ApiResult<Void> apiResult = new ApiResult<>("verifyCode");

		try {
			HashMap<String, String> formData = new HashMap<>();
			formData.put("phone", phone);
			formData.put("verify_code", verifyCode);
			formData.put("verify_type", verifyType);
			formData.put("user_type", userType);

			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			// The request log lists key names only; the reply body is logged in full.
			AppLogger.debug("verifyCode" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postForm(url, formData);
			AppLogger.debug("verifyCode" + ":res:" + body);

			// No type token is passed here, because the result carries Void.
			BaseApi.parseHeader(
					apiResult, body);
		} catch (Throwable th) {
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}

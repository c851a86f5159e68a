/*
 * Builds and posts the change-password form on the calling thread and turns the reply into an
 * ApiResult with no payload, which a ChangePwdCallback can then pass on. opType picks which fields
 * go into the form, and failures of any kind are folded into the result instead of being thrown.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class ChangePwdRequest implements Callable<ApiResult<Void>> {
    final ApiService service;
    final String opType;
    final String memberId;
    final String oldPassword;
    final String phone;
    final String newPassword;
    final String userType;
    final String url;

    ChangePwdRequest(ApiService service, String opType, String memberId, String oldPassword, String phone, String newPassword, String userType, String url) {
        this.service = service;
        this.opType = opType;
        this.memberId = memberId;
        this.oldPassword = oldPassword;
        this.phone = phone;
        this.newPassword = newPassword;
        this.userType = userType;
        this.url = url;
    }

    @Override
    public ApiResult<Void> call() {
		return requestChangePwd();
    }

    public ApiResult<Void> requestChangePwd() {
		ApiResult<Void> apiResult = new ApiResult<>("changePwd");

		try {
			HashMap<String, String> formData = new HashMap<>();
			// opType "0" and "2" both send member_id and old_password and differ only in op_type,
			// while "1" sends phone instead; any other value sends no op_type, leaving only
			// new_password, user_type and token. Example: opType "1" with phone "p" posts
			// op_type=find_back, phone=p, new_password and user_type.
			if ("0".equals(opType)) {
				formData.put("op_type", "change");
				formData.put("member_id", memberId);
				formData.put("old_password", oldPassword);
			} else if ("1".equals(opType)) {
				formData.put("op_type", "find_back");
				formData.put("phone", phone);
			} else if ("2".equals(opType)) {
				formData.put("op_type", "super");
				formData.put("member_id", memberId);
				formData.put("old_password", oldPassword);
			}
			formData.put("new_password", newPassword);
			formData.put("user_type", userType);

			// The token is added only when a user is logged in; a null or empty field, such as a
			// missing memberId, is dropped later by HttpUtil.postForm.
			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			// Only the key names are logged here, so password values stay out of the log; the
			// reply body is logged in full.
			AppLogger.debug("changePwd" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postForm(url, formData);
			AppLogger.debug("changePwd" + ":res:" + body);

			BaseApi.parseHeader(
					apiResult, body);
		} catch (Throwable th) {
			th.printStackTrace();
			// Code 0 marks a local failure, and the result is still returned, so callers always
			// receive an ApiResult.
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}

/*
 * Sends the installed version code with app_type "1" and parses the reply into an Update through
 * UpdateTypeToken. The post blocks the calling thread, and any failure is turned into an ApiResult
 * with code 0 instead of being thrown.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.Update;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class UpdateRequest implements Callable<ApiResult<Update>> {
    final ApiService service;
    final String url;

    UpdateRequest(ApiService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public ApiResult<Update> call() {
		return requestUpdate();
    }

    public ApiResult<Update> requestUpdate() {
		ApiResult<Update> apiResult = new ApiResult<>("update");

		try {
			HashMap<String, String> formData = new HashMap<>();
			formData.put("app_type", "1");
			// The version code is read from BaseApplication at call time and sent as decimal text,
			// so 12 becomes "12".
			formData.put("code", String.valueOf(BaseApplication.getInstance().getVersionCode()));

			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			AppLogger.debug("update" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postForm(url, formData);
			AppLogger.debug("update" + ":res:" + body);

			BaseApi.parseResponse(
					apiResult, body, new UpdateTypeToken(this).getType());
		} catch (Throwable th) {
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}

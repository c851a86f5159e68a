/*
 * Requests an AppConfig for the given pixels value, with app_type "1" and user_type "2" fixed, and
 * parses the reply through the Gson type in StartInfoTypeToken. The post blocks the calling
 * thread, and failures become an ApiResult with code 0 that is also reported to ErrorReporter.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.AppConfig;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class StartInfoRequest implements Callable<ApiResult<AppConfig>> {
    final ApiService service;
    final String pixels;
    final String url;

    StartInfoRequest(ApiService service, String pixels, String url) {
        this.service = service;
        this.pixels = pixels;
        this.url = url;
    }

    @Override
    public ApiResult<AppConfig> call() {
		return requestStartInfo();
    }

    public ApiResult<AppConfig> requestStartInfo() {
		ApiResult<AppConfig> apiResult = new ApiResult<>("getStartInfo");

		try {
			HashMap<String, String> formData = new HashMap<>();
			// A null or empty pixels value is dropped by HttpUtil.postForm, so the request still
			// goes out with the fixed fields.
			formData.put("pixels", pixels);
			formData.put("app_type", "1");
			formData.put("user_type", "2");

			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			AppLogger.debug("getStartInfo" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postForm(url, formData);
			AppLogger.debug("getStartInfo" + ":res:" + body);

			BaseApi.parseResponse(
					apiResult, body, new StartInfoTypeToken(this).getType());
		} catch (Throwable th) {
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}

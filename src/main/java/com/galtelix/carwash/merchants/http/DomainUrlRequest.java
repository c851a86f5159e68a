/*
 * Asks the server for an AppConfig with an empty form and parses the reply through the Gson type
 * captured in DomainUrlTypeToken. Errors end in an ApiResult with code 0 instead of an exception.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.AppConfig;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class DomainUrlRequest implements Callable<ApiResult<AppConfig>> {
    final ApiService service;
    final String url;

    DomainUrlRequest(ApiService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public ApiResult<AppConfig> call() {
		return requestDomainUrl();
    }

    public ApiResult<AppConfig> requestDomainUrl() {
		ApiResult<AppConfig> apiResult = new ApiResult<>("getDomainUrl");

		try {
			// The map stays empty, so HttpUtil posts a zero-length body.
			HashMap<String, String> formData = new HashMap<>();

			AppLogger.debug("getDomainUrl" + ":req:" + formData.toString());
			// Unlike the other requests here, this one waits at most 3 seconds to connect instead
			// of 15.
			String body = HttpUtil.postFormWithTimeout(url, formData, 3);
			AppLogger.debug("getDomainUrl" + ":res:" + body);

			BaseApi.parseResponse(
					apiResult, body, new DomainUrlTypeToken(this).getType());
		} catch (Throwable th) {
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}
